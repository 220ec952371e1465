/*
 * Turns a spinner selection into an account id for the adapter's account-change callback, by
 * indexing the same account array the spinner's names were built from.
 */
package com.allania.ui.main.profile.adapters

import android.view.View
import android.widget.AdapterView
import com.allania.db.entities.account.Account
import com.allania.utility.result.Result

class AccountSelectionListener(
    private val adapter: ProfileGeneralAdapter,
    private val result: Result<Array<Account>>
): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Assumes the result is a success whose data order matches the spinner entries, so
        // position 2 maps to data[2].
        adapter.onAccountChange?.invoke((result as Result.Success).data[position].id)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

}
