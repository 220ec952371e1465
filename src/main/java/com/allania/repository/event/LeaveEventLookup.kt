/*
 * Finds one event by activity id through the repository's event DAO.
 */
package com.allania.repository.event

internal class LeaveEventLookup(
    private val repo: EventRepositoryImpl,
    private val activityId: String,
) {
    suspend operator fun invoke() = repo.eventDao.findById(activityId)
}
