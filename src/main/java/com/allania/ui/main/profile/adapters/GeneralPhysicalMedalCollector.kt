/*
 * Calling the object with a module list passes that list to the holder's handleCategory, along
 * with the physical medal view and its colored and gray drawables.
 */
package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.databinding.ItemProfileGeneralBinding
import com.allania.db.entities.learning.LModule

internal class GeneralPhysicalMedalCollector constructor(
    private val holder: ProfileGeneralAdapter.GeneralItemHolder,
    private val binding: ItemProfileGeneralBinding) {

    operator fun invoke(list: List<LModule>) {
        holder.handleCategory(list,
            binding.physicalMedal, R.drawable.physical_finish_medal, R.drawable.physical_finish_medal_gray)
    }
}
