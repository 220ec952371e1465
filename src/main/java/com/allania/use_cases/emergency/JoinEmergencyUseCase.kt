/*
 * Joins an event by invite id through the repository. When the result is a Success that passes
 * isNotNull, the joined event is written into the shared EmergencyEventCache and then fetched
 * again by its id before the join result is returned.
 */
package com.allania.use_cases.emergency

import com.allania.application.MSettings
import com.allania.db.entities.event.Event
import com.allania.repository.event.EventRepository
import com.allania.utility.caching.EmergencyEventCache
import com.allania.utility.result.Result

class JoinEmergencyUseCase constructor(
    private val eventRepository: EventRepository,
    private val getEmergencyEventUseCase: GetEmergencyEventUseCase
) {
    suspend operator fun invoke(inviteId: String): Result<Event> {
        val result = eventRepository.joinEvent(inviteId)
        if (result is Result.Success && result.isNotNull()) {
            EmergencyEventCache.getInstance().update(result.data!!)
            val id = result.data.id
            getEmergencyEventUseCase.invoke(id)
            return result
        }
        // joining failed: clear the current emergency
        MSettings.instance.currentEmergency = null
        return result
    }
}
