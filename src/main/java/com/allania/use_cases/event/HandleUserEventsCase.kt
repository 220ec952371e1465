/*
 * Post-processes a successful event page in a fixed order. It first gathers physical and violence
 * event counts, taken from the engagement endpoint or else from the user's stored additional
 * record. It then refreshes EmergencyEventCache with the events and stores the counts and the page
 * total through UserAdditionalRepository. Last, it attaches the requester profiles extracted from
 * the response.
 */
package com.allania.use_cases.event

import com.allania.api_retrofit.engagement.ProfileEventsCount
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.db.entities.user.UserAdditional
import com.allania.facade.Facade
import com.allania.repository.engagement.UserEngagementRepository
import com.allania.repository.user.additional.UserAdditionalRepository
import com.allania.utility.UserInteractionCenter
import com.allania.utility.caching.EmergencyEventCache
import com.allania.utility.result.Result

class HandleUserEventsCase(
    private val additionalRepository: UserAdditionalRepository,
    private val engagementRepository: UserEngagementRepository
) {
    suspend operator fun invoke(response: Result.Success<List<Event>>, user: User) {
        // Splits the success into the event list and a second part that Facade reads the profiles
        // from.
        val (events, map) = response
        // Starts at 0/0; a failed count lookup keeps the stored counts.
        val count = ProfileEventsCount(0, 0)
        when (val result = engagementRepository.getProfileEventsCount()) {
            is Result.Success -> {
                result.data.let {
                    count.physical = it.physical
                    count.violence = it.violence
                }
            }

            else -> (additionalRepository.find(user.id) as? Result.Success<UserAdditional?>)?.data?.let {
                count.physical = it.physicalEventsCount
                count.violence = it.violenceEventsCount
            }
        }

        EmergencyEventCache.getInstance().update(*events.toTypedArray())

        // Requires totalItems to be non-null; the !! throws otherwise, after the cache update
        // above has already run.
        additionalRepository.update(user, response.totalItems!!, count.physical, count.violence)
        // attach the requester profiles from the response to their events
        Facade.extractProfilesFromResponse(map)?.forEach { userProfile ->
            UserInteractionCenter.getInstance()
                .updateUser(userProfile)

            events.filter {
                it.requesterUserId == userProfile.userId
            }.forEach {
                it.requester = userProfile
            }
        }
    }
}
