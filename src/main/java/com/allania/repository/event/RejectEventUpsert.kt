/*
 * Writes an event back through the event DAO's upsert. Callers must pass Result.Success, since any
 * other result fails the cast and throws.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event
import com.allania.utility.result.Result

internal class RejectEventUpsert(
    private val repo: EventRepositoryImpl,
    private val ev: Result<Event>,
) {
    suspend operator fun invoke() {
        repo.eventDao.upsert((ev as Result.Success).data)
    }
}
