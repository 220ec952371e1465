/*
 * Turns an Android Location into latitude, longitude, epoch seconds and a timezone string. It also
 * converts to and from JSON through the Moshi adapter that Facade supplies.
 */
package com.allania.api_retrofit.location

import android.location.Location
import com.allania.facade.Facade
import com.allania.utility.Utils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationDto constructor(
    val lat: Double,
    val lon: Double,
    val time: Long,
    val timeZone: String,

    ) {

    fun toJson(): String = Facade.moshiAdapter(LocationDto::class.java).toJson(this)

    companion object {
        fun fromLocation(location: Location): LocationDto {
            // Location.time is in milliseconds, so dividing by 1000 gives whole seconds; for
            // example 1700000000999 becomes 1700000000.
            return LocationDto(
                    lat = location.latitude,
                    lon = location.longitude,
                    time = location.time / 1000,
                    timeZone = Utils.getGmtTimezone()
            )
        }

        fun fromJson(json: String): LocationDto {
            // The !! turns a JSON literal null into a NullPointerException instead of returning
            // null.
            return Facade.moshiAdapter(LocationDto::class.java).fromJson(json)!!
        }
    }
}
