/*
 * Links only the first user in the list to the event by id; an empty list throws
 * IndexOutOfBoundsException.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.db.entities.user.UserEvent

suspend fun EventRepositoryImpl.upsertUserEvent(users: List<User>, event: Event) {
    userEventsDao.upsert(UserEvent(users[0].id, event.id))
}
