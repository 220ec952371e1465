/*
 * Fetches one page of a given user's events and, on success, runs HandleUserEventsCase for that
 * user before returning the response unchanged.
 */
package com.allania.use_cases.event

import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class GetUserEventsUseCase(
    private val eventsRepository: EventRepository,
    private val handleUserEventsCase: HandleUserEventsCase
) {
    suspend operator fun invoke(user: User, page: Int, size: Int): Result<List<Event>> {
        // Keyed by the passed user's id, while GetCurrentUserEventsUseCase uses the injected
        // profile's user.
        val response = eventsRepository.getUserEvents(user.id, page, size)

        if (response is Result.Success) {
            handleUserEventsCase(response, user)
        }

        return response
    }
}
