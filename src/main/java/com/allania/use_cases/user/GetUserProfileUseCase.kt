/*
 * Loads another user's profile by id and, on success, pushes it to UserInteractionCenter and
 * GeoCodingCenter before returning the repository result unchanged. Unlike the current-profile
 * case, nothing is stored on the shared Profile.
 */
package com.allania.use_cases.user

import com.allania.application.MContext
import com.allania.db.entities.user.User
import com.allania.repository.user.UserRepository
import com.allania.utility.GeoCodingCenter
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

class GetUserProfileUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(profileId: String): Result<User> {
        val result = userRepository.getUserProfile(profileId)
        if (result is Result.Success) {
            UserInteractionCenter.getInstance().updateUser(result.data)
            //TODO(3) make transaction here to return only when aggregated
            GeoCodingCenter.getInstance(MContext.getApp()).aggregate(result.data)
        }
        return result
    }
}
