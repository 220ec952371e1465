/*
 * Holds a DailyTrivia that may be null, wrapping it for responses.
 */
package com.allania.db.entities.engagement

data class DailyTriviaResponse(
    val dailyTrivia: DailyTrivia?
)
