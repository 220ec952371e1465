/*
 * Result of submitCorrectTrivia: the updated engagement and a nullable daily trivia that callers
 * must null-check.
 */
package com.allania.api_retrofit.engagement

import com.allania.db.entities.engagement.DailyTrivia
import com.allania.db.entities.engagement.UserEngagement

data class TriviaResult(
    val userEngagement: UserEngagement,
    val dailyTrivia: DailyTrivia?
)
