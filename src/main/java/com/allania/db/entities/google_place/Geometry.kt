/*
 * Holds the single Location a PlaceResult reaches through its geometry field.
 */
package com.allania.db.entities.google_place

data class Geometry(
    val location: Location
)
