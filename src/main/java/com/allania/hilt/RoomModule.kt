/*
 * Builds the app's single Room database and exposes each of its DAOs to Hilt. provideAppDatabase
 * gets every converter instance from the graph and registers it on the builder. Every DAO provider
 * then takes that same AppDatabase, so all DAOs read and write one database. Because every binding
 * is @Singleton in SingletonComponent, the database and each DAO are created once per application
 * component and then reused.
 */
package com.allania.hilt

import android.content.Context
import androidx.room.Room
import com.allania.db.AppDatabase
import com.allania.db.converters.FeedContentConverter
import com.allania.db.converters.HelpContactConverter
import com.allania.db.converters.ImageListConverter
import com.allania.db.converters.LClassListConverter
import com.allania.db.converters.LocationConverter
import com.allania.db.converters.ModuleDataListConverter
import com.allania.db.converters.SkillsConverter
import com.allania.db.converters.StringListConverter
import com.allania.db.dao.AccountsDao
import com.allania.db.dao.EngagementDao
import com.allania.db.dao.EventDao
import com.allania.db.dao.EventKeysDao
import com.allania.db.dao.FeedDao
import com.allania.db.dao.FeedKeysDao
import com.allania.db.dao.GooglePlaceDao
import com.allania.db.dao.LearningDao
import com.allania.db.dao.NotificationDao
import com.allania.db.dao.UserAdditionalDao
import com.allania.db.dao.UserCoachingDao
import com.allania.db.dao.UserDao
import com.allania.db.dao.UserEventsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RoomModule {

    /**
     * The converters are instances passed in by Hilt, not created by Room, so each converter class
     * must itself be injectable or provided in the graph. A converter left off this builder is not
     * available to Room.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext appContext: Context,
        imgListConverter: ImageListConverter,
        helpContactConverter: HelpContactConverter,
        stringListConverter: StringListConverter,
        moduleDataListConverter: ModuleDataListConverter,
        feedContentConverter: FeedContentConverter,
        skillsConverter: SkillsConverter,
        locationConverter: LocationConverter,
        lClassListConverter: LClassListConverter
    ): AppDatabase {
        // The file name fixes where data lives: renaming it opens a new, empty database. No
        // migration or fallback is set on the builder, so a schema version change without a
        // matching migration makes Room throw when the database is opened.
        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            "helpers.db"
        )
            .addTypeConverter(imgListConverter)
            .addTypeConverter(helpContactConverter)
            .addTypeConverter(stringListConverter)
            .addTypeConverter(moduleDataListConverter)
            .addTypeConverter(feedContentConverter)
            .addTypeConverter(skillsConverter)
            .addTypeConverter(locationConverter)
            .addTypeConverter(lClassListConverter)
            .build()
    }

    @Provides
    @Singleton
    fun provideUserDao(db: AppDatabase): UserDao {
        return db.userDao()
    }

    @Provides
    @Singleton
    fun provideEngagementDao(db: AppDatabase): EngagementDao {
        return db.engagementDao()
    }

    @Provides
    @Singleton
    fun provideAccountsDao(db: AppDatabase): AccountsDao {
        return db.accountsDao()
    }

    @Provides
    @Singleton
    fun provideFeedDao(db: AppDatabase): FeedDao {
        return db.feedDao()
    }

    @Provides
    @Singleton
    fun provideFeedKeysDao(db: AppDatabase): FeedKeysDao {
        return db.feedKeysDao()
    }

    @Provides
    @Singleton
    fun provideNotificationDao(db: AppDatabase): NotificationDao {
        return db.notificationDao()
    }

    @Provides
    @Singleton
    fun provideUserAdditionalDao(db: AppDatabase): UserAdditionalDao {
        return db.userAdditionalDao()
    }

    @Provides
    @Singleton
    fun provideUserEventDao(db: AppDatabase): UserEventsDao {
        return db.userEventsDao()
    }

    @Provides
    @Singleton
    fun provideEventDao(db: AppDatabase): EventDao {
        return db.eventDao()
    }

    @Provides
    @Singleton
    fun provideEventKeysDao(db: AppDatabase): EventKeysDao {
        return db.eventKeysDao()
    }

    @Provides
    @Singleton
    fun provideUserCoachingDao(db: AppDatabase): UserCoachingDao {
        return db.userCoachingDao()
    }

    @Provides
    @Singleton
    fun provideLearningDao(db: AppDatabase): LearningDao {
        return db.learningDao()
    }

    /**
     * Same pattern as the other DAO providers, written as an expression body.
     */
    @Provides
    @Singleton
    fun provideGooglePlaceDao(db: AppDatabase): GooglePlaceDao = db.googlePlaceDao()
}
