/*
 * Asks the repository for the user's emergency invite count and, on success, stores it in settings
 * and broadcasts a plain action so other components can react.
 */
package com.allania.use_cases.emergency

import android.content.Context
import android.content.Intent

import com.allania.application.MSettings
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class GetUserEmergencyInvitesCountUseCase(
    private val eventRepository: EventRepository,
) {
    companion object {
        private const val ACTION_INVITES_COUNT = "ACTION_INVITES_COUNT"
        /**
         * One Intent instance, holding only the action, is reused for every broadcast, so
         * receivers must read the count from settings.
         */
        private val INTENT_INVITES_COUNT = Intent(ACTION_INVITES_COUNT)
    }

    suspend operator fun invoke(
        context: Context,
    ): Result<Long> {
        val invitesResult = eventRepository.getUserEmergencyInvitesCount()

        if (invitesResult is Result.Success) {
            // toInt keeps only the low 32 bits of the Long count.
            MSettings.instance.activitiesCount = invitesResult.data.toInt()
            context.sendBroadcast(INTENT_INVITES_COUNT)
        }

        return invitesResult
    }
}
