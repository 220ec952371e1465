/*
 * Adds or subtracts one trust on the profile's own user and, when a target user is given, also
 * changes that user's trusted-by count and trust flag. It saves both users and returns the target,
 * or the profile user when there is none.
 */
package com.allania.use_cases.user_interaction

import com.allania.db.entities.user.User
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.utility.result.Result

class UpdateProfileTrustUseCase(val userRepository: UserRepository, val profile: Profile) {

    suspend operator fun invoke(trust: Boolean, user: User? = null): Result<User> {
        profile.user.totalTrusts += if (trust) { 1 } else { -1 }

        if (user != null) {
            user.totalTrustedByOthers += if (trust) { 1 } else { -1 }
            user.isTrusted = trust
            userRepository.save(user)
        }

        userRepository.save(profile.user)

        return Result.Success(user ?: profile.user)
    }
}
