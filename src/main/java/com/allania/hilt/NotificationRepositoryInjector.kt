/*
 * Hilt entry point that exposes the singleton NotificationRepository to code that Hilt does not
 * construct.
 */
package com.allania.hilt

import com.allania.repository.notification.NotificationRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NotificationRepositoryInjector {

    fun getNotificationRepository(): NotificationRepository
}
