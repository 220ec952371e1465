/*
 * Uploads the profile's push token for platform "android" and marks it sent only on success. The
 * caller gets that upload result whatever happens in the local user check that follows.
 */
package com.allania.use_cases.registration

import com.allania.api_retrofit.response.NullResult
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.utility.result.Result

class SetPushSettingsUseCase (
    private val userRepository: UserRepository,
    private val profile: Profile
) {

    suspend operator fun invoke(): Result<NullResult> {
        val result =
            userRepository.setPushSettings("android", profile.pushToken.toString())
        // Because the token is marked only on success, it stays unsent after a failure.
        if (result is Result.Success) {
            profile.setPushTokenSent()
        }
        // Make sure the current user is stored locally, whatever the push settings outcome
        if (userRepository.findById(profile.user.id).isError) {
            userRepository.save(profile.user)
        }
        return result
    }

}
