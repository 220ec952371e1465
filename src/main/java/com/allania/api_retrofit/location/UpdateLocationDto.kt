/*
 * Location update payload, with a required current location and app version, and an optional
 * previous location and list of missed locations.
 */
package com.allania.api_retrofit.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLocationDto(
    val current: LocationDto,
    val previous: LocationDto?,
    val appVersion: String,
    val missed: List<LocationDto>?
)
