/*
 * Rebuilds the medal grid from the passed modules in a user engagement result. Each medal's icon
 * comes from the module's medal index and category. A tap reports the module, the icon and the
 * module's position within its category.
 */
package com.allania.ui.main.profile.adapters

import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayoutManager
import com.allania.db.entities.engagement.ModuleData
import com.allania.db.entities.engagement.UserEngagement
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.getMedalIndex
import com.allania.db.entities.learning.getModule
import com.allania.utility.extentions.getIcon
import com.allania.utility.result.Result

class GainsMedalsCallback(
    private val holder: ProfileGeneralAdapter.GainsItemHolder,
    private val adapter: ProfileGeneralAdapter,
    private val modules: Result.Success<List<LModule>>
): (Result.Success<UserEngagement>) -> Unit {

    override fun invoke(result: Result.Success<UserEngagement>) {
        // Clearing first keeps repeated invocations from stacking duplicate medals.
        holder.binding.medalsLayout.removeAllViews()

        holder.binding.seeAllText.setOnClickListener {
            adapter.seeAllGainsClick?.invoke()
        }

        // Ids restart at 1 on each rebuild, giving the medals ids 1, 2, 3 and so on in order.
        var id = 0
        result.data.modulesPassed.forEach { moduleData: ModuleData ->
            val imageView = ImageView(adapter.parent.requireContext()).also {
                it.id = ++id
                val gainMedal = getIcon(
                    position = modules.data.getMedalIndex(
                        moduleId = moduleData.moduleId
                    ),
                    coachingType = moduleData.category
                )
                it.setImageResource(gainMedal)
                // Each medal starts at a quarter of the value from getScreenWith, so 270 px when
                // that value is 1080. flexGrow then stretches the medals to fill a row.
                val paramsMedal = FlexboxLayoutManager.LayoutParams(adapter.getScreenWith() / 4, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT)
                paramsMedal.flexGrow = 1f
                it.layoutParams = paramsMedal
                it.setOnClickListener {
                    // Position counts only modules of the same category. For [A(X), B(Y), C(X)],
                    // tapping C's medal filters to [A, C] and gives 1.
                    val position = modules.data.filter { it.category == moduleData.category }.indexOfFirst { it.id == moduleData.moduleId }
                    adapter.onRecentMedalClick?.invoke(modules.data.getModule(moduleData.moduleId), gainMedal, position)
                }
            }
            holder.binding.medalsLayout.addView(imageView)
        }
    }
}
