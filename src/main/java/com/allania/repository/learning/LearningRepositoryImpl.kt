/*
 * Serves learning content and social events by combining remote calls through learningApi with the
 * local tables behind learningDao and userCoachingDao. Remote calls run inside api or apiPage and
 * local ones inside room, which come from BaseRepository along with the injected dispatcher.
 * getModules replaces the stored modules and user coachings with the server's list, and
 * addUserCoaching upserts single coachings into that store. getModule reads only from the store,
 * so it sees what those two calls last saved. Joining or leaving an event refetches every event
 * and returns them split into unsubscribed and subscribed lists.
 */
package com.allania.repository.learning

import com.allania.api_retrofit.learning.AddUserCoachingDto
import com.allania.api_retrofit.learning.JoinOrExitSocialEventDto
import com.allania.api_retrofit.learning.LearningApi
import com.allania.api_retrofit.response.NullResult
import com.allania.db.dao.LearningDao
import com.allania.db.dao.UserCoachingDao
import com.allania.db.entities.learning.LClass
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.UserCoaching
import com.allania.db.entities.social_event.SocialEvent
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result
import com.allania.utility.result.asResultOrNotFound
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class LearningRepositoryImpl @Inject constructor(
    private val learningApi: LearningApi,
    private val learningDao: LearningDao,
    private val userCoachingDao: UserCoachingDao,
    dispatcher: CoroutineDispatcher,
) : LearningRepository, BaseRepository(dispatcher) {
    override suspend fun requestHelpersPlusLicence(): Result<NullResult> =
        api {
            learningApi.requestHelpersPlusLicence()
        }

    override suspend fun getSocialEvents(): Result<Pair<List<SocialEvent>, List<SocialEvent>>> =
        getAllEvents()

    // Splits all events into (not subscribed, subscribed)
    private suspend fun getAllEvents(): Result<Pair<List<SocialEvent>, List<SocialEvent>>> {
        val res = apiPage { learningApi.getAllSocialEvents() }
        // Any non-success result is cast to Result.Error and passed back unchanged.
        return if (res is Result.Success) {
            Result.Success(
                Pair(
                    first = res.data.filter { !it.subscribed },
                    second = res.data.filter { it.subscribed }
                )
            )
        } else {
            res as Result.Error
        }
    }

    override suspend fun joinSocialEvent(id: String): Result<Pair<List<SocialEvent>, List<SocialEvent>>> {
        val result = api {
            learningApi.joinSocialEvent(JoinOrExitSocialEventDto(id))
        }
        // After a successful join, the whole event list is fetched again so that the subscribed
        // flags reflect the change. If the join fails, no refetch happens.
        return if (result is Result.Success) {
            getAllEvents()
        } else {
            result as Result.Error
        }
    }

    override suspend fun exitSocialEvent(id: String): Result<Pair<List<SocialEvent>, List<SocialEvent>>> {
        val result = api {
            learningApi.exitSocialEvent(JoinOrExitSocialEventDto(id))
        }
        return if (result is Result.Success) {
            getAllEvents()
        } else {
            result as Result.Error
        }
    }

    override suspend fun addUserCoaching(
        coachingId: String,
        score: Int
    ): Result<UserCoaching> =
        api {
            learningApi.addUserCoaching(
                AddUserCoachingDto(
                    coachingId = coachingId,
                    score = score
                )
            )
        }.also {
            if (it is Result.Success) {
                // The returned coaching is nullable. A null body is left out of the cache but
                // still counts as a Success for the caller.
                it.data?.apply { userCoachingDao.upsert(this) }
            }
        }

    // Replaces the cached modules and user coachings with the server's
    override suspend fun getModules(): Result<List<LModule>> =
        api {
            learningApi.getModules()
        }.also {
            if (it !is Result.Success) {
                // This return exits getModules itself, because also is inline, so a failed fetch
                // leaves the cache untouched.
                return it
            }
            // Both tables are cleared before any insert, so modules or coachings the server no
            // longer lists are dropped.
            room {
                learningDao.deleteAll()
            }
            room {
                userCoachingDao.deleteAll()
            }
            room {
                learningDao.insertAll(*it.data.toTypedArray())
            }
            // Each module carries its own coaching items, and all of them are upserted after the
            // modules themselves are stored.
            it.data.forEach { m ->
                room {
                    userCoachingDao.upsert(*m.userCoachingItems.toTypedArray())
                }
            }
        }

    override suspend fun getModule(moduleId: String): Result<LModule> {
        return roomResult<LModule?, LModule>(
            room {
                learningDao.findById(moduleId)
            }
        ).also {
            // A non-success lookup is returned as is, and no coachings are attached.
            if (it !is Result.Success) {
                return it
            }
            // The loaded module is changed in place. A class whose coaching lookup fails keeps its
            // existing userCoaching value.
            it.data.classes.forEach { lc ->
                roomResult<UserCoaching?, UserCoaching>(
                    room {
                        userCoachingDao.findByCoachingId(lc.id)
                    }
                ).also { r ->
                    if (r is Result.Success) {
                        lc.userCoaching = r.data
                    }
                }
            }
        }
    }

    override suspend fun getClass(classId: String): Result<LClass> =
        api { learningApi.getClass(classId) }

    override fun observeUserCoaching(coachingId: String): Flow<Result<UserCoaching>> =
        userCoachingDao.observe(coachingId).asResultOrNotFound()
}
