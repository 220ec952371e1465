/*
 * Fetches engagement data from the remote engagement API and keeps a local copy of the user's
 * engagement record through the DAO. A successful fetch, exam submission or correct-trivia
 * submission writes the returned engagement record to the database. Only getUserEngagement reads
 * that copy back, and only when its request fails. Trivia, account engagement and profile event
 * counts come straight from the API without caching.
 */
package com.allania.repository.engagement

import com.allania.api_retrofit.engagement.AccountEngagementResponse
import com.allania.api_retrofit.engagement.EngagementApi
import com.allania.api_retrofit.engagement.ExamResult
import com.allania.api_retrofit.engagement.ProfileEventsCount
import com.allania.api_retrofit.engagement.SubmitCorrectTriviaDto
import com.allania.api_retrofit.engagement.SubmitExamDto
import com.allania.api_retrofit.engagement.TriviaResult
import com.allania.db.dao.EngagementDao
import com.allania.db.entities.engagement.DailyTriviaResponse
import com.allania.db.entities.engagement.UserEngagement
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UserEngagementRepositoryImpl @Inject constructor(
    private val engagementDao: EngagementDao,
    private val engagementApi: EngagementApi,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher), UserEngagementRepository {

    /**
     * Network first: the remote record is stored and returned, and userId is used only to look up
     * the cached row on failure.
     */
    override suspend fun getUserEngagement(userId: Long): Result<UserEngagement> {
        val remote = api { engagementApi.getUserEngagement() }
        if (remote is Result.Success) {
            room { engagementDao.upsert(remote.data) }
            return remote
        }

        // Fall back to the cached engagement when the request fails
        if (remote is Result.Error) {
            val local = engagementDao.getByUserId(userId)
            if (local != null) {
                return Result.Success(local)
            }
        }
        // Reached when the request failed and no row is cached for userId, or when the result is
        // neither Success nor Error; the original result is passed through unchanged.
        return remote
    }

    override suspend fun submitExam(submitExamDto: SubmitExamDto): Result<ExamResult> {
        val remote = api { engagementApi.submitExam(submitExamDto) }
        if (remote is Result.Success) {
            // Only the engagement part of the exam result is stored; the rest of the result is
            // returned but not kept.
            room { engagementDao.upsert(remote.data.userEngagement) }
        }
        return remote
    }

    override suspend fun getDailyUserTrivia(): Result<DailyTriviaResponse> {
        return api { engagementApi.getDailyUserTrivia() }
    }

    override suspend fun submitCorrectTrivia(submitCorrectTriviaDto: SubmitCorrectTriviaDto): Result<TriviaResult> {
        val remote = api { engagementApi.submitCorrectTrivia(submitCorrectTriviaDto) }
        if (remote is Result.Success) {
            room { engagementDao.upsert(remote.data.userEngagement) }
        }
        return remote
    }

    override suspend fun fetchAccountEngagement(accountId: String): Result<AccountEngagementResponse> {
        return api { engagementApi.getAccountEngagement(accountId) }
    }

    override suspend fun getProfileEventsCount(): Result<ProfileEventsCount> {
        return api { engagementApi.getProfileEventsCount() }
    }
}
