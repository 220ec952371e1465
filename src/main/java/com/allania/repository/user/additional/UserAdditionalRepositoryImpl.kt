/*
 * Keeps each user's additional record through the DAO, running every DAO call inside the base
 * repository's room block, which yields a Result. Both update overloads take the shared mutex,
 * look up the row by user.id, and change only their own fields on the found row. If the lookup
 * fails, they build a new row instead, then upsert it. find and observeUserAdditional read without
 * the lock.
 */
package com.allania.repository.user.additional

import com.allania.db.dao.UserAdditionalDao
import com.allania.db.entities.user.User
import com.allania.db.entities.user.UserAdditional
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result
import com.allania.utility.result.asResultOrNotFound
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserAdditionalRepositoryImpl @Inject constructor(
    private val userAdditionalDao: UserAdditionalDao,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher), UserAdditionalRepository {

    // Each update reads the row and writes it back whole; one at a time, so neither drops the other's fields.
    private val updates = Mutex()

    override suspend fun find(id: String): Result<UserAdditional> {
        // Generic casts are unchecked after erasure, so this cast changes only the static type of
        // the result.
        return room {
            userAdditionalDao.findById(id)
        } as Result<UserAdditional>
    }

    override suspend fun update(user: User, description: String): Unit = updates.withLock {
        val resAdditional = room {
            userAdditionalDao.findById(user.id)
        }

        // A found row is edited in place so the event counts already stored survive the upsert.
        // Any failed lookup starts a fresh row instead.
        val additional: UserAdditional = if (resAdditional.succeeded) {
            val additional = (resAdditional as Result.Success<UserAdditional?>).data
            additional!!.relationship = description
            additional
        } else {
            // Keyed by user.id so later findById(user.id) calls hit it; fields not set here keep
            // UserAdditional's defaults.
            UserAdditional().apply {
                this.id = user.id
                this.userId = user.userId
                this.relationship = description
            }
        }

        // The upsert's Result is discarded, so callers cannot tell whether the write landed.
        room {
            userAdditionalDao.upsert(additional)
        }
    }

    override suspend fun update(
        user: User,
        eventsCount: Int,
        physicalEventsCount: Long,
        violenceEventsCount: Long
    ): Unit = updates.withLock {
        val resAdditional = room {
            userAdditionalDao.findById(user.id)
        }

        // Same read-modify-write as the description overload, so the stored relationship text is
        // kept when counts change.
        val additional: UserAdditional = if (resAdditional.succeeded) {
            val additional = (resAdditional as Result.Success<UserAdditional?>).data
            additional!!.eventsCount = eventsCount
            additional.physicalEventsCount = physicalEventsCount
            additional.violenceEventsCount = violenceEventsCount
            additional
        } else {
            UserAdditional().apply {
                this.id = user.id
                this.userId = user.userId
                this.eventsCount = eventsCount
                this.physicalEventsCount = physicalEventsCount
                this.violenceEventsCount = violenceEventsCount
            }
        }

        room {
            userAdditionalDao.upsert(additional)
        }
    }

    override fun observeUserAdditional(id: String): Flow<Result<UserAdditional>> {
        // The DAO flow is not under the mutex and emits whatever is written, with
        // asResultOrNotFound mapping each emission.
        return userAdditionalDao.getCurrentUserAdditional(id).asResultOrNotFound()
    }
}
