/*
 * Declares how a user's additional record is found by id, written from a user, and observed as a
 * flow of results, with two update overloads that set different fields.
 */
package com.allania.repository.user.additional

import com.allania.db.entities.user.User
import com.allania.db.entities.user.UserAdditional
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.Flow

interface UserAdditionalRepository {
    suspend fun find(id: String): Result<UserAdditional>

    suspend fun update(
        user: User,
        eventsCount: Int,
        physicalEventsCount: Long,
        violenceEventsCount: Long
    )

    suspend fun update(user: User, description: String)

    fun observeUserAdditional(id: String): Flow<Result<UserAdditional>>
}
