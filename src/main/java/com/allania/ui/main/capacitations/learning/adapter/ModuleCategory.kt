/*
 * Pairs a coaching type with the string resource used as its heading.
 */
package com.allania.ui.main.capacitations.learning.adapter

import androidx.annotation.StringRes
import com.allania.db.entities.learning.enums.CoachingType

data class ModuleCategory(
    val category: CoachingType,
    @StringRes val title: Int
)
