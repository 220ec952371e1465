/*
 * Loads the users who can be invited and, on success, hands each one to the shared user
 * interaction center before returning the repository result unchanged.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.user.User
import com.allania.repository.user.UserRepository
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

class GetInviteUsersUseCase(
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(): Result<List<User>> {

        val responseResult = userRepository.getInviteUsers()

        // An empty list updates nothing, and a failed request skips the updates.
        if (responseResult is Result.Success) {
            val userInteractionCenter: UserInteractionCenter = UserInteractionCenter.getInstance()
            responseResult.data.forEach {
                userInteractionCenter.updateUser(it)
            }
        }

        return responseResult
    }
}
