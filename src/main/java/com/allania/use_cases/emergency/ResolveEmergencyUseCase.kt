/*
 * Resolves an event through the repository and then reads it again, so callers receive the updated
 * EmergencyEvent instead of the resolve call's own response.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.event.EmergencyEvent
import com.allania.enums.ResolveCode
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class ResolveEmergencyUseCase constructor(
    private val eventRepository: EventRepository,
    private val getEmergencyEventUseCase: GetEmergencyEventUseCase
) {
    suspend operator fun invoke(
        eventId: String,
        reason: ResolveCode,
        description: String?
    ): Result<EmergencyEvent> {
        // Only a Success leads to the follow-up fetch by the same eventId. Any other result is
        // handed back cast to Result.Error.
        when (val res = eventRepository.resolveEvent(eventId, reason, description)) {
            is Result.Success -> return getEmergencyEventUseCase.invoke(eventId)
            else -> return res as Result.Error
        }
    }
}
