/*
 * Records a completed module with its coaching category and completion time, all three required.
 */
package com.allania.db.entities.engagement

import com.allania.db.entities.learning.enums.CoachingType
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class ModuleData(
    val moduleId: String,
    val category: CoachingType,
    val completionDate: Calendar
)
