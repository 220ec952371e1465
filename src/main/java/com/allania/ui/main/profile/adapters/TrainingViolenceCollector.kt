/*
 * Each call with a module list has the holder update the violence progress views and medal image,
 * then sets that image to report clicks.
 */
package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.databinding.ItemProfileTrainingBinding
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType

internal class TrainingViolenceCollector constructor(
    private val holder: ProfileGeneralAdapter.TrainingItemHolder, private val binding: ItemProfileTrainingBinding,
    private val adapter: ProfileGeneralAdapter
)
{
    operator fun invoke(list: List<LModule>) {
        holder.handleCategory(list,
            binding.violenceFinishedClasses, binding.vhText,R.color.vbg_progress,
            binding.violenceMedalImage, R.drawable.vbg_finish_medal, R.drawable.vbg_finish_medal_svg_gray
        )

        // The listener is set again on each call, so a click carries the current list; nothing
        // happens while onFinishMedalClick is null.
        binding.violenceMedalImage.setOnClickListener {
            adapter.onFinishMedalClick?.invoke(CoachingType.Violence, list)
        }
    }
}
