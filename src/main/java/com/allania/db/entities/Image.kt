/*
 * Immutable image record with a required file tag, size and url.
 */
package com.allania.db.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val fileTag: String,
    val size: Int,
    val url: String
)
