/*
 * Rectangle bounded by a northeast corner and a southwest corner.
 */
package com.allania.db.entities.google_place

data class Viewport(
    val northeast: Northeast,
    val southwest: Southwest
)
