/*
 * Loads the logged-in user's profile from the repository. On success it stores the user in the
 * shared Profile, pushes it to UserInteractionCenter and hands it to GeoCodingCenter for
 * aggregation. The repository result is returned unchanged, so an error passes through with no
 * side effects.
 */
package com.allania.use_cases.user

import com.allania.application.MContext
import com.allania.db.entities.user.User
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.use_cases.contacts.UploadContactsUseCase
import com.allania.utility.GeoCodingCenter
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GetCurrentProfileUseCase(
    private val userRepository: UserRepository,
    private val uploadContactsUseCase: UploadContactsUseCase,
    private val profile: Profile
) {
    suspend operator fun invoke(): Result<User> {
        val result = userRepository.getLoggedInProfile()
        if (result is Result.Success) {
            // Profile is set first, so readers of profile.user see the new user before the other
            // centers are updated.
            profile.user = result.data
            UserInteractionCenter.getInstance().updateUser(result.data)
            //TODO(3) make transaction here to return only when aggregated
            GeoCodingCenter.getInstance(MContext.getApp()).aggregate(result.data)
        }
        return result
    }

    private fun uploadContacts() {
        MainScope().launch { uploadContactsUseCase.invoke() }
    }
}
