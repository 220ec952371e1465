/*
 * Ordered, typed entry with a creation time; text, url, question and file are optional, and Moshi
 * generates its adapter.
 */
package com.allania.db.entities.learning

import com.allania.db.entities.File
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Item(
    val id:String,
    val type:SectionType,
    val order:Double,
    val text:String?,
    val url:String?,
    val question:Question?,
    val file:File?,
    val created: Calendar
)
