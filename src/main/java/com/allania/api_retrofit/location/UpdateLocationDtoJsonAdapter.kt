/*
 * Converts UpdateLocationDto to and from a JSON object using Moshi. Reading matches each key
 * against a fixed name list and hands the value to an adapter for its type. It skips unknown keys,
 * and it fails if current or appVersion is null or absent. Writing names all four properties in a
 * fixed order.
 */
package com.allania.api_retrofit.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class UpdateLocationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateLocationDto>() {

    /**
     * selectName returns an index into this list, so the order of these names must match when
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current", "previous", "appVersion",
            "missed")

    private val locationDtoAdapter: JsonAdapter<LocationDto> = moshi.adapter(LocationDto::class.java,
            emptySet(), "current")

    /**
     * This resolves the same LocationDto type as locationDtoAdapter. Only the Kotlin nullability
     * differs, and that decides whether fromJson rejects a null result.
     */
    private val nullableLocationDtoAdapter: JsonAdapter<LocationDto?> =
            moshi.adapter(LocationDto::class.java, emptySet(), "previous")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appVersion")

    private val nullableListOfLocationDtoAdapter: JsonAdapter<List<LocationDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LocationDto::class.java),
            emptySet(), "missed")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdateLocationDto").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateLocationDto {
        var current: LocationDto? = null
        var previous: LocationDto? = null
        var appVersion: String? = null
        var missed: List<LocationDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name that is not in options.
            when (reader.selectName(options)) {
                // A JSON null for current throws here straight away, instead of being stored and
                // reported later as a missing property.
                0 -> current = locationDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current",
                        "current", reader)
                1 -> previous = nullableLocationDtoAdapter.fromJson(reader)
                2 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
                        "appVersion", reader)
                3 -> missed = nullableListOfLocationDtoAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, so that the loop goes
                    // on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"current":{...},"appVersion":"1"} yields previous and missed as null.
        // Leaving out appVersion throws missingProperty after the object has been read.
        return UpdateLocationDto(
                current = current ?: throw Util.missingProperty("current", "current", reader),
                previous = previous,
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion",
                        reader),
                missed = missed
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateLocationDto?) {
        // A null top-level value is rejected, so callers writing nullable values must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        locationDtoAdapter.toJson(writer, value_.current)
        writer.name("previous")
        nullableLocationDtoAdapter.toJson(writer, value_.previous)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("missed")
        nullableListOfLocationDtoAdapter.toJson(writer, value_.missed)
        writer.endObject()
    }
}
