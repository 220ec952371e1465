/*
 * Loads one page of events for the signed-in profile and, when the load succeeds, passes it to
 * HandleUserEventsCase before returning the same response.
 */
package com.allania.use_cases.event

import com.allania.db.entities.event.Event
import com.allania.model.Profile
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class GetCurrentUserEventsUseCase(
    private val eventsRepository: EventRepository,
    private val profile: Profile,
    private val handleUserEventsCase: HandleUserEventsCase
) {
    suspend operator fun invoke(page: Int, size: Int): Result<List<Event>> {
        val response = eventsRepository.getEvents(page, size)

        // Failures skip that step and are returned as they are.
        if (response is Result.Success) {
            handleUserEventsCase(response, profile.user)
        }

        return response
    }
}
