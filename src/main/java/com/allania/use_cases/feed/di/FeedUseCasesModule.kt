/*
 * Hilt module in the app-wide singleton component that builds the feed use cases from the feed and
 * user repositories and bundles four of them into FeedUseCases. Dagger fills each provider's
 * parameters from the graph, so UpdateProfileTrustUseCase and GetUserRelationshipUseCase must be
 * bound somewhere in the same component, or the build fails. Every provider is scoped @Singleton,
 * so the use cases placed in the bundle are the same instances that are injected directly.
 */
package com.allania.use_cases.feed.di

import com.allania.repository.feed.FeedRepository
import com.allania.repository.user.UserRepository
import com.allania.use_cases.feed.FeedUseCases
import com.allania.use_cases.feed.GetFeedUseCase
import com.allania.use_cases.feed.GetPagedFeedsUseCase
import com.allania.use_cases.feed.GetTrustUsersUseCase
import com.allania.use_cases.user.GetUserRelationshipUseCase
import com.allania.use_cases.user_interaction.SetLikedUseCase
import com.allania.use_cases.user_interaction.TrustFeedUserUseCase
import com.allania.use_cases.user_interaction.TrustUserUseCase
import com.allania.use_cases.user_interaction.UpdateProfileTrustUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FeedUseCasesModule {

    @Singleton
    @Provides
    fun provideGetFeedUseCase(
        feedRepository: FeedRepository,
        userRepository: UserRepository
    ): GetFeedUseCase {
        return GetFeedUseCase(
            feedRepository = feedRepository,
            userRepository = userRepository
        )
    }

    @Singleton
    @Provides
    fun provideSetLikedUserCase(
        feedRepository: FeedRepository
    ): SetLikedUseCase {
        return SetLikedUseCase(
            feedRepository = feedRepository
        )
    }

    @Singleton
    @Provides
    fun provideTrustFeedUserCase(
        feedRepository: FeedRepository,
        updateProfileTrustUseCase: UpdateProfileTrustUseCase
    ): TrustFeedUserUseCase {
        return TrustFeedUserUseCase(
            feedRepository = feedRepository,
            updateProfileTrustUseCase = updateProfileTrustUseCase
        )
    }

    /**
     * TrustUserUseCase is not part of the FeedUseCases bundle, so it can only be obtained by
     * injecting it directly.
     */
    @Singleton
    @Provides
    fun provideTrustUserCase(
        feedRepository: FeedRepository,
        getUserRelationshipUseCase: GetUserRelationshipUseCase,
        updateProfileTrustUseCase: UpdateProfileTrustUseCase
    ): TrustUserUseCase {
        return TrustUserUseCase(
            feedRepository = feedRepository,
            getUserRelationshipUseCase = getUserRelationshipUseCase,
            updateProfileTrustUseCase = updateProfileTrustUseCase
        )
    }

    @Singleton
    @Provides
    fun provideGetTrustUsersUseCase(
        feedRepository: FeedRepository,
        userRepository: UserRepository
    ): GetTrustUsersUseCase {
        return GetTrustUsersUseCase(
            feedRepository = feedRepository,
            userRepository = userRepository
        )
    }

    /**
     * The arguments are named, so listing them in a different order here does not change which
     * repository fills which parameter.
     */
    @Singleton
    @Provides
    fun provideGetPagedFeedsUseCase(
        feedRepository: FeedRepository,
        userRepository: UserRepository
    ): GetPagedFeedsUseCase {
        return GetPagedFeedsUseCase(
            userRepository = userRepository,
            feedRepository = feedRepository
        )
    }


    /**
     * Dagger binds this provider by its FeedUseCases return type, not by its name. The four use
     * cases it receives are the singletons produced above.
     */
    @Singleton
    @Provides
    fun provideGetHelpContactsUseCase(
        getFeedUseCase: GetFeedUseCase,
        setLikedUseCase: SetLikedUseCase,
        trustFeedUserUseCase: TrustFeedUserUseCase,
        getTrustUsersUseCase: GetTrustUsersUseCase
    ): FeedUseCases {
        return FeedUseCases(
            getFeedUseCase = getFeedUseCase,
            setLikedUseCase = setLikedUseCase,
            trustFeedUserUseCase = trustFeedUserUseCase,
            getTrustUsersUseCase = getTrustUsersUseCase
        )
    }
}
