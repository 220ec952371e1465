/*
 * Declares suspend calls that build notifications from a chat message or a feed, fetch or delete
 * them singly or by group tag, and count unread feeds.
 */
package com.allania.repository.notification

import com.allania.db.entities.feed.Feed
import com.allania.db.entities.notifications.Notification
import com.allania.utility.result.Result

interface NotificationRepository {
    suspend fun insert(
        uniqueId: String,
        conversationId: String,
        chatMessage: String
    ): Result<List<Notification>>

    suspend fun insert(feed: Feed): Result<List<Notification>>

    suspend fun getGroup(groupTag: String): Result<List<Notification>>

    suspend fun delete(id: String)

    suspend fun deleteGroup(groupTag: String)

    suspend fun getUnreadFeedsCount(): Int
}
