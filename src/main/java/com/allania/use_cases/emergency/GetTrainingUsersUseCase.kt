/*
 * Passes the training users request straight to the event repository and returns its result with
 * no caching or changes.
 */
package com.allania.use_cases.emergency

import com.allania.db.entities.user.User
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class GetTrainingUsersUseCase(
    private val eventRepository: EventRepository,
) {
    suspend operator fun invoke(
    ): Result<List<User>> {
        return eventRepository.getTrainingUsers()
    }
}
