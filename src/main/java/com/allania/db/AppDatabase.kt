/*
 * Declares the Room database behind every cached table the app keeps. The entity list fixes the
 * tables, and each abstract getter hands out a DAO whose implementation Room generates at compile
 * time. All DAOs from one instance share its SQLite connection and its table-change notifications,
 * so a write through one DAO refreshes flows and paging sources opened through another.
 */
package com.allania.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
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
import com.allania.db.entities.account.Account
import com.allania.db.entities.engagement.UserEngagement
import com.allania.db.entities.event.Event
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.google_place.GooglePlace
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.UserCoaching
import com.allania.db.entities.notifications.Notification
import com.allania.db.entities.user.User
import com.allania.db.entities.user.UserAdditional
import com.allania.db.entities.user.UserEvent
import com.allania.db.paging.local.EventKeys
import com.allania.db.paging.local.FeedKeys

/**
 * Version 9 must match the last step in autoMigrations, so a schema change needs version 10 plus
 * AutoMigration(from = 9, to = 10). Auto migrations diff the exported schema files of both
 * versions, so exportSchema must stay true and every earlier schema file must be kept. With no
 * spec, Room only generates changes it can infer, such as added tables or columns. A renamed or
 * dropped column or table needs an AutoMigrationSpec.
 */
@Database(
    entities = [
        Event::class,
        EventKeys::class,
        FeedKeys::class,
        Feed::class,
        User::class,
        UserEvent::class,
        Account::class,
        UserAdditional::class,
        UserCoaching::class,
        LModule::class,
        Notification::class,
        UserEngagement::class,
        GooglePlace::class,
    ], version = 9, exportSchema = true, autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9),
    ]
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun eventKeysDao(): EventKeysDao
    abstract fun feedDao(): FeedDao
    abstract fun feedKeysDao(): FeedKeysDao
    abstract fun userDao(): UserDao
    abstract fun userAdditionalDao(): UserAdditionalDao
    abstract fun userEventsDao(): UserEventsDao
    abstract fun accountsDao(): AccountsDao
    abstract fun userCoachingDao(): UserCoachingDao
    abstract fun learningDao(): LearningDao
    abstract fun notificationDao(): NotificationDao
    abstract fun engagementDao(): EngagementDao
    abstract fun googlePlaceDao(): GooglePlaceDao
}
