/*
 * Holds a question's text, score and answers, plus a mutable selectedAnswer, and is serialized by
 * a Moshi-generated adapter.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(val id:String, val classId:String, val text:String?, val score:Int, val answers:List<Answer>, var selectedAnswer:Answer?)
