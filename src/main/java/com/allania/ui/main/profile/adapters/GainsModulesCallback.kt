/*
 * Once the module list loads, starts collecting the latest user engagement results and draws the
 * medals from both data sets.
 */
package com.allania.ui.main.profile.adapters

import com.allania.db.entities.learning.LModule
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.result.Result

class GainsModulesCallback(
    private val adapter: ProfileGeneralAdapter,
    private val holder: ProfileGeneralAdapter.GainsItemHolder
): (Result.Success<List<LModule>>) -> Unit {

    override fun invoke(result: Result.Success<List<LModule>>) {
        // The module result is captured here, so each engagement emission redraws the medals
        // against it.
        adapter.parent.latestResultFlow(adapter.engagementModel.userEngagementResult) {
            GainsMedalsCallback(holder, adapter,result).invoke(it)
        }
    }

}
