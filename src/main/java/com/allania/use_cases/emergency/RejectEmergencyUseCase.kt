/*
 * Rejects an event invite by passing straight to the repository and returning its result
 * unchanged, with no cache or settings update.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.event.Event
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class RejectEmergencyUseCase constructor(
    private val eventRepository: EventRepository
) {
    suspend operator fun invoke(inviteId: String): Result<Event> {
        return eventRepository.rejectEvent(inviteId)
    }

}
