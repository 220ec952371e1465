/*
 * Holds eight required, non-null properties, read and written by the Moshi adapter the annotation
 * requests.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Thumbnail(
	val conversationId: String,
	val duration: Double,
	val height: Int,
	val id: String,
	val size: Int,
	val status: Int,
	val url: String,
	val width: Int
)
