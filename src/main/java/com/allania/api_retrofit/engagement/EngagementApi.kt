/*
 * Retrofit interface for the engagement endpoints. It reads user engagement, daily trivia, profile
 * event counts and another account's engagement, and posts exam answers and solved trivia. Each
 * call suspends and returns a Retrofit Response that wraps a ServerResponse. HTTP error statuses
 * therefore come back as unsuccessful responses rather than exceptions, so callers must check them
 * before reading the body.
 */
package com.allania.api_retrofit.engagement

import com.allania.api_retrofit.response.ServerResponse
import com.allania.db.entities.engagement.DailyTriviaResponse
import com.allania.db.entities.engagement.UserEngagement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EngagementApi {
        @GET("v2/classes/getUserEngagement")
        suspend fun getUserEngagement(): Response<ServerResponse<UserEngagement>>

        @GET("v2/classes/getDailyUserTrivia")
        suspend fun getDailyUserTrivia(): Response<ServerResponse<DailyTriviaResponse>>

        @POST("v2/classes/submitExam")
        suspend fun submitExam(
                @Body submitExamDto: SubmitExamDto
        ): Response<ServerResponse<ExamResult>>

        @POST("v2/classes/submitCorrectTrivia")
        suspend fun submitCorrectTrivia(
                @Body submitCorrectTriviaDto: SubmitCorrectTriviaDto
        ): Response<ServerResponse<TriviaResult>>

        @GET("v2/engagement/getProfileEventsCount")
        suspend fun getProfileEventsCount(): Response<ServerResponse<ProfileEventsCount>>

        /**
         * The accountId is sent as a URL query parameter, not in the path.
         */
        @GET("v2/engagement/getAccountEngagement")
        suspend fun getAccountEngagement(
                @Query("accountId") accountId: String
        ): Response<ServerResponse<AccountEngagementResponse>>
}
