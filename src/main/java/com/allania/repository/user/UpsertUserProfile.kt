/*
 * Upserts the user carried by a successful profile Result through the DAO; other variants fail the
 * cast.
 */
package com.allania.repository.user

import com.allania.db.dao.UserDao
import com.allania.db.entities.user.User
import com.allania.utility.result.Result

suspend fun upsertUserProfile(dao: UserDao, result: Result<User>) {
    val userId = (result as Result.Success).data.let {
        return@let it as User
    }
    dao.upsert(userId)
}
