/*
 * Passes a coaching id and score straight to LearningRepository.addUserCoaching and returns its
 * Result, with no checks or changes of its own.
 */
package com.allania.use_cases.learning

import com.allania.db.entities.learning.UserCoaching
import com.allania.repository.learning.LearningRepository
import com.allania.utility.result.Result

class AddUserCoachingUseCase(
    private val learningRepository: LearningRepository
) {

    suspend operator fun invoke(
        coachingId: String,
        score: Int
    ): Result<UserCoaching> {
        return learningRepository.addUserCoaching(
            coachingId,
            score
        )
    }

}
