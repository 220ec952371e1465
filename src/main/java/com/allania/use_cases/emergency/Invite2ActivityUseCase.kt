/*
 * Sends an invitation for a list of users to an activity and returns the repository result as is,
 * with no local state changed.
 */
package com.allania.use_cases.emergency

import com.allania.api_retrofit.emergency.Invite2ActivityDto
import com.allania.api_retrofit.response.NullResult
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class Invite2ActivityUseCase(
    private val eventRepository: EventRepository,
) {
    suspend operator fun invoke(activityId: String, userIds: Array<String>): Result<NullResult> {
        // The array of user ids is copied into a list in the same order, since the request object
        // takes a list.
        val invite2ActivityDTO = Invite2ActivityDto(
            activityId,
            userIds.toList()
        )

        val invite2ActivityResult = eventRepository.invite2Event(invite2ActivityDTO)

        return invite2ActivityResult
    }
}
