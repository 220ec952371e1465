/*
 * Holds one trivia answer choice, with Moshi generating its JSON adapter.
 */
package com.allania.db.entities.engagement

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TriviaAnswer(
    val id: String,
    val text: String,
    val order: Double,
    val correct: Boolean
)
