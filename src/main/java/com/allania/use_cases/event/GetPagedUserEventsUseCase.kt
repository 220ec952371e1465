/*
 * Streams a user's paged events and fills in each event's requester, looking first in users
 * already fetched by this instance and otherwise asking UserRepository by requester id.
 */
package com.allania.use_cases.event

import androidx.paging.PagingData
import androidx.paging.map
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.repository.event.EventRepository
import com.allania.repository.user.UserRepository
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPagedUserEventsUseCase(
    private val eventsRepository: EventRepository,
    private val userRepository: UserRepository
) {
    /**
     * Shared by every flow this instance returns; it only grows and is never cleared here.
     */
    private val cachedUsers: MutableList<User> = mutableListOf()

    operator fun invoke(user: User): Flow<PagingData<Event>> {
        return eventsRepository.getPagedUserEvents(user.id).map { pagingData ->
            pagingData.map { event ->
                cachedUsers.firstOrNull {
                    event.requesterUserId == it.userId
                }?.let {
                    event.requester = it
                } ?: run {
                    // A failed lookup leaves the requester unset and caches nothing, so the same
                    // id is fetched again for the next event that carries it.
                    when (val result = userRepository.findByUserId(event.requesterUserId)) {
                        is Result.Success -> {
                            event.requester = result.data
                            cachedUsers.add(result.data)
                        }

                        else -> {}
                    }
                }
                event
            }
        }
    }
}
