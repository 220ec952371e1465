/*
 * Mutable coaching type, medium and name for analytics events; the no-arg constructor fills fixed
 * placeholder values.
 */
package com.allania.analytics

import com.allania.db.entities.learning.enums.CoachingType
import com.allania.db.entities.learning.enums.Medium

data class Coaching(
    var coachingType: CoachingType,
    var coachingMedium: Medium,
    var coachingName: String
) {
    constructor() : this(CoachingType.Emotional, Medium.Exam, "")
}
