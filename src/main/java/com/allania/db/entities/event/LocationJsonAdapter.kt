/*
 * Converts Location values to and from JSON objects with two required numeric keys, lat and lon.
 * One double adapter reads and writes both values, and the Location is built only after the whole
 * object has been read.
 */
package com.allania.db.entities.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * selectName returns 0 for "lat" and 1 for "lon", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

  /**
   * One primitive double adapter handles both coordinates; the "lat" label is only the name
   * reported for this lookup.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  override fun toString(): String {
    // 30 is the exact length: 21 characters for "GeneratedJsonAdapter(", 8 for "Location" and 1
    // for ")".
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): Location {
    reader.beginObject()
    var lat: Double? = null
    var lon: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        }

        1 -> {
          lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // lat is checked before lon, so an object missing both reports lat.
    return Location(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.endObject()
  }
}
