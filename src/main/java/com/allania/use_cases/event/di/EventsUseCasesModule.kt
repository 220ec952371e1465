/*
 * Hilt module that builds the event use cases once for the application-wide component.
 * HandleUserEventsCase is provided from the additional-data and engagement repositories, and that
 * single instance is handed to both the current-user and per-user event use cases.
 */
package com.allania.use_cases.event.di

import com.allania.model.Profile
import com.allania.repository.engagement.UserEngagementRepository
import com.allania.repository.event.EventRepository
import com.allania.repository.user.UserRepository
import com.allania.repository.user.additional.UserAdditionalRepository
import com.allania.use_cases.event.GetCurrentUserEventsUseCase
import com.allania.use_cases.event.GetPagedUserEventsUseCase
import com.allania.use_cases.event.GetUserEventsUseCase
import com.allania.use_cases.event.HandleUserEventsCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object EventsUseCasesModule {


    /**
     * As a singleton, this use case keeps the Profile resolved when it is first built, along with
     * the shared HandleUserEventsCase.
     */
    @Provides
    @Singleton
    fun provideGetCurrentUserEventsUseCase(eventsRepository: EventRepository, profile: Profile,
    handleUserEventsCase: HandleUserEventsCase) : GetCurrentUserEventsUseCase {
        return GetCurrentUserEventsUseCase(eventsRepository, profile, handleUserEventsCase)
    }

    /**
     * Receives the same HandleUserEventsCase singleton as the current-user use case.
     */
    @Provides
    @Singleton
    fun provideGetUserEventsUseCase(eventsRepository: EventRepository, handleUserEventsCase: HandleUserEventsCase) : GetUserEventsUseCase {
        return GetUserEventsUseCase(eventsRepository, handleUserEventsCase)
    }

    @Provides
    @Singleton
    fun provideHandleUserEventsCase(additionalRepository: UserAdditionalRepository,
            engagementRepository: UserEngagementRepository) : HandleUserEventsCase {
        return HandleUserEventsCase(additionalRepository, engagementRepository)
    }


    /**
     * The paged use case is wired differently: it takes UserRepository and does not receive
     * HandleUserEventsCase.
     */
    @Provides
    @Singleton
    fun provideGetPagedUserEventsUseCase(eventsRepository: EventRepository, userRepository: UserRepository) : GetPagedUserEventsUseCase {
        return GetPagedUserEventsUseCase(eventsRepository, userRepository)
    }
}
