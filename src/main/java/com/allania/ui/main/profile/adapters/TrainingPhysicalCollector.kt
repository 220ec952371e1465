/*
 * Each call with a module list has the holder update the physical finished-classes view, its text
 * and the medal, then sets the medal image to report clicks.
 */
package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.databinding.ItemProfileTrainingBinding
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType

internal class TrainingPhysicalCollector constructor( private val holder: ProfileGeneralAdapter.TrainingItemHolder,
                                 private val binding: ItemProfileTrainingBinding,
                                 private val adapter: ProfileGeneralAdapter){

    operator fun invoke(list: List<LModule>) {
        holder.handleCategory(list,
            binding.physicalFinishedClasses, binding.phText,R.color.orange_new,
            binding.physicalMedalImage, R.drawable.physical_finish_medal, R.drawable.physical_finish_medal_gray
        )

        // The listener is replaced on every call, so a click passes the latest list with
        // CoachingType.Physical; a null onFinishMedalClick ignores the click.
        binding.physicalMedalImage.setOnClickListener {
            adapter.onFinishMedalClick?.invoke(CoachingType.Physical, list)
        }
    }
}
