/*
 * Tells Dagger how to build the user-related use cases, each scoped @Singleton so one instance per
 * component is created and shared by every consumer. Providers take repositories, Preferences and
 * Profile from the graph, and several also take use cases provided here: UploadContactsUseCase
 * feeds GetCurrentProfileUseCase, which in turn feeds UpdateProfileUseCase,
 * HideTrustRecommendationUseCase and the ProfileUseCases bundle. Dagger resolves this chain from
 * parameter types, so the order of the functions in the object does not matter, but a cycle
 * between them would fail at compile time.
 */
package com.allania.use_cases.user.di

import com.allania.model.Profile
import com.allania.preferences.Preferences
import com.allania.repository.feed.FeedRepository
import com.allania.repository.notification.NotificationRepository
import com.allania.repository.user.UserRepository
import com.allania.repository.user.additional.UserAdditionalRepository
import com.allania.use_cases.contacts.UploadContactsUseCase
import com.allania.use_cases.emergency.GetByNamePrefixUseCase
import com.allania.use_cases.emergency.GetInviteUsersUseCase
import com.allania.use_cases.user.GetCurrentProfileUseCase
import com.allania.use_cases.user.GetHelpContactsUseCase
import com.allania.use_cases.user.GetTrustRecommendationUseCase
import com.allania.use_cases.user.GetUserProfileUseCase
import com.allania.use_cases.user.GetUserRelationshipUseCase
import com.allania.use_cases.user.HideTrustRecommendationUseCase
import com.allania.use_cases.user.ProfileUseCases
import com.allania.use_cases.user.RemoveUserUseCase
import com.allania.use_cases.user.UpdateHelpContactsUseCase
import com.allania.use_cases.user.UpdateProfileUseCase
import com.allania.use_cases.user_interaction.OnFeedViewedUseCase
import com.allania.use_cases.user_interaction.UpdateProfileTrustUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object UserUseCasesModule {
    /**
     * Needs both the notification and feed repositories, so both must be bound in the same
     * component.
     */
    @Provides
    @Singleton
    fun provideOnViewFeedUseCase(
        notificationRepository: NotificationRepository,
        feedRepository: FeedRepository
    ): OnFeedViewedUseCase {
        return OnFeedViewedUseCase(notificationRepository, feedRepository)
    }

    /**
     * The one instance built here is the same one handed to provideGetCurrentProfileUseCase below.
     */
    @Provides
    @Singleton
    fun provideUploadContactsUseCase(
        userRepository: UserRepository,
        preferences: Preferences
    ): UploadContactsUseCase {
        return UploadContactsUseCase(userRepository, preferences)
    }

    @Provides
    @Singleton
    fun provideUpdateProfileTrustUseCase(
        userRepository: UserRepository,
        profile: Profile
    ): UpdateProfileTrustUseCase {
        return UpdateProfileTrustUseCase(userRepository, profile)
    }

    /**
     * Its single instance is injected into UpdateProfileUseCase, HideTrustRecommendationUseCase
     * and ProfileUseCases, so changing its constructor affects all three providers.
     */
    @Provides
    @Singleton
    fun provideGetCurrentProfileUseCase(
        userRepository: UserRepository,
        uploadContactsUseCase: UploadContactsUseCase,
        profile: Profile
    ): GetCurrentProfileUseCase {
        return GetCurrentProfileUseCase(userRepository, uploadContactsUseCase, profile)
    }

    /**
     * Receives GetCurrentProfileUseCase because a successful update returns the reloaded current
     * profile through it rather than the repository's own result.
     */
    @Provides
    @Singleton
    fun provideUpdateProfileUseCase(
        userRepository: UserRepository,
        profile: Profile,
        getCurrentProfileUseCase: GetCurrentProfileUseCase
    ): UpdateProfileUseCase {
        return UpdateProfileUseCase(userRepository, profile, getCurrentProfileUseCase)
    }

    @Provides
    @Singleton
    fun provideRemoveUserUseCase(
        userRepository: UserRepository,
        profile: Profile
    ): RemoveUserUseCase {
        return RemoveUserUseCase(userRepository, profile)
    }

    /**
     * Unlike most providers here it also needs UserAdditionalRepository, which must be bound in
     * the same component.
     */
    @Provides
    @Singleton
    fun provideGetUserRelationshipUseCase(
        userRepository: UserRepository,
        additionalRepository: UserAdditionalRepository
    ): GetUserRelationshipUseCase {
        return GetUserRelationshipUseCase(userRepository, additionalRepository)
    }

    @Provides
    @Singleton
    fun provideGetUserProfileUseCase(userRepository: UserRepository): GetUserProfileUseCase {
        return GetUserProfileUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideGetTrustRecommendationUseCase(userRepository: UserRepository): GetTrustRecommendationUseCase {
        return GetTrustRecommendationUseCase(userRepository)
    }

    /**
     * Depends on two other use cases from this module besides the repository, so Dagger builds
     * both of them before this one.
     */
    @Provides
    @Singleton
    fun provideHideTrustRecommendationUseCase(
        userRepository: UserRepository,
        getCurrentProfileUseCase: GetCurrentProfileUseCase,
        getTrustRecommendationUseCase: GetTrustRecommendationUseCase
    ): HideTrustRecommendationUseCase {
        return HideTrustRecommendationUseCase(
            userRepository,
            getCurrentProfileUseCase,
            getTrustRecommendationUseCase
        )
    }

    /**
     * Emergency-package use cases that need only the user repository are provided from this module
     * as well.
     */
    @Provides
    @Singleton
    fun provideGetInviteUsersUseCase(userRepository: UserRepository): GetInviteUsersUseCase {
        return GetInviteUsersUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideGetByNamePrefixUseCase(userRepository: UserRepository): GetByNamePrefixUseCase {
        return GetByNamePrefixUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideUpdateHelpContactsUseCase(userRepository: UserRepository): UpdateHelpContactsUseCase {
        return UpdateHelpContactsUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideGetHelpContactsUseCase(
        userRepository: UserRepository,
        profile: Profile
    ): GetHelpContactsUseCase {
        return GetHelpContactsUseCase(userRepository, profile)
    }

    /**
     * Bundles nine use cases into one ProfileUseCases object. OnFeedViewedUseCase,
     * UploadContactsUseCase, UpdateProfileTrustUseCase and the two emergency use cases are not
     * part of it and exist only as individual bindings.
     */
    @Provides
    @Singleton
    fun provideProfileUseCases(
        getCurrentProfileUseCase: GetCurrentProfileUseCase,
        updateProfileUseCase: UpdateProfileUseCase,
        getUserProfileUseCase: GetUserProfileUseCase,
        getUserRelationshipUseCase: GetUserRelationshipUseCase,
        getTrustRecommendationUseCase: GetTrustRecommendationUseCase,
        hideTrustRecommendationUseCase: HideTrustRecommendationUseCase,
        updateHelpContactsUseCase: UpdateHelpContactsUseCase,
        getHelpContactsUseCase: GetHelpContactsUseCase,
        removeUserUseCase: RemoveUserUseCase
    ): ProfileUseCases {
        // The arguments are passed by position, so their order must follow the ProfileUseCases
        // constructor. Here the help-contacts pair is passed get before update, the reverse of
        // this function's parameter order.
        return ProfileUseCases(
            getCurrentProfileUseCase,
            updateProfileUseCase,
            getUserProfileUseCase,
            getUserRelationshipUseCase,
            getTrustRecommendationUseCase,
            hideTrustRecommendationUseCase,
            getHelpContactsUseCase,
            updateHelpContactsUseCase,
            removeUserUseCase
        )
    }
}
