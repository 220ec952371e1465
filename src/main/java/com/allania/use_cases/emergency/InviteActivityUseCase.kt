/*
 * Loads the activity behind an invite and, on success, prepares it through the base class and
 * keeps it in the in-memory event cache.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.event.Event
import com.allania.repository.event.EventRepository
import com.allania.utility.RAMCache
import com.allania.utility.result.Result

class InviteActivityUseCase(
    private val eventRepository: EventRepository,
) : EmergencyUseCaseBase() {
    suspend operator fun invoke(inviteId: String): Result<Event> {

        val getEventResult = eventRepository.getInviteActivity(inviteId)

        if (getEventResult is Result.Success) {
            // Success can still carry a null event, and then neither initEvent nor the cache is
            // touched.
            getEventResult.data?.let {
                initEvent(getEventResult)
                // The cache entry is keyed by the event's own id, not by the invite id.
                RAMCache.EVENTS.put(it.id, it)
            }
        }

        return getEventResult
    }

}
