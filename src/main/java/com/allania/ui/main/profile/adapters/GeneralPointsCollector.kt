/*
 * Writes the points from a user engagement result into the points label of a general profile item,
 * formatting the string through the adapter's parent.
 */
package com.allania.ui.main.profile.adapters

import com.allania.R
import com.allania.databinding.ItemProfileGeneralBinding
import com.allania.db.entities.engagement.UserEngagement
import com.allania.utility.result.Result

internal class GeneralPointsCollector constructor(private val binding: ItemProfileGeneralBinding,
                               private val adapter: ProfileGeneralAdapter){

    operator fun invoke(result: Result<UserEngagement>) {
        // Any result other than Success leaves the label as it was.
        if (result is Result.Success){
            result.data.let {
                binding.points.text = adapter.parent.getString(R.string.profile_points, it.points)
            }
        }
    }
 }
