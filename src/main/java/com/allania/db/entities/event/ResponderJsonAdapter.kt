/*
 * Converts a Responder to and from a JSON object whose keys differ from the Kotlin property names,
 * with status mapped to serverStatus and recipient to responder. fromJson collects each known key
 * into a local nullable slot and skips unknown keys, then builds the Responder only once every
 * slot is filled. toJson writes all five keys back. Both directions hand values to sub-adapters
 * taken once from the Moshi instance at construction.
 */
package com.allania.db.entities.event

import com.allania.db.entities.user.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Calendar

/**
 * JSON adapter for [Responder] class
 */

class ResponderJsonAdapter(moshi: Moshi): JsonAdapter<Responder>() {
    /**
     * Position in this list is the index selectName returns, so the branches in fromJson depend on
     * this exact order: 0 status, 1 sender, 2 recipient, 3 created, 4 updated.
     */
    private val options = JsonReader.Options.of(
        "status",
        "sender",
        "recipient",
        "created",
        "updated"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "serverStatus"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "sender"
    )
    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(),
        "responder"
    )
    /**
     * One Calendar adapter serves both created and updated; Moshi has no built-in Calendar
     * support, so the Moshi passed in must already hold one or this lookup throws.
     */
    private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(
        Calendar::class.java,
        emptySet(),
        "created")

    /**
     * Keys may arrive in any order, and a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Responder? {
        var serverStatus: Int? = null
        var sender: Long? = null
        var responder: User? = null
        var created: Calendar? = null
        var updated: Calendar? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull, naming both the
                    // property and its JSON key, rather than being treated as absent.
                    serverStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serverStatus",
                        "status",
                        reader
                    )
                }
                1 -> {
                    sender = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sender",
                        "sender",
                        reader
                    )
                }
                2 -> {
                    responder = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "responder",
                        "recipient",
                        reader
                    )
                }
                3 -> {
                    created = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "created",
                        "created",
                        reader
                    )
                }
                4 -> {
                    updated = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updated",
                        "updated",
                        reader
                    )
                }
                -1 -> {
                    // An unknown key such as "extra" gets index -1 and is dropped along with its
                    // whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its slot null, so missingProperty is thrown here; an
        // object holding only status and sender fails on recipient.
        return Responder(
            serverStatus = serverStatus ?: throw Util.missingProperty(
                "serverStatus",
                "status",
                reader
            ),
            sender = sender ?: throw Util.missingProperty(
                "sender",
                "sender",
                reader
            ),
            responder = responder ?: throw Util.missingProperty(
                "responder",
                "recipient",
                reader
            ),
            created = created ?: throw Util.missingProperty(
                "created",
                "created",
                reader
            ),
            updated = updated ?: throw Util.missingProperty(
                "updated",
                "updated",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter,value_: Responder?) {
        // Writing null is refused; callers needing JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // Output always carries all five keys, in the same order as the options list.
            writer.beginObject()
            writer.name("status")
            intAdapter.toJson(writer, value_.serverStatus)
            writer.name("sender")
            longAdapter.toJson(writer, value_.sender)
            writer.name("recipient")
            userAdapter.toJson(writer, value_.responder)
            writer.name("created")
            calendarAdapter.toJson(writer, value_.created)
            writer.name("updated")
            calendarAdapter.toJson(writer, value_.updated)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 31 is the exact length of the result: 21 characters of prefix, 9 for Responder
        // and 1 for the closing parenthesis.
        val toString = StringBuilder(31).append("GeneratedJsonAdapter(").append("Responder").append(')').toString()
        return toString
    }

}
