/*
 * Starts phone login by sending the registration profile's number and country code with the device
 * language to the repository. On success it saves the language and the metric-unit setting in
 * MSettings and stores the answer on the profile. Any other result is returned untouched.
 */
package com.allania.use_cases.registration

import com.allania.api_retrofit.user.AuthAnswer
import com.allania.api_retrofit.user.LoginPhoneStageDto
import com.allania.application.MSettings
import com.allania.model.RegistrationProfile
import com.allania.repository.user.UserRepository
import com.allania.utility.Utils
import com.allania.utility.result.Result
import java.util.Locale

class AuthMobileUseCase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(regProfile: RegistrationProfile): Result<AuthAnswer> {
        val phone = regProfile.fullMobileNumber
        // The country code must already be set, because a null value throws here before any
        // request is made.
        val countryCode = regProfile.countryCode!!
        val language = Locale.getDefault().language

        val dto = LoginPhoneStageDto(
            phone, countryCode, language,
            "6.2.1", "android", "1", "1"
        )

        return when (val response = userRepository.authMobile(dto)) {
            is Result.Success -> {
                MSettings.instance.applicationLanguage = dto.language
                MSettings.instance.isMetricUnitSystem = Utils.isMetricCountry(dto.countryCode)
                response.data.let(regProfile::setAuthAnswer)
                return response
            }
            else -> response
        }
    }
}
