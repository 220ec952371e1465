/*
 * Confirms the SMS code, then loads the current user. The code is stored on the registration
 * profile even if confirmation fails. Only on success is the shared Profile filled from the
 * registration data, after which GetCurrentProfileUseCase supplies the returned User.
 */
package com.allania.use_cases.registration

import com.allania.db.entities.user.User
import com.allania.model.Profile
import com.allania.model.RegistrationProfile
import com.allania.repository.user.UserRepository
import com.allania.use_cases.user.GetCurrentProfileUseCase
import com.allania.utility.result.Result

class CodeConfirmUseCase(
    private val userRepository: UserRepository,
    private val getCurrentProfileUseCase: GetCurrentProfileUseCase,
    private val profile: Profile
) {
    suspend operator fun invoke(regProfile: RegistrationProfile, code: String): Result<User> {
        regProfile.sMSCode = code

        val result = userRepository.codeConfirm(code)

        if (result !is Result.Success) return result as Result.Error

        profile.setFromRegistration(regProfile)

        return getCurrentProfileUseCase.invoke()
    }
}
