/*
 * Lists the events of the user inside a Success result; any other Result, or a null user, throws.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.utility.result.Result

suspend fun EventRepositoryImpl.findUserEvents(res: Result<User?>): List<Event> =
    eventDao.findByUserId((res as Result.Success).data!!.userId)
