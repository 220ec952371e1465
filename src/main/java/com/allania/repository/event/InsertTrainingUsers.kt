/*
 * Bulk-inserts all users carried by a Success result; any other Result variant throws
 * ClassCastException.
 */
package com.allania.repository.event

import com.allania.db.entities.user.User
import com.allania.utility.result.Result

suspend fun EventRepositoryImpl.insertTrainingUsers(result: Result<List<User>>) {
    val usersList = (result as Result.Success).data
    userDao.insertAll(*usersList.toTypedArray())
}
