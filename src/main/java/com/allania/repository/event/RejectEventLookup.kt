/*
 * Finds the event linked to an invite id through the event DAO.
 */
package com.allania.repository.event

internal class RejectEventLookup(
    private val repo: EventRepositoryImpl,
    private val inviteId: String,
) {
    suspend operator fun invoke() = repo.eventDao.findByInviteId(inviteId)
}
