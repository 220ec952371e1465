/*
 * Holds a defibrillator record mapped to JSON by DefibrillatorJsonAdapter, and derives a map
 * position from its location for matching against map markers.
 */
package com.allania.db.entities.defibrillator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Defibrillator(
    val id: String,
    var name: String,
    var address: String,
    @Json(name = "loc")
    var location: Location,
    var phone: String?,
    var country: String?,
    var city: String?,
    @Json(name = "point_type")
    var pointType: String?,
    var openHours: String?,
) {
    /**
     * Set once at construction from coordinates 0 and 1, in that order as latitude and longitude;
     * fewer than two values throws, and reassigning location later leaves it unchanged.
     */
    val latLng = LatLng(location.coordinates[0], location.coordinates[1])
    fun equalsTo(marker: Marker): Boolean {
        return marker.position == this.latLng
    }
}
