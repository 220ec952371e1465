/*
 * Models a module of classes together with the user's coaching records. Assigning
 * userCoachingItems, which is named userCoaching in JSON, hands each class its matching record.
 * The derived counts and percentage then read the classes' exam state.
 */
package com.allania.db.entities.learning

import com.allania.db.entities.learning.enums.CoachingType
import com.allania.utility.extentions.percent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class LModule (
    val id: String,
    val category: CoachingType,
    val classes: List<LClass>,
    val description: String,
    val name: String,
    val order: Double,
    val created: Calendar
){
    @Json(name = "userCoaching")
    var userCoachingItems: MutableList<UserCoaching> = mutableListOf()
    set(value) {
        field = value
        // Only classes with a matching coachingId are updated, and a class without a match keeps
        // its earlier record. If coachingIds are duplicated, the first match wins.
        classes.forEach { lcass ->
            val its_user_coaching = value.firstOrNull { it.coachingId == lcass.id }
            its_user_coaching?.let {
                lcass.userCoaching = it
            }
        }
    }

    val finishedClasses: Int get() = classes.filter { it.isPassedExam }.count()
    val accomplishPercent: Int get() = classes.size.percent(finishedClasses)
    val isModuleFinished get() = accomplishPercent == 100
}
