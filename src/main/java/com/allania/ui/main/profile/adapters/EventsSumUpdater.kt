/*
 * Writes the number of attended events from an engagement result into the training item's events
 * counter.
 */
package com.allania.ui.main.profile.adapters

import com.allania.databinding.ItemProfileTrainingBinding
import com.allania.db.entities.engagement.UserEngagement
import com.allania.utility.result.Result

class EventsSumUpdater(
    private val binding: ItemProfileTrainingBinding
){

    suspend operator fun invoke(result: Result<UserEngagement>) {
        // Any result other than success leaves the previously shown count unchanged.
        if (result is Result.Success) {
            binding.eventsSum.text = result.data.attendedEvents.size.toString()
        }
    }
}
