/*
 * Inserts one user via the user DAO, the same call insertUser makes.
 */
package com.allania.repository.event

import com.allania.db.entities.user.User

suspend fun EventRepositoryImpl.saveUser(user: User) {
    userDao.insert(user)
}
