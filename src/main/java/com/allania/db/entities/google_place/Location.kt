/*
 * Holds one latitude and longitude pair as two double values.
 */
package com.allania.db.entities.google_place

data class Location(
    val lat: Double,
    val lng: Double
)
