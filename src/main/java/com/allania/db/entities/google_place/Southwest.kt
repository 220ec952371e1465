/*
 * Southwest corner of a Viewport, stored as latitude and longitude.
 */
package com.allania.db.entities.google_place

data class Southwest(
    val lat: Double,
    val lng: Double
)
