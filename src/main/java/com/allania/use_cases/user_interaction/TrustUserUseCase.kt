/*
 * Sets trust on a user's profile and in the feed repository, refreshing the relationship only when
 * the feed call succeeds.
 */
package com.allania.use_cases.user_interaction

import com.allania.db.entities.user.User
import com.allania.repository.feed.FeedRepository
import com.allania.use_cases.user.GetUserRelationshipUseCase
import com.allania.utility.result.Result

class TrustUserUseCase(
	private val feedRepository: FeedRepository,
	private val getUserRelationshipUseCase: GetUserRelationshipUseCase,
	private val updateProfileTrustUseCase: UpdateProfileTrustUseCase
) {

	suspend operator fun invoke(
		user: User,
		trust: Boolean
	): Result<User> {

		val result2 = updateProfileTrustUseCase(
			trust = trust,
			user = user
		)

		// Its failure does not undo the profile update made above.
		val result1 = feedRepository.trustUser(
			user = user,
			trust = trust
		)

		if (result1 is Result.Success) {
			// Called only for its effect; its return value is ignored.
			getUserRelationshipUseCase(user)
		}

		// Returns the profile update result whatever the feed call returned.
		return result2

	}
}
