/*
 * Fetches the relationships for the given user and saves their descriptions as one comma-separated
 * string through the additional repository. It then registers every profile found in the response
 * with UserInteractionCenter and GeoCodingCenter. The joined string is what the call returns on
 * success.
 */
package com.allania.use_cases.user

import com.allania.application.MContext
import com.allania.db.entities.relations.UserRelationship
import com.allania.db.entities.user.User
import com.allania.facade.Facade
import com.allania.repository.user.UserRepository
import com.allania.repository.user.additional.UserAdditionalRepository
import com.allania.utility.GeoCodingCenter
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

class GetUserRelationshipUseCase(
    private val userRepository: UserRepository,
    private val additionalRepository: UserAdditionalRepository
) {
    suspend operator fun invoke(user: User): Result<String> {
        val callResult = userRepository.getUserRelationship(user)
        if (callResult is Result.Success) {
            val relationships: List<UserRelationship> = callResult.data
            val response = callResult.profiles
            // List.toString gives "[a, b]", which is trimmed to "a, b". An empty list yields an
            // empty string, and brackets at the very start of the first description or the very
            // end of the last one are also stripped.
            val relations = relationships.map { it.description }.toString().trim('[', ']')
            additionalRepository.update(user, relations)
            val users = Facade.extractProfilesFromResponse(response)
            users?.forEach {
                UserInteractionCenter.getInstance().updateUser(it)
                //TODO(3) make transaction here to return only when aggregated
                GeoCodingCenter.getInstance(MContext.getApp()).aggregate(it)
            }
            return Result.Success(relations)
        }
        return callResult as Result.Error
    }
}
