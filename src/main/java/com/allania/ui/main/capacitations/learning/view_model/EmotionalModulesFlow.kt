/*
 * Turns a flow of repository results into a flow of Emotional modules; each collect subscribes to
 * the source through a new EmotionalModulesCollector.
 */
package com.allania.ui.main.capacitations.learning.view_model

import com.allania.db.entities.learning.LModule
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmotionalModulesFlow(private val source: Flow<Result<List<LModule>>>) : Flow<List<LModule>> {
    override suspend fun collect(collector: FlowCollector<List<LModule>>) {
        source.collect(EmotionalModulesCollector(collector))
    }
}
