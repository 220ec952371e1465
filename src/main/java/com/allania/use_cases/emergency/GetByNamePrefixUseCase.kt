/*
 * Searches users by name prefix, by default page 0 with up to 1000 results per page.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.user.User
import com.allania.repository.user.UserRepository
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

class GetByNamePrefixUseCase(
    private val userRepository: UserRepository
) {

    suspend operator fun invoke(
        namePrefix: String,
        page: Int = 0,
        size: Int = 1000,
    ): Result<List<User>> {
        val result = userRepository.getByNamePrefix(namePrefix, page, size)

        // On success every returned user is pushed into the UserInteractionCenter singleton;
        // errors are returned without any update, and the repository result is returned unchanged
        // either way.
        if (result is Result.Success) {
            val userInteractionCenter = UserInteractionCenter.getInstance()
            for (user in result.data) {
                userInteractionCenter.updateUser(user)
            }
        }

        return result
    }
}
