/*
 * Saves the edited profile through the repository and, only when that succeeds, uploads the chosen
 * avatar file. It then returns the freshly loaded current profile instead of the update's own
 * result.
 */
package com.allania.use_cases.user

import com.allania.application.MContext
import com.allania.db.entities.user.User
import com.allania.model.EditProfile
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.utility.result.Result

class UpdateProfileUseCase(
    private val userRepository: UserRepository,
    private val profile: Profile,
    private val getCurrentProfileUseCase: GetCurrentProfileUseCase
) {
    suspend operator fun invoke(editProfile: EditProfile): Result<User> {
        profile.copyAvatarLocal(editProfile.file)
        // Any non-success update result is returned unchanged, with no avatar upload and no
        // deleteAvatarLocal call.
        return when (val updateUserResult = userRepository.updateProfile(editProfile)) {
            is Result.Success -> {
                updateAvatar(editProfile)
                profile.deleteAvatarLocal()
                getCurrentProfileUseCase()
            }
            else -> updateUserResult
        }
    }

    private suspend fun updateAvatar(editProfile: EditProfile) {
        val file = editProfile.file
        // A null, missing or zero-length file, or no network, skips the upload silently; the
        // profile update has already succeeded by then.
        if (file != null && file.exists() && file.length() > 0 && MContext.isNetworkAvailable()) {
            userRepository.updateProfileAvatar(file)
        }
    }
}
