/*
 * Fetches one event by id and fills in its requester via initEvent. It stores the event in
 * RAMCache.EVENTS under its own id and returns the repository result unchanged.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.event.Event
import com.allania.repository.event.EventRepository
import com.allania.utility.RAMCache
import com.allania.utility.result.Result

class GetActivityUseCase(
    private val eventRepository: EventRepository
): EmergencyUseCaseBase() {

    suspend operator fun invoke(activityId: String): Result<Event?> {
        val result = eventRepository.getEvent(activityId)

        if (result is Result.Success) {
            val event = result.data
            // Errors and successful results with null data skip both initEvent and caching.
            if (event != null) {
                initEvent(result)
                RAMCache.EVENTS.put(event.id, event)
            }
        }

        return result
    }
}
