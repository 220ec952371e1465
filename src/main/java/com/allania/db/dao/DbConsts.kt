/*
 * Holds table names as compile-time constants, which lets them be inlined into annotation query
 * strings; ACCOUNT_TABLE and USER_ENGAGEMENT_TABLE match the table names the two DAO
 * implementations here write into their SQL.
 */
package com.allania.db.dao

/**
 * Room table names, used in the DAO queries and by AppDatabase_Impl.
 */
object DbConsts {
    const val EVENT_TABLE = "events"
    const val EVENT_KEYS_TABLE = "event_keys"
    const val FEED_TABLE = "feed"
    const val FEED_KEYS_TABLE = "feed_keys"
    const val USER_TABLE = "user"
    const val USER_EVENTS_TABLE = "user_events"
    const val USER_ADDITIONAL_TABLE = "user_additional"
    const val ACCOUNT_TABLE = "account"
    const val USER_COACHING_TABLE = "user_coaching"
    const val LEARNING_TABLE = "learning"
    const val NOTIFICATION_TABLE = "notification"
    const val USER_ENGAGEMENT_TABLE = "user_engagement"
    const val GOOGLE_PLACE_TABLE = "google_place"
}
