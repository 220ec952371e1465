package com.allania.repository.notification

import com.allania.db.dao.NotificationDao
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.notifications.Notification
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implementation of NotificationRepository.
 */
class NotificationRepositoryImpl @Inject constructor(
    private val notificationDao: NotificationDao,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher),
    NotificationRepository {

    override suspend fun insert(feed: Feed): Result<List<Notification>> {
        val notification = Notification(feed)
        room {
            notificationDao.upsert(notification)
        }
        // The read runs after the upsert, so the returned list includes the new row plus every
        // stored row with the same groupTag and eventName.
        return room {
            notificationDao.find(notification.groupTag, notification.eventName)
        }
    }

    override suspend fun insert(uniqueId: String, conversationId: String,
                                chatMessage: String): Result<List<Notification>> {
        val notification = Notification(uniqueId, conversationId, chatMessage)
        room {
            notificationDao.upsert(notification)
        }
        // Same as the feed insert, returning the whole matching group.
        return room {
            notificationDao.find(notification.groupTag, notification.eventName)
        }
    }

    override suspend fun delete(id: String) {
        room {
            notificationDao.delete(id)
        }
    }

    override suspend fun getGroup(groupTag: String): Result<List<Notification>> {
        return room {
            notificationDao.findGroup(groupTag)
        }
    }

    override suspend fun deleteGroup(groupTag: String) {
        room {
            notificationDao.deleteGroup(groupTag)
        }
    }

    override suspend fun getUnreadFeedsCount(): Int {
        val feeds = room {
            notificationDao.findGroup("newFeedItem")
        }
        val trustFeeds = room {
            notificationDao.findGroup("newFeedItemTrust")
        }
        // The count is the sum of both groups, for example 3 plain and 2 trust feed rows give 5.
        // If either read is not a Success, the result is 0, even when the other read succeeded.
        if (feeds is Result.Success && trustFeeds is Result.Success) {
            return feeds.data.size + trustFeeds.data.size
        }
        return 0
    }

}
