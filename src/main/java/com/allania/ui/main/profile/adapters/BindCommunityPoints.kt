/*
 * Writes the user's point total into the points label, but only for a successful engagement
 * result.
 */
package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.db.entities.engagement.UserEngagement
import com.allania.utility.result.Result

suspend fun bindCommunityPoints(
    holder: ProfileGeneralAdapter.CommunityItemHolder,
    adapter: ProfileGeneralAdapter,
    result: Result<UserEngagement>
) {
    // The points value fills the profile_points format string.
    if (result is Result.Success) holder.binding.myPoints.text = adapter.parent.getString(
        R.string.profile_points,
        result.data.points
    )
}
