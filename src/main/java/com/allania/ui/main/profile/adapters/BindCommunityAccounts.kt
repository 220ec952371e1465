/*
 * Fills the community account spinner from a successful, non-empty account result, restores the
 * last chosen account and wires selection back to the adapter.
 */
package com.allania.ui.main.profile.adapters

import android.widget.ArrayAdapter
import com.allania.R
import com.allania.db.entities.account.Account
import com.allania.utility.extentions.setBackground
import com.allania.utility.result.Result

suspend fun bindCommunityAccounts(
    holder: ProfileGeneralAdapter.CommunityItemHolder,
    adapter: ProfileGeneralAdapter,
    result: Result<Array<Account>>
) {
    // On failure or an empty array nothing is touched, so the spinner keeps whatever it showed
    // before.
    if (result is Result.Success && result.data.isNotEmpty()) {
        // A single account gets the plain item background instead of the spinner one, so it
        // doesn't look like a choice.
        if (result.data.size == 1) {
            holder.binding.spinner.setBackground(adapter.parent.requireContext(), R.drawable.bg_profile_engagement_item)
        } else {
            holder.binding.spinner.setBackground(adapter.parent.requireContext(), R.drawable.bg_spinner)
        }

        val accountNames = ArrayList(result.data.map { it.name })
        // Requires that the spinner already holds an ArrayAdapter of strings; the cast fails
        // otherwise.
        val spinnerAdapter = holder.binding.spinner.adapter as ArrayAdapter<String>
        spinnerAdapter.clear()
        spinnerAdapter.addAll(accountNames)
        spinnerAdapter.notifyDataSetChanged()
        // Restores the previous choice by matching its id against the new array rather than
        // reusing an old position.
        adapter.lastSelectedAccountId?.let { lastAccountId ->
            holder.binding.spinner.setSelection(result.data.indexOfFirst { it.id == lastAccountId })
        }
        // The listener gets this same result, so selected positions map back to the accounts whose
        // names were just listed.
        holder.binding.spinner.onItemSelectedListener = AccountSelectionListener(adapter, result)
    }
}
