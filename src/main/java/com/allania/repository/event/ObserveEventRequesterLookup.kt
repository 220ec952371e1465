/*
 * Loads the user whose id matches the event's requesterUserId from the user DAO, so the event can
 * be given its requester.
 */
package com.allania.repository.event

import com.allania.db.entities.event.Event

internal class ObserveEventRequesterLookup(
    private val repo: EventRepositoryImpl,
    private val event: Event,
) {
    suspend operator fun invoke() = repo.userDao.findByUserId(event.requesterUserId)
}
