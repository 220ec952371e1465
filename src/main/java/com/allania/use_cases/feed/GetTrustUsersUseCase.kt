package com.allania.use_cases.feed

import com.allania.db.entities.user.User
import com.allania.repository.feed.FeedRepository
import com.allania.repository.user.UserRepository
import com.allania.utility.result.Result

class GetTrustUsersUseCase(
    private val feedRepository: FeedRepository,
    private val userRepository: UserRepository
) {
    /**
     * One page of the users [profileId] trusts ([isUserTrust]) or of the users who trust them.
     */
    suspend operator fun invoke(profileId: String, isUserTrust: Boolean, page: Int, size: Int): Result<List<User>> {
        return feedRepository.getTrustUsers(profileId, isUserTrust, page, size)
    }
}
