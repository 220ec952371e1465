/*
 * Holds a section's items and a Double order value, serialized through Moshi's generated adapter.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section(val id:String, val items:List<Item>, val order:Double)
