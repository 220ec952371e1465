/*
 * Converts a Location to JSON text and back. A null location is stored as the text null, which
 * fromJson maps back to null, so the round trip keeps nulls.
 */
package com.allania.db.converters

import com.allania.db.entities.event.Location
import com.squareup.moshi.JsonAdapter

class LocationConverter constructor(
    private val adapter: JsonAdapter<Location>
) {

    fun toJson(location: Location?): String? {
        // Calling toString on the nullable let result turns a null location into the four-letter
        // string "null", not a SQL NULL.
        return location?.let {
            adapter.toJson(location)
        }.toString()
    }


    fun fromJson(json: String?): Location? {
        return json?.let {
            // The literal "null" is matched before parsing so that the text written for a null
            // location decodes back to null.
            return if (json == "null") null
            else adapter.fromJson(json)
        }
    }
}
