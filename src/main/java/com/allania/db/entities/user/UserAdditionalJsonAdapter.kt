/*
 * Converts UserAdditional objects to and from JSON objects with Moshi. The adapters for each value
 * type are obtained once at construction and shared by both directions. fromJson matches each name
 * by its index in a fixed option list and reads the value into a local nullable holder. It rejects
 * explicit JSON nulls for every field except relationship, then copies only the values that were
 * present onto a freshly constructed object. toJson writes all six fields in a fixed order.
 */
package com.allania.db.entities.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Auto generated adapter for UserAdditional from json to kotlin object
 */
class UserAdditionalJsonAdapter(moshi: Moshi) : JsonAdapter<UserAdditional>() {
    /**
     * The option indices must match the branches in fromJson, from 0 for eventsCount to 5 for
     * violenceEventsCount; reordering the names without the branches would send values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventsCount", "id", "physicalEventsCount",
        "relationship", "userId", "violenceEventsCount"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventsCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This one adapter is shared by physicalEventsCount, userId and violenceEventsCount.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "physicalEventsCount")
    /**
     * relationship is the only field that is allowed to be a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "relationship")

    override fun fromJson(reader: JsonReader): UserAdditional {
        reader.beginObject()
        var eventsCount: Int? = null
        var id: String? = null
        var physicalEventsCount: Long? = null
        var relationship: String? = null
        // The holder is null both when the key is absent and when it is an explicit null, so this
        // flag is what tells those two cases apart.
        var relationshipSet = false
        var userId: Long? = null
        var violenceEventsCount: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a non-null field throws the JsonDataException built by
                    // Util.unexpectedNull instead of keeping the default.
                    eventsCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "eventsCount",
                            "eventsCount",
                            reader
                        )
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    physicalEventsCount =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "physicalEventsCount",
                            "physicalEventsCount",
                            reader
                        )
                }
                3 -> {
                    // This may store null, and the flag below records that the key was still seen.
                    relationship = nullableStringAdapter.fromJson(reader)
                    relationshipSet = true
                }
                4 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                5 -> {
                    violenceEventsCount =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "violenceEventsCount",
                            "violenceEventsCount",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON keep the value the no-argument constructor gave them; for
        // example, {"id":"a"} changes only id.
        val result = UserAdditional()
        result.eventsCount = eventsCount ?: result.eventsCount
        result.id = id ?: result.id
        result.physicalEventsCount = physicalEventsCount ?: result.physicalEventsCount
        // {"relationship":null} clears the field, while an absent key leaves the constructor's
        // value.
        if (relationshipSet) {
            result.relationship = relationship
        }
        result.userId = userId ?: result.userId
        result.violenceEventsCount = violenceEventsCount ?: result.violenceEventsCount
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserAdditional?) {
        if (value_ == null) {
            // A null object cannot be written here; callers must wrap the adapter with nullSafe()
            // to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventsCount")
        intAdapter.toJson(writer, value_.eventsCount)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("physicalEventsCount")
        longAdapter.toJson(writer, value_.physicalEventsCount)
        writer.name("relationship")
        // This writes JSON null when relationship is null.
        nullableStringAdapter.toJson(writer, value_.relationship)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("violenceEventsCount")
        longAdapter.toJson(writer, value_.violenceEventsCount)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is only the builder's starting capacity; the result is
        // "GeneratedJsonAdapter(UserAdditional)".
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("UserAdditional")
            append(')')
        }
    }
}
