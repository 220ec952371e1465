/*
 * Shows the user's ranking and the list of community members' engagement when the engagement
 * result succeeds.
 */
package com.allania.ui.main.profile.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import com.allania.R
import com.allania.api_retrofit.engagement.AccountEngagementResponse
import com.allania.utility.result.Result

suspend fun bindCommunityMembers(
    holder: ProfileGeneralAdapter.CommunityItemHolder,
    adapter: ProfileGeneralAdapter,
    result: Result<AccountEngagementResponse>
) {
    if (result is Result.Success) {
        // A new adapter is built on every successful bind, so the member list always reflects the
        // latest data.
        val accountEngagementAdapter = AccountEngagementAdapter(
            adapter.parent.requireContext(),
            adapter.accountUserClick
        )

        holder.binding.myRanking.text = adapter.parent.getString(R.string.my_ranking, result.data.userRanking)
        accountEngagementAdapter.setData(result.data.engagements)
        holder.binding.communityMembers.adapter = accountEngagementAdapter
        // A default LinearLayoutManager gives a vertical list.
        holder.binding.communityMembers.layoutManager = LinearLayoutManager(adapter.parent.requireActivity())
    }
}
