/*
 * Converts Defibrillator objects to and from JSON objects with Moshi, handing string fields to
 * shared string adapters and the loc object to the Location adapter. Reading collects each known
 * key into a nullable local, skips unknown keys, then builds the object, failing if a required
 * field was absent. Writing emits the same nine keys in a fixed order, so its output reads back
 * through fromJson.
 */
package com.allania.db.entities.defibrillator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefibrillatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Defibrillator>() {

    /**
     * Indices follow this order and map to the when branches in fromJson, so adding or reordering
     * a key means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "address",
        "loc", "phone", "country", "city", "point_type", "openHours")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val locationAdapter: JsonAdapter<Location> =
            moshi.adapter<Location>(Location::class.java, emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "phone")

    override fun toString(): String = "GeneratedJsonAdapter(Defibrillator)"

    override fun fromJson(reader: JsonReader): Defibrillator {
        // Null here means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
        var id: String? = null
        var name: String? = null
        var address: String? = null
        var location: Location? = null
        var phone: String? = null
        var country: String? = null
        var city: String? = null
        var pointType: String? = null
        var openHours: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, while an absent field
                // is only caught after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                3 -> location = locationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("location", "loc", reader)

                // Optional fields accept an explicit null, and absent ones stay null as well.
                4 -> phone = nullableStringAdapter.fromJson(reader)
                5 -> country = nullableStringAdapter.fromJson(reader)
                6 -> city = nullableStringAdapter.fromJson(reader)
                7 -> pointType = nullableStringAdapter.fromJson(reader)
                8 -> openHours = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, reported by selectName as -1, are skipped together with their
                    // whole value so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only id and name fails here with missingProperty for
        // address.
        return Defibrillator(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            location = location ?: throw Util.missingProperty("location", "loc", reader),
            phone = phone,
            country = country,
            city = city,
            pointType = pointType,
            openHours = openHours
        )
    }

    override fun toJson(writer: JsonWriter, value_: Defibrillator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names mirror options, including loc and point_type, so the written JSON parses back
        // with the same field mapping.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("loc")
        locationAdapter.toJson(writer, value_.location)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("point_type")
        nullableStringAdapter.toJson(writer, value_.pointType)
        writer.name("openHours")
        nullableStringAdapter.toJson(writer, value_.openHours)
        writer.endObject()
    }
}
