/*
 * Immutable file record with a required id, status, size and url; width, height and ownerId may be
 * null.
 */
package com.allania.db.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class File(
    val id: String,
    val status: Int,
    val size: Int,
    val url: String,
    val width: Int?,
    val height: Int?,
    val ownerId: String?
)
