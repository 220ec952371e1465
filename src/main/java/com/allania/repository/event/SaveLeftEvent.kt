/*
 * Upserts the event carried by a Success result; any other Result variant throws
 * ClassCastException.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event
import com.allania.utility.result.Result

suspend fun EventRepositoryImpl.saveLeftEvent(ev: Result<Event>) {
    eventDao.upsert((ev as Result.Success).data)
}
