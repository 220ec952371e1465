/*
 * Saves help contacts through the repository and, on success, passes the returned user to
 * UserInteractionCenter and GeoCodingCenter before returning that same Success; error and loading
 * results pass through untouched.
 */
package com.allania.use_cases.user

import android.content.Context

import com.allania.application.MContext
import com.allania.db.entities.user.User
import com.allania.domain.user.Contact
import com.allania.repository.user.UserRepository
import com.allania.utility.GeoCodingCenter
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

class UpdateHelpContactsUseCase(
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(
        users: List<User>,
        contacts: List<Contact>
    ): Result<User> {
        return when (val result = userRepository.updateHelpContacts(users, contacts)) {
            is Result.Error -> result
            Result.Loading -> Result.Loading
            is Result.Success -> {
                // Both updates use the repository's returned user, not the input lists, so local
                // state follows the response.
                UserInteractionCenter.getInstance().updateUser(result.data)
                val context: Context = MContext.getApp()
                GeoCodingCenter.getInstance(context).aggregate(result.data)
                result
            }
        }
    }
}
