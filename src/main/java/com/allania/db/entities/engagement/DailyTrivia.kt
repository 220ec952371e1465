/*
 * Declares the trivia record, whose answers list defaults to empty when omitted.
 */
package com.allania.db.entities.engagement

import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class DailyTrivia(
    val id: String,
    val question: String,
    val relatedClass: String?,
    val created: Calendar,
    val answers: List<TriviaAnswer> = emptyList()
)
