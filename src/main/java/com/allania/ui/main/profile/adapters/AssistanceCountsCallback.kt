/*
 * Passes the user's additional data from a successful result to the assistance holder, which shows
 * the counts.
 */
package com.allania.ui.main.profile.adapters

import com.allania.db.entities.user.UserAdditional
import com.allania.utility.result.Result

class AssistanceCountsCallback(
    private val holder: ProfileGeneralAdapter.AssistanceItemHolder
): (Result.Success<UserAdditional>) -> Unit {

    override fun invoke(result: Result.Success<UserAdditional>) {
        holder.setCounts(result.data)
    }

}
