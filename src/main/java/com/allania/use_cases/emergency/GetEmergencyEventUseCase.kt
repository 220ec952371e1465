/*
 * Fetches an emergency event, for a given activity id or with null passed through, and on success
 * writes it both to the emergency event cache and to settings as the current emergency before
 * returning the result unchanged.
 */
package com.allania.use_cases.emergency

import com.allania.application.MSettings
import com.allania.db.entities.event.EmergencyEvent
import com.allania.repository.event.EventRepository
import com.allania.utility.caching.EmergencyEventCache
import com.allania.utility.result.Result

class GetEmergencyEventUseCase(
    private val eventRepository: EventRepository,
) {
    suspend operator fun invoke(activityId: String? = null): Result<EmergencyEvent> {

        val getEventResult = eventRepository.getEmergencyEvent(activityId)

        // Errors and loading leave both stores as they were.
        if (getEventResult is Result.Success) {
            EmergencyEventCache.getInstance().updateCache(getEventResult.data)
            MSettings.instance.currentEmergency = getEventResult.data
        }

        return getEventResult
    }
}
