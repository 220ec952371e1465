/*
 * Applies a like or unlike to the locally stored feed item, then records it through the
 * repository's updateLiked call.
 */
package com.allania.use_cases.user_interaction

import com.allania.repository.feed.FeedRepository
import com.allania.utility.result.Result

class SetLikedUseCase(
	private val feedRepository: FeedRepository
) {
	suspend operator fun invoke(
		feedId: String,
		like: Boolean
	): Result<Long> {

		val res = feedRepository.getLocalFeed(feedId)
		if (res is Result.Success) {
			val feed = res.data
			feed.liked = like
			// A null count stays null; otherwise, for example, 5 becomes 6 on like and 4 on
			// unlike.
			feed.content.likes?.run {
				val newLikes = if(like) {
					this + 1
				}else{
					this - 1
				}
				feed.content.likes = newLikes
			}

			feedRepository.saveFeed(
				feed
			)
		}

		// Runs even when the local feed lookup fails, and its result is what the caller gets.
		return feedRepository.updateLiked(feedId, like)
	}
}
