/*
 * Fixed location-tracking profiles, each pairing an update interval in seconds, a minimum distance
 * and an accuracy, turned once per constant into SmartLocation LocationParams.
 */
package com.allania.enums

import io.nlopez.smartlocation.location.config.LocationAccuracy
import io.nlopez.smartlocation.location.config.LocationParams

/**
 * Defines an enum for location request scenarios.
 *
 */
enum class LocationScenario(
    seconds: Long,
    val distanceMeters: Float,
    accuracy: LocationAccuracy
) {

    /**
     * For example BACKGROUND: 60 * 5 = 300 seconds, so timeMillis is 300000, with updates after
     * 500 meters.
     */
    BACKGROUND(60 * 5L, 500.0f, LocationAccuracy.MEDIUM),
    FRONT(30L, 20.0f, LocationAccuracy.MEDIUM),
    EMERGENCY(10L, 5.0f, LocationAccuracy.HIGH);

    /**
     * Value in milis based on seconds param
     *
     */
    var timeMillis: Long = seconds * 1000L

    /**
     * Location request parameters
     */
    val params: LocationParams = LocationParams.Builder()
        .setAccuracy(accuracy)
        .setDistance(distanceMeters)
        .setInterval(timeMillis).build()


    override fun toString(): String {
        return "${super.toString()} (millis: ${timeMillis}, distance: ${distanceMeters})"
    }

}
