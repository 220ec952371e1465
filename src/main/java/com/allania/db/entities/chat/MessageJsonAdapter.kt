/*
 * Converts between JSON objects and Message, with all six fields required. fromJson reads keys in
 * any order into nullable locals, skips unknown keys and builds the Message only once the object
 * closes. toJson writes the six keys in constructor order. The String, Long and Int delegates are
 * looked up once from Moshi and reused on every call.
 */
package com.allania.db.entities.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {

    /**
     * A name's position is the index selectName returns, matching the when branches below;
     * reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "conversationId",
            "created",
            "message",
            "sender",
            "type")

    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "id")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, kotlin.collections.emptySet(), "created")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "sender")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Message {

        var id: String? = null
        var conversationId: String? = null
        var created: Long? = null
        var message: String? = null
        var sender: Int? = null
        var type: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null on any key throws at once, before the remaining keys are read;
                // an absent key is caught only after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversationId", reader)
                2 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                3 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                4 -> sender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "sender", reader)
                5 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key, so
                    // an extra pair such as "read": true is dropped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each missing key throws with both its property and JSON name; with duplicated keys, the
        // last value read wins.
        return Message(id = id ?: throw Util.missingProperty("id", "id", reader),
                conversationId = conversationId
                        ?: throw Util.missingProperty("conversationId", "conversationId", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fields are non-null, so every key is always written with a value.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("conversationId")
        stringAdapter.toJson(writer, value_.conversationId)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("sender")
        intAdapter.toJson(writer, value_.sender)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Message)"
}
