/*
 * Registers Hilt providers in the application-wide singleton component that build each emergency
 * use case and then bundle them into one EmergencyUseCases object. Every provider is scoped
 * @Singleton, so each use case is created once. The same GetEmergencyEventUseCase instance is
 * injected into the create, resolve and join use cases and into the bundle. Dagger orders
 * construction from parameter types, so providers may be declared in any order. The graph must
 * still supply EventRepository, LocationTracker, Profile, CurrentEvent, GetInviteUsersUseCase and
 * GetByNamePrefixUseCase.
 */
package com.allania.use_cases.emergency.di

import android.content.Context

import com.allania.model.Profile
import com.allania.repository.event.EventRepository
import com.allania.repository.location.LocationTracker
import com.allania.ui.emergency.global.CurrentEvent
import com.allania.use_cases.emergency.CreateEmergencyUseCase
import com.allania.use_cases.emergency.GetActivityUseCase
import com.allania.use_cases.emergency.GetByNamePrefixUseCase
import com.allania.use_cases.emergency.GetChatMessagesUseCase
import com.allania.use_cases.emergency.GetEmergencyEventUseCase
import com.allania.use_cases.emergency.GetInviteUsersUseCase
import com.allania.use_cases.emergency.GetTrainingUsersUseCase
import com.allania.use_cases.emergency.GetUserEmergencyInvitesCountUseCase
import com.allania.use_cases.emergency.GetUsersLocatedInRadiusUseCase
import com.allania.use_cases.emergency.Invite2ActivityUseCase
import com.allania.use_cases.emergency.InviteActivityUseCase
import com.allania.use_cases.emergency.JoinEmergencyUseCase
import com.allania.use_cases.emergency.RejectEmergencyUseCase
import com.allania.use_cases.emergency.ResolveEmergencyUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Holds no state; each provider is a plain constructor call.
 */
@Module
@InstallIn(SingletonComponent::class)
object EmergencyUseCasesModule {

    /**
     * The constructor takes getActivityUseCase before getEmergencyEventUseCase, the reverse of the
     * parameter list, so arguments are passed in constructor order. The bound type,
     * CreateEmergencyUseCase, is the inferred return type.
     */
    @Provides
    @Singleton
    fun provideStartEmergency(
        eventRepository: EventRepository,
        locationTracker: LocationTracker,
        profile: Profile,
        currentEvent: CurrentEvent,
        getEmergencyEventUseCase: GetEmergencyEventUseCase,
        getActivityUseCase: GetActivityUseCase
    )  = CreateEmergencyUseCase(eventRepository, locationTracker, profile, currentEvent, getActivityUseCase, getEmergencyEventUseCase)

    /**
     * Receives the shared singleton GetEmergencyEventUseCase rather than building its own.
     */
    @Provides
    @Singleton
    fun provideResolveEmergencyUseCase(
        eventRepository: EventRepository,
        getEmergencyEventUseCase: GetEmergencyEventUseCase
    ) = ResolveEmergencyUseCase(eventRepository, getEmergencyEventUseCase)

    @Provides
    @Singleton
    fun provideGetUserEmergencyInvitesCountUseCase(
        eventRepository: EventRepository
    ) = GetUserEmergencyInvitesCountUseCase(eventRepository)

    @Provides
    @Singleton
    fun provideGetActivityUseCase(
        eventRepository: EventRepository
    ) = GetActivityUseCase(eventRepository)

    @Provides
    @Singleton
    fun provideInvite2ActivityUseCase(
        eventRepository: EventRepository
    ) = Invite2ActivityUseCase(eventRepository)

    @Provides
    @Singleton
    fun provideGetChatMessagesUseCase(
        eventRepository: EventRepository,
        @ApplicationContext context: Context
    ) = GetChatMessagesUseCase(eventRepository, context)

    /**
     * Uses the same shared GetEmergencyEventUseCase as create and resolve.
     */
    @Provides
    @Singleton
    fun provideJoinEmergencyUseCase(
        eventRepository: EventRepository,
        getEmergencyEventUseCase: GetEmergencyEventUseCase
    ) = JoinEmergencyUseCase(eventRepository, getEmergencyEventUseCase)

    @Provides
    @Singleton
    fun provideRejectEmergencyUseCase(
        eventRepository: EventRepository
    ) = RejectEmergencyUseCase(eventRepository)

    /**
     * Dagger keys the binding on the inferred return type GetEmergencyEventUseCase; the function
     * name plays no part in lookup.
     */
    @Provides
    @Singleton
    fun provideGetEmergencyUseCase(
        eventRepository: EventRepository
    ) = GetEmergencyEventUseCase(eventRepository)

    /**
     * Takes LocationTracker as well, the only provider besides CreateEmergencyUseCase that does.
     */
    @Provides
    @Singleton
    fun provideGetUsersLocatedInRadiusUseCase(
        eventRepository: EventRepository,
        locationTracker: LocationTracker
    ) = GetUsersLocatedInRadiusUseCase(eventRepository, locationTracker)

    @Provides
    @Singleton
    fun provideInviteActivityUseCase(
        eventRepository: EventRepository
    ) = InviteActivityUseCase(eventRepository)

    @Provides
    @Singleton
    fun provideGetTrainingUsersUseCase(
        eventRepository: EventRepository
    ) = GetTrainingUsersUseCase(eventRepository)

    /**
     * Arguments go positionally to EmergencyUseCases, so their order must match its constructor.
     * RejectEmergencyUseCase, GetActivityUseCase and GetUserEmergencyInvitesCountUseCase stay out
     * of the bundle and must be injected directly.
     */
    @Provides
    @Singleton
    fun provideEmergencyUseCases(
        createEmergencyUseCase: CreateEmergencyUseCase,
        resolveEmergencyUseCase: ResolveEmergencyUseCase,
        joinEmergencyUseCase: JoinEmergencyUseCase,
        getEmergencyEventUseCase: GetEmergencyEventUseCase,
        getUsersLocatedInRadiusUseCase: GetUsersLocatedInRadiusUseCase,
        inviteActivityUseCase: InviteActivityUseCase,
        getInviteUsersUseCase: GetInviteUsersUseCase,
        getByNamePrefixUseCase: GetByNamePrefixUseCase,
        getChatMessagesUseCase: GetChatMessagesUseCase,
        invite2ActivityUseCase: Invite2ActivityUseCase,
        getTrainingUsersUseCase: GetTrainingUsersUseCase
    ) = EmergencyUseCases(
        createEmergencyUseCase,
        resolveEmergencyUseCase,
        joinEmergencyUseCase,
        getEmergencyEventUseCase,
        getUsersLocatedInRadiusUseCase,
        inviteActivityUseCase,
        getInviteUsersUseCase,
        getByNamePrefixUseCase,
        getChatMessagesUseCase,
        invite2ActivityUseCase,
        getTrainingUsersUseCase
    )
}
