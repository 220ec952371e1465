/*
 * Hilt entry point on the singleton component that exposes the NotificationRepository binding to
 * code outside constructor injection.
 */
package com.allania.repository.notification

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@EntryPoint
interface NotificationRepositoryInjector {
    @Singleton
    val notificationRepository: NotificationRepository
}
