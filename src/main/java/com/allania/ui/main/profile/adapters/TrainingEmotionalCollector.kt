/*
 * Each call with a module list has the holder update the emotional progress views and medal, then
 * sets the medal image to report clicks.
 */
package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.databinding.ItemProfileTrainingBinding
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType

internal class TrainingEmotionalCollector constructor(
    private val holder: ProfileGeneralAdapter.TrainingItemHolder, private val binding: ItemProfileTrainingBinding,
    private val adapter: ProfileGeneralAdapter)
{
    operator fun invoke(list: List<LModule>) {
        holder.handleCategory(list,
            binding.emotionalFinishedClasses, binding.ehText,R.color.emotional_progress,
            binding.emotionalMedalImage, R.drawable.emotional_finish_medal, R.drawable.emotional_finish_medal_gray
        )

        // The listener is set again on every call, so a click passes the latest list; while
        // onFinishMedalClick is null, a click does nothing.
        binding.emotionalMedalImage.setOnClickListener {
            adapter.onFinishMedalClick?.invoke(CoachingType.Emotional, list)
        }
    }
}
