/*
 * Converts between JSON objects and Account. fromJson matches each key against a fixed name table,
 * collects values into nullable locals and builds the Account only after the object closes. toJson
 * writes all six keys in a fixed order. The delegate adapters are looked up from Moshi once at
 * construction and shared by both directions. accountId, accountName and certificate throw when
 * null or absent, while description, image and url accept either.
 */
package com.allania.db.entities.account

import com.allania.db.entities.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {

    /**
     * Each name's position is the case number selectName returns in fromJson, so this order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId",
            "accountName",
            "certificate",
            "description",
            "image",
            "url")

    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "id")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, kotlin.collections.emptySet(), "certificate")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "description")
    private val nullableListOfImageAdapter = moshi.adapter<List<Image>>(Types.newParameterizedType(List::class.java, Image::class.java),
            kotlin.collections.emptySet(),
            "image")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Account {

        var id: String? = null
        var name: String? = null
        var certificate: Boolean? = null
        var description: String? = null
        var image: List<Image>? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails at once, naming both the property and the
                // JSON key; "accountId": null throws before later keys are read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "accountId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "accountName", reader)
                2 -> certificate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("certificate", "certificate", reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> image = nullableListOfImageAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required values are checked only after the whole object is read, so keys may come in any
        // order; a repeated key keeps its last value.
        return Account(
                id = id ?: throw Util.missingProperty("id", "accountId", reader),
                name = name ?: throw Util.missingProperty("name", "accountName", reader),
                certificate = certificate ?: throw Util.missingProperty("certificate", "certificate", reader),
                description = description,
                image = image,
                url = url
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("accountName")
        stringAdapter.toJson(writer, value_.name)
        writer.name("certificate")
        booleanAdapter.toJson(writer, value_.certificate)
        writer.name("description")
        // Optional fields go to their delegates even when null, and their key name is always
        // written first.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image")
        nullableListOfImageAdapter.toJson(writer, value_.image)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Account)"
}
