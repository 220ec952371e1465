package com.allania.db.entities.google_place

/**
 * Reply of the Places details web service.
 */
data class GeoResponse(
    val result: PlaceResult
)
