/*
 * Passes the event straight to the event DAO's upsert call.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event

suspend fun EventRepositoryImpl.upsertEvent(event: Event) {
    eventDao.upsert(event)
}
