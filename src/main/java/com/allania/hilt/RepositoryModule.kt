/*
 * Maps each repository, analytics and permissions interface to its implementation class for the
 * whole app. Hilt constructs each implementation through its own injectable constructor, so
 * dependencies such as the APIs from ApiModule arrive there. Each @Binds is @Singleton, so every
 * injection of an interface receives the same instance.
 */
package com.allania.hilt

import com.allania.analytics.Analytics
import com.allania.analytics.AnalyticsImpl
import com.allania.analytics.AnalyticsRepository
import com.allania.analytics.AnalyticsRepositoryImpl
import com.allania.permissions.Permissions
import com.allania.permissions.PermissionsImpl
import com.allania.repository.accounts.AccountsRepository
import com.allania.repository.accounts.AccountsRepositoryImpl
import com.allania.repository.defibrillator.DefibrillatorRepository
import com.allania.repository.defibrillator.DefibrillatorRepositoryImpl
import com.allania.repository.engagement.UserEngagementRepository
import com.allania.repository.engagement.UserEngagementRepositoryImpl
import com.allania.repository.event.EventRepository
import com.allania.repository.event.EventRepositoryImpl
import com.allania.repository.feed.FeedRepository
import com.allania.repository.feed.FeedRepositoryImpl
import com.allania.repository.learning.LearningRepository
import com.allania.repository.learning.LearningRepositoryImpl
import com.allania.repository.location.LocationRepository
import com.allania.repository.location.LocationRepositoryImpl
import com.allania.repository.notification.NotificationRepository
import com.allania.repository.notification.NotificationRepositoryImpl
import com.allania.repository.user.UserRepository
import com.allania.repository.user.UserRepositoryImpl
import com.allania.repository.user.additional.UserAdditionalRepository
import com.allania.repository.user.additional.UserAdditionalRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * The scope sits on the interface binding: injecting UserRepositoryImpl directly, instead of
     * UserRepository, is not covered by it and gets a separate instance unless that class is
     * itself scoped; the same applies to every binding here.
     */
    @Binds
    @Singleton
    abstract fun bindUserRepository(userRepositoryImpl: UserRepositoryImpl): UserRepository

    /**
     * NotificationRepositoryInjectorImpl returns this same instance through its entry point.
     */
    @Binds
    @Singleton
    abstract fun bindNotificationRepository(notificationRepositoryImpl: NotificationRepositoryImpl): NotificationRepository

    @Binds
    @Singleton
    abstract fun bindEventRepository(eventRepositoryImpl: EventRepositoryImpl): EventRepository

    @Binds
    @Singleton
    abstract fun bindDefibrillatorRepository(defibrillatorRepositoryImpl: DefibrillatorRepositoryImpl): DefibrillatorRepository

    @Binds
    @Singleton
    abstract fun bindUserEngagementRepository(userEngagementRepositoryImpl: UserEngagementRepositoryImpl): UserEngagementRepository

    /**
     * AnalyticsRepository and Analytics are bound separately, so each has its own singleton; the
     * AnalyticsInjector entry point returns the Analytics one.
     */
    @Binds
    @Singleton
    abstract fun bindAnalyticsRepository(analyticsRepositoryImpl: AnalyticsRepositoryImpl): AnalyticsRepository

    @Binds
    @Singleton
    abstract fun bindAnalytics(analyticsRepoImpl: AnalyticsImpl): Analytics

    @Binds
    @Singleton
    abstract fun bindAccountsRepository(accountsRepositoryImpl: AccountsRepositoryImpl): AccountsRepository

    @Binds
    @Singleton
    abstract fun bindUserAdditionalRepository(userAdditionalRepositoryImpl: UserAdditionalRepositoryImpl): UserAdditionalRepository

    /**
     * This is the instance FeedRepositoryInjectorImpl returns through its entry point.
     */
    @Binds
    @Singleton
    abstract fun bindFeedRepository(feedRepositoryImpl: FeedRepositoryImpl): FeedRepository

    @Binds
    @Singleton
    abstract fun bindPermissions(permissionsImpl: PermissionsImpl): Permissions

    /**
     * LocationRepository is separate from the LocationTracker binding in LocationModule; both are
     * app-wide singletons.
     */
    @Binds
    @Singleton
    abstract fun bindLocationRepository(locationRepositoryImpl: LocationRepositoryImpl): LocationRepository

    @Binds
    @Singleton
    abstract fun bindLearningRepository(learningRepositoryImpl: LearningRepositoryImpl): LearningRepository
}
