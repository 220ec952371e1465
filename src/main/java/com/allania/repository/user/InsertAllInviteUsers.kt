/*
 * Inserts every user from a successful invite-users Result with one DAO insertAll call; a
 * non-Success result fails the cast.
 */
package com.allania.repository.user

import com.allania.db.dao.UserDao
import com.allania.db.entities.user.User
import com.allania.utility.result.Result

suspend fun insertAllInviteUsers(dao: UserDao, result: Result<List<User>>) {
    (result as Result.Success).data.let {
        return@let dao.insertAll(*(it as List<User>).toTypedArray())
    }
}
