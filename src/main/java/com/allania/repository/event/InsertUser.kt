/*
 * Inserts a single user through the user DAO, the same call saveUser makes.
 */
package com.allania.repository.event

import com.allania.db.entities.user.User

suspend fun EventRepositoryImpl.insertUser(user: User) {
    userDao.insert(user)
}
