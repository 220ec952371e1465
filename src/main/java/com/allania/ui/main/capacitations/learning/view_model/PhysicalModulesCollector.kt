/*
 * Adapts a collector of module lists to take repository results, passing on for each result only
 * the modules whose category is Physical.
 */
package com.allania.ui.main.capacitations.learning.view_model

import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.FlowCollector

class PhysicalModulesCollector(private val collector: FlowCollector<List<LModule>>) : FlowCollector<Result<List<LModule>>> {
    override suspend fun emit(value: Result<List<LModule>>) {
        // A result that is not Success, such as Loading, becomes an empty list, and each incoming
        // value is emitted once downstream.
        val modules = when (value) {
            is Result.Success -> value.data.filter { it.category == CoachingType.Physical }
            else -> emptyList()
        }
        collector.emit(modules)
    }
}
