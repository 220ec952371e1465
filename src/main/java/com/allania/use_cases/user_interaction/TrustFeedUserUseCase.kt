/*
 * Sets trust on a user's profile first, then trusts them through a feed item.
 */
package com.allania.use_cases.user_interaction

import com.allania.db.entities.user.User
import com.allania.repository.feed.FeedRepository
import com.allania.utility.result.Result

class TrustFeedUserUseCase(
	private val feedRepository: FeedRepository,
	private val updateProfileTrustUseCase: UpdateProfileTrustUseCase
) {

	suspend operator fun invoke(
		feedId: String,
		user: User,
		trust: Boolean
	): Result<User> {

		// The profile changes first, so the feed call below decides whether that change stays.
		val result2 = updateProfileTrustUseCase(
			trust = trust,
			user = user
		)

		val result1 = feedRepository.trustUser(
			feedId = feedId,
			userIds = longArrayOf(user.userId),
			trust = trust
		)

		// On feed failure the profile change is undone by applying the opposite trust value, and
		// the caller receives that undo's result rather than an error.
		return if (result1 is Result.Error) {
			updateProfileTrustUseCase(
				trust = !trust,
				user = user
			)
		} else {
			result2
		}

	}
}
