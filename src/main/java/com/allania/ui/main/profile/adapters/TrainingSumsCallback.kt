/*
 * Fills the training item's classes and modules counters from a successful module list. Each
 * counter is formatted as a finished-out-of-total pair through the same string resource, resolved
 * with the adapter's parent.
 */
package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.databinding.ItemProfileTrainingBinding
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.finishedModules
import com.allania.db.entities.learning.numOfClasses
import com.allania.db.entities.learning.numOfFinishedClasses
import com.allania.utility.result.Result

/**
 * Implementing the function type lets an instance be passed wherever a success handler for a
 * module list is expected.
 */
class TrainingSumsCallback(
    private val binding: ItemProfileTrainingBinding,
    private val adapter: ProfileGeneralAdapter
) : (Result.Success<List<LModule>>) -> Unit {

    override operator fun invoke(result: Result.Success<List<LModule>>) {
        val data = result.data
        binding.classesSum.text = adapter.parent.getString(
            R.string.sum_outof_sum,
            data.numOfFinishedClasses,
            data.numOfClasses
        )
        // The module total is the list size, so 2 finished out of 5 modules fills the string with
        // 2 and 5.
        binding.modulesSum.text = adapter.parent.getString(
            R.string.sum_outof_sum,
            data.finishedModules,
            data.size
        )
    }
}
