/*
 * Hands a successfully loaded user to the general holder for display.
 */
package com.allania.ui.main.profile.adapters

import com.allania.db.entities.user.User
import com.allania.utility.result.Result

class GeneralDataCallback(
    private val holder: ProfileGeneralAdapter.GeneralItemHolder
): (Result.Success<User>) -> Unit {

    override fun invoke(result: Result.Success<User>) {
        holder.setData(result.data)
    }

}
