/*
 * Looks up the NotificationRepository from the Hilt singleton graph through EntryPoints on every
 * property read, using Facade.application as the component holder.
 */
package com.allania.repository.notification

import com.allania.facade.Facade
import dagger.hilt.EntryPoints

class NotificationRepositoryInjectorImpl : NotificationRepositoryInjector {
    override val notificationRepository: NotificationRepository
        get() = EntryPoints.get(
            Facade.application,
            NotificationRepositoryInjector::class.java
        ).notificationRepository
}
