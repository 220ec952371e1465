/*
 * Fetches NotificationRepository through the entry point registered on Facade.application,
 * repeating the lookup on every call instead of caching the result.
 */
package com.allania.hilt

import com.allania.facade.Facade
import com.allania.repository.notification.NotificationRepository
import dagger.hilt.EntryPoints

class NotificationRepositoryInjectorImpl : NotificationRepositoryInjector {

    override fun getNotificationRepository(): NotificationRepository =
        EntryPoints.get(Facade.application, NotificationRepositoryInjector::class.java)
            .getNotificationRepository()
}
