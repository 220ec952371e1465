/*
 * Moshi adapter that reads and writes LocationDto as a JSON object with lat, lon, time and
 * timeZone. Reading walks the object once and matches each name against a precomputed options
 * table. Each value goes to a double, long or String adapter, and unknown names are skipped. The
 * DTO is built only after the whole object is read, so any absent field throws missingProperty.
 * Writing emits the four fields in a fixed order.
 */
package com.allania.api_retrofit.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [LocationDto].
 */
internal class LocationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationDto?>() {
    /**
     * selectName returns the position in this list, so 0 is lat, 1 is lon, 2 is time and 3 is
     * timeZone. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "time", "timeZone")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(),
            "lat")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timeZone")

    override fun fromJson(reader: JsonReader): LocationDto {
        // Each local stays null until its name is read; a repeated name overwrites the earlier
        // value, so the last one wins.
        var lat: Double? = null
        var lon: Double? = null
        var time: Long? = null
        var timeZone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    lat =
                            doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                }
                1 -> {
                    lon =
                            doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
                }
                2 -> {
                    time =
                            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                }
                3 -> {
                    timeZone =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeZone", "timeZone", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name's value must be consumed too, or the next hasNext would
                    // land mid-pair.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until all names are read. For example, {"lat":1,"lon":2,"time":3}
        // reaches here with timeZone null and throws missingProperty.
        return LocationDto(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader),
                timeZone = timeZone ?: throw Util.missingProperty("timeZone", "timeZone", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationDto?) {
        // This adapter writes only non-null values; a nullable value has to go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("timeZone")
        stringAdapter.toJson(writer, value_.timeZone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocationDto)"
}
