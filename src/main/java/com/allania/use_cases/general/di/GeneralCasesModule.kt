/*
 * Hilt module that supplies one app-wide UploadFileUseCase built on EventRepository. Dagger binds
 * the provider by its return type, so the provider's method name plays no part in injection.
 */
package com.allania.use_cases.general.di

import com.allania.repository.event.EventRepository
import com.allania.use_cases.general.UploadFileUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GeneralCasesModule {

    @Singleton
    @Provides
    fun provideGetCurrentUserEventsUseCase(
        eventRepository: EventRepository
    ): UploadFileUseCase {
        return UploadFileUseCase(
            eventRepository = eventRepository
        )
    }

}
