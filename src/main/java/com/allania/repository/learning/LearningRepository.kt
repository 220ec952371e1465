/*
 * Declares the learning contract: classes, modules, social events, user coaching records and a
 * licence request, each suspending call returning its outcome as a Result.
 */
package com.allania.repository.learning

import com.allania.api_retrofit.response.NullResult
import com.allania.db.entities.learning.LClass
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.UserCoaching
import com.allania.db.entities.social_event.SocialEvent
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.Flow

interface LearningRepository {
    suspend fun getClass(classId: String): Result<LClass>
    suspend fun getModule(moduleId: String): Result<LModule>
    suspend fun getModules(): Result<List<LModule>>
    /**
     * The Pair holds two separate event lists, and joining or leaving returns that same pair
     * shape.
     */
    suspend fun getSocialEvents(): Result<Pair<List<SocialEvent>, List<SocialEvent>>>
    suspend fun joinSocialEvent(id: String): Result<Pair<List<SocialEvent>, List<SocialEvent>>>
    suspend fun exitSocialEvent(id: String): Result<Pair<List<SocialEvent>, List<SocialEvent>>>
    /**
     * Emits a Result for each update of the coaching record instead of a single one.
     */
    fun observeUserCoaching(coachingId: String): Flow<Result<UserCoaching>>
    suspend fun addUserCoaching(coachingId: String, score: Int): Result<UserCoaching>
    suspend fun requestHelpersPlusLicence(): Result<NullResult>
}
