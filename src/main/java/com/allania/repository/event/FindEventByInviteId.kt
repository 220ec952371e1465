/*
 * Looks up an event by its invite id through the event DAO.
 */
package com.allania.repository.event

suspend fun EventRepositoryImpl.findEventByInviteId(inviteId: String) =
    eventDao.findByInviteId(inviteId)
