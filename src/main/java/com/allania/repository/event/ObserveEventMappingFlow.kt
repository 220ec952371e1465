/*
 * A flow of nullable events whose every collection routes emissions through
 * ObserveEventMappingCollector, so downstream sees events with requesters filled in.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveEventMappingFlow(
    private val flow: Flow<Event?>,
    private val repo: EventRepositoryImpl,
) : Flow<Event?> {
    override suspend fun collect(collector: FlowCollector<Event?>) =
        flow.collect(ObserveEventMappingCollector(collector, repo))
}
