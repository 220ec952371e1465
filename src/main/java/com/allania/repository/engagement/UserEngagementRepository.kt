/*
 * Declares the suspending operations for user engagement: reading a user's or account's engagement
 * data, the daily trivia and profile event counts, and submitting trivia answers and exams. Each
 * call returns a Result.
 */
package com.allania.repository.engagement

import com.allania.api_retrofit.engagement.AccountEngagementResponse
import com.allania.api_retrofit.engagement.ExamResult
import com.allania.api_retrofit.engagement.ProfileEventsCount
import com.allania.api_retrofit.engagement.SubmitCorrectTriviaDto
import com.allania.api_retrofit.engagement.SubmitExamDto
import com.allania.api_retrofit.engagement.TriviaResult
import com.allania.db.entities.engagement.DailyTriviaResponse
import com.allania.db.entities.engagement.UserEngagement
import com.allania.utility.result.Result

interface UserEngagementRepository {

    /**
     * Keyed by a numeric user id, unlike fetchAccountEngagement, which takes a string account id.
     */
    suspend fun getUserEngagement(userId: Long): Result<UserEngagement>

    /**
     * Takes no user argument, so the caller does not choose whose trivia is fetched.
     */
    suspend fun getDailyUserTrivia(): Result<DailyTriviaResponse>

    suspend fun getProfileEventsCount(): Result<ProfileEventsCount>

    /**
     * Submissions take a DTO and return a typed result object built from the answer.
     */
    suspend fun submitCorrectTrivia(submitCorrectTriviaDto: SubmitCorrectTriviaDto): Result<TriviaResult>

    suspend fun submitExam(submitExamDto: SubmitExamDto): Result<ExamResult>

    suspend fun fetchAccountEngagement(accountId: String): Result<AccountEngagementResponse>
}
