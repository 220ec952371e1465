/*
 * Immutable record of id, correctness flag, order, questionId and text, serialized by Moshi.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Answer(
    val id:String,
    val correct:Boolean,
    val order:Double,
    val questionId:String,
    val text:String
)
