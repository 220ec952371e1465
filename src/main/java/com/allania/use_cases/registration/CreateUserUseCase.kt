/*
 * Registers a new user: builds a CreateProfileDto from the registration data, creates the profile
 * through the repository, then uploads push settings and loads the current profile. Each step runs
 * only after the previous one succeeded, and the first failure becomes the result.
 */
package com.allania.use_cases.registration

import com.allania.analytics.Analytics
import com.allania.analytics.RegistrationAnalytics
import com.allania.analytics.RegistrationEvents
import com.allania.api_retrofit.user.CreateProfileDto
import com.allania.application.MSettings
import com.allania.db.entities.user.User
import com.allania.model.RegistrationProfile
import com.allania.repository.user.UserRepository
import com.allania.use_cases.user.GetCurrentProfileUseCase
import com.allania.utility.result.Result

class CreateUserUseCase(
    private val userRepository: UserRepository,
    private val analytics: Analytics,
    private val setPushSettingsUseCase: SetPushSettingsUseCase,
    private val getCurrentProfileUseCase: GetCurrentProfileUseCase
) {

    /**
     * Name, gender and the app language must be non-null, or !! throws before any request is made;
     * birthday is passed through as is.
     */
    suspend operator fun invoke(regProfile: RegistrationProfile): Result<User> {

        val name = regProfile.name!!
        val birthday = regProfile.birthday
        val gender = regProfile.gender!!
        val createProfileDto = CreateProfileDto(
            birthday = birthday,
            language = MSettings.instance.applicationLanguage!!,
            name = name,
            gender = gender
        )

        return when (val result = userRepository.createProfile(createProfileDto)) {
            is Result.Success -> {
                // Sent as soon as the server profile exists, so it is recorded even if the push
                // setup below then fails.
                analytics.send(RegistrationAnalytics(RegistrationEvents.Registered))
                return when (val resultPTS = setPushSettingsUseCase()) {
                    is Result.Success -> {
                        getCurrentProfileUseCase()
                    }
                    else -> resultPTS as Result.Error
                }
            }
            else -> result
        }
    }
}
