package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.databinding.ItemProfileTrainingBinding
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.getFinishedModules
import com.allania.db.entities.learning.getNumOfClasses
import com.allania.db.entities.learning.getNumOfFinishedClasses
import com.allania.utility.result.Result

/**
 * A function type, so it can be passed directly as the success handler for the module list.
 */
class TrainingSumsCallback(
    private val binding: ItemProfileTrainingBinding,
    private val adapter: ProfileGeneralAdapter
) : (Result.Success<List<LModule>>) -> Unit {

    override operator fun invoke(result: Result.Success<List<LModule>>) {
        val data = result.data
        binding.classesSum.text = adapter.parent.getString(
            R.string.sum_outof_sum,
            data.getNumOfFinishedClasses(),
            data.getNumOfClasses()
        )
        // Module total is the list size; class totals come from the list extensions.
        binding.modulesSum.text = adapter.parent.getString(
            R.string.sum_outof_sum,
            data.getFinishedModules(),
            data.size
        )
    }
}
