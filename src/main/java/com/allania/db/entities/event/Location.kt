/*
 * A latitude and longitude pair that Moshi reads and writes as JSON.
 */
package com.allania.db.entities.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val lat: Double,
    val lon: Double
)
