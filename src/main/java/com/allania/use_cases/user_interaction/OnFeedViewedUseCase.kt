/*
 * Marks feed items as viewed for the pending new-feed notification groups, then cancels those
 * notification groups.
 */
package com.allania.use_cases.user_interaction

import com.allania.db.entities.notifications.Notification
import com.allania.notifications.FCMService
import com.allania.repository.feed.FeedRepository
import com.allania.repository.notification.NotificationRepository
import com.allania.utility.result.Result

/**
 * Both groups go through the same steps, each on its own, so a failure in one does not skip the
 * other.
 */
class OnFeedViewedUseCase(
	private val notificationRepository: NotificationRepository,
	private val feedRepository: FeedRepository
) {
	suspend operator fun invoke() {

		(notificationRepository.getGroup("newFeedItem") as? Result.Success<List<Notification>>)
			?.data?.forEach {
				// The id of each notification is passed as the feed id.
				feedRepository.updateViewed(it.id)
			}?.also {
				FCMService.cancelNotificationGroup("newFeedItem")
			}

		(notificationRepository.getGroup("newFeedItemTrust") as? Result.Success<List<Notification>>)
			?.data?.forEach {
				feedRepository.updateViewed(it.id)
			}?.also {
				FCMService.cancelNotificationGroup("newFeedItemTrust")
			}

	}
}
