/*
 * Loads the user whose id matches the event's requesterUserId field.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event

suspend fun EventRepositoryImpl.findRequesterUser(event: Event) =
    userDao.findByUserId(event.requesterUserId)
