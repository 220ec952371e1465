/*
 * Wraps a downstream collector. Each non-null event gets its requester looked up through repo.room
 * before being forwarded, and null values pass straight through.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.FlowCollector

// Attaches the requesting user to each event before passing it on.
internal class ObserveEventMappingCollector(
    private val collector: FlowCollector<Event?>,
    private val repo: EventRepositoryImpl,
) : FlowCollector<Event?> {
    override suspend fun emit(value: Event?) {
        val event = value
        event?.let {
            val res = repo.room { ObserveEventRequesterLookup(repo, it)() }
            // On a non-success result the event is still emitted, with its requester left
            // unchanged.
            if (res is Result.Success) {
                it.requester = res.data
            }
        }
        collector.emit(event)
    }
}
