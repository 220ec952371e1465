/*
 * Mutable record of a user's coaching score. id maps to the JSON key _id, and performedAt needs a
 * Calendar adapter from Moshi.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class UserCoaching(
	@Json(name = "_id") var id: String,
	var userId: Long,
	var coachingId: String,
	var score: Int,
	var performedAt: Calendar
)
