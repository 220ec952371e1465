/*
 * Extension properties and functions summarize a list of LModule: how many modules sit at 100
 * accomplishPercent, class totals, percentages through the percent helper, and lookups by id. Both
 * lookups throw IllegalStateException through error() when no module has the id.
 */
package com.allania.db.entities.learning

import com.allania.db.entities.learning.enums.CoachingType
import com.allania.utility.extentions.percent

/**
 * An empty list gives false even though the count matches the size (0 == 0). The isNotEmpty check
 * is what stops an empty category from counting as finished; three modules all at 100 give true.
 */
val List<LModule>.isCategoryFinished get() =
    count { it.accomplishPercent == 100 } == size && isNotEmpty()

val List<LModule>.finishedModules get() =
    count { it.accomplishPercent == 100 }

val List<LModule>.numOfClasses get() =
    sumBy { it.classes.size }

val List<LModule>.numOfFinishedClasses get() =
    sumBy(LModule::finishedClasses)

val List<LModule>.percent get() =
    size.percent(finishedModules)

val List<LModule>.finishPercent get() =
    numOfClasses.percent(numOfFinishedClasses)

fun List<LModule>.modules(category: CoachingType) = filter { it.category == category }

// Index of the module within its own category, checked in the order Physical, Emotional, Violence
fun List<LModule>.getMedalIndex(moduleId: String): Int{
    modules(CoachingType.Physical).run {
        if (isNotEmpty())
            indexOfFirst { it.id == moduleId }.takeIf { it != -1 }?.let {
                return it
            }
    }
    modules(CoachingType.Emotional).run {
        if (isNotEmpty())
            indexOfFirst { it.id == moduleId }.takeIf { it != -1 }?.let {
                return it
            }
    }
    modules(CoachingType.Violence).run {
        if (isNotEmpty())
            indexOfFirst { it.id == moduleId }.takeIf { it != -1 }?.let {
                return it
            }
    }
    // Reached only when none of the Physical, Emotional or Violence modules has this id. The
    // returned index is relative to that category, not to the whole list.
    error("Module must exist")
}

fun List<LModule>.getModule(moduleId: String) =
    find { it.id == moduleId } ?: error("Module must exist")
