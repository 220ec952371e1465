/*
 * Reads and writes HelpContact as a JSON object through Moshi, passing each field to a per-type
 * adapter taken from the Moshi instance at construction. fromJson gathers fields by name into
 * locals and records in a bit mask whether profileId appeared. It then calls either the primary
 * constructor or, by reflection, the defaults constructor, so an absent profileId gets its
 * declared default. toJson always writes all three names, null values included.
 */
package com.allania.db.entities.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HelpContactJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HelpContact>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is userId, 1 is mobile, 2 is
     * profileId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "mobile", "profileId")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "userId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "mobile")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "profileId")

    /**
     * The reflected defaults constructor is looked up on first need and cached here for later
     * reads.
     */
    @Volatile
    private var constructorRef: Constructor<HelpContact>? = null

    override fun toString(): String = "GeneratedJsonAdapter(HelpContact)"

    override fun fromJson(reader: JsonReader): HelpContact? {
        var userId: Long? = null
        var mobile: String? = null
        var profileId: String? = null
        // A set bit means "use the default", and all bits start set. Reading profileId clears bit
        // 2 (value 4), so -1 and 0xfffffffb gives 0xfffffffb and the direct constructor path is
        // taken.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableLongAdapter.fromJson(reader)
                1 -> {
                    // A JSON null for mobile fails at once, while a missing mobile is only
                    // reported after the object ends.
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                }
                2 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("RemoveRedundantQualifierName")
        if (mask1 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return HelpContact(userId, mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                    profileId)
        } else {
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<HelpContact> = this.constructorRef ?: HelpContact::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask1 is still all ones on this path, so the constructor applies profileId's default
            // of null.
            val instance = localConstructor.newInstance(
                    userId,
                    mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                    profileId,
                    mask1,
                    /*DefaultConstructorMarker*/null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: HelpContact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableLongAdapter.toJson(writer, value.userId)
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value.profileId)
        writer.endObject()
    }
}
