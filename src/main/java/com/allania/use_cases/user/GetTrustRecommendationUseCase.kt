/*
 * Fetches a page of trust recommendations and pairs each one with its matching profile from the
 * response. It attaches the recommendation's relationships to that User and registers every
 * resulting user with UserInteractionCenter. If no profiles can be extracted, the call still
 * succeeds with an empty list.
 */
package com.allania.use_cases.user

import com.allania.db.entities.user.User
import com.allania.facade.Facade
import com.allania.repository.user.UserRepository
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

class GetTrustRecommendationUseCase(private val userRepository: UserRepository) {

    suspend operator fun invoke(page: Int = 0, size: Int = 1000): Result<List<User>> {
        val callResult = userRepository.getTrustRecommendation(page, size)
        if (callResult is Result.Success) {
            val result = mutableListOf<User>()
            val recommendations = callResult.data
            val response = callResult.profiles
            val userInteractionCenter = UserInteractionCenter.getInstance()
            val recommendedUsers = Facade.extractProfilesFromResponse(response)
            recommendedUsers?.let {
                // Each recommendation's userId must be present among the extracted profiles, or
                // the !! throws. Repeated userIds add the same User object again and append its
                // relationships twice.
                recommendations.forEach { recommendation ->
                    val user = recommendedUsers.firstOrNull { profile ->
                        profile.userId == recommendation.userId
                    }!!
                    recommendation.relationships.forEach { relationship ->
                        user.userRelationship.add(relationship)
                    }
                    result.add(user)
                }
                result.forEach { userInteractionCenter.updateUser(it) }
            }
            return Result.Success(result)
        }
        return callResult as Result.Error
    }
}
