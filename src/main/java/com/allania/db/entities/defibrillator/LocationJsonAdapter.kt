/*
 * Reads and writes Location as a JSON object with type and coordinates keys, handing the enum and
 * the double array to Moshi adapters; both keys are required.
 */
package com.allania.db.entities.defibrillator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * Index 0 is type and 1 is coordinates, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

    private val locationTypeAdapter: JsonAdapter<LocationType> =
            moshi.adapter<LocationType>(LocationType::class.java, emptySet(), "type")

    private val doubleArrayAdapter: JsonAdapter<DoubleArray> =
            moshi.adapter<DoubleArray>(DoubleArray::class.java, emptySet(), "coordinates")

    override fun toString(): String = "GeneratedJsonAdapter(Location)"

    override fun fromJson(reader: JsonReader): Location {
        var type: LocationType? = null
        var coordinates: DoubleArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = locationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // An explicit null array throws here; an empty array is accepted, though
                // Defibrillator needs at least two values.
                1 -> coordinates = doubleArrayAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("coordinates", "coordinates", reader)

                -1 -> {
                    // Extra keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type or coordinates key throws missingProperty only after the whole object has
        // been read.
        return Location(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes type then coordinates, matching the keys fromJson reads.
        writer.beginObject()
        writer.name("type")
        locationTypeAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        doubleArrayAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }
}
