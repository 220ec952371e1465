/*
 * Asks the repository to hide the trust recommendation and, only on success, refreshes the current
 * profile and returns a newly fetched recommendation list; error and loading results from the hide
 * call pass through unchanged.
 */
package com.allania.use_cases.user

import com.allania.db.entities.user.User
import com.allania.repository.user.UserRepository
import com.allania.utility.result.Result

class HideTrustRecommendationUseCase(
    private val userRepository: UserRepository,
    private val getCurrentProfileUseCase: GetCurrentProfileUseCase,
    private val getTrustRecommendationUseCase: GetTrustRecommendationUseCase
) {
    suspend operator fun invoke(): Result<List<User>> {
        return when (val result = userRepository.hideTrustRecommendation()) {
            is Result.Error -> result
            Result.Loading -> Result.Loading
            is Result.Success -> {
                // This result is discarded; the caller only gets the recommendation fetch below,
                // which runs after the profile refresh.
                getCurrentProfileUseCase()
                getTrustRecommendationUseCase()
            }
        }
    }
}
