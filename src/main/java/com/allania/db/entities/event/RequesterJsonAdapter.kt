/*
 * Converts Requester objects to and from JSON objects with Moshi. Reading matches each key against
 * a fixed table of sixteen names and hands value parsing to per-type adapters taken from the Moshi
 * instance at construction. Parsed values are held in local nullable variables until the object
 * closes, and then a Requester is built. Building fails if any of the sixteen properties was
 * absent. Writing emits all sixteen properties in the same order as the name table, reusing the
 * same adapters.
 */
package com.allania.db.entities.event

import com.allania.api.model.Skill
import com.allania.db.entities.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RequesterJsonAdapter(moshi: Moshi) : JsonAdapter<Requester>() {

    override fun toString(): String = "GeneratedJsonAdapter(Requester)"

    /**
     * The position of each name is the index selectName returns in fromJson, so "lat" is 8 and
     * "userId" is 15; reordering this list without reordering the when branches would send values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "avatarFile", "birthday", "conditions", "gender", "id", "images", "language", "lat", "lon", "mobile", "my_rating", "name", "rating", "skills", "userId")

    /**
     * Shared by all five string properties: avatar, avatarFile, language, mobile and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")

    /**
     * Shared by birthday, gender, id, my_rating, rating and userId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "birthday")

    /**
     * The element type uses the boxed Integer class because a generic type argument cannot be a
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "conditions")

    private val listOfImageAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")

    /**
     * Shared by lat and lon.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    private val listOfSkillAdapter: JsonAdapter<List<Skill>> = moshi.adapter(Types.newParameterizedType(List::class.java, Skill::class.java), emptySet(), "skills")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. An explicit
     * JSON null for a known key throws at once through unexpectedNull, instead of being reported
     * later as a missing property.
     */
    override fun fromJson(reader: JsonReader): Requester {
        // Every local starts as null, so after the loop a null means the key never appeared.
        var avatar: String? = null
        var avatarFile: String? = null
        var birthday: Int? = null
        var conditions: List<Int>? = null
        var gender: Int? = null
        var id: Int? = null
        var images: List<Image>? = null
        var language: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var mobile: String? = null
        var my_rating: Int? = null
        var name: String? = null
        var rating: Int? = null
        var skills: List<Skill>? = null
        var userId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The result is the key's index in options, or -1 when the name is not in the table.
            when (reader.selectName(options)) {
                0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                1 -> avatarFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarFile", "avatarFile", reader)
                2 -> birthday = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday", "birthday", reader)
                3 -> conditions = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conditions", "conditions", reader)
                4 -> gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                5 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                6 -> images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                7 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                8 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                9 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
                10 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                11 -> my_rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("my_rating", "my_rating", reader)
                12 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                13 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                14 -> skills = listOfSkillAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skills", "skills", reader)
                15 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    // This discards the whole value, including any nested array or object, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks run only after the closing brace has been consumed, that is,
        // after the entire object has been read.
        reader.endObject()
        // The checks run in argument order, so only the first absent property is reported; JSON
        // lacking both gender and lon throws for gender.
        return Requester(
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            avatarFile = avatarFile ?: throw Util.missingProperty("avatarFile", "avatarFile", reader),
            birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
            conditions = conditions ?: throw Util.missingProperty("conditions", "conditions", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
            mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
            my_rating = my_rating ?: throw Util.missingProperty("my_rating", "my_rating", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            skills = skills ?: throw Util.missingProperty("skills", "skills", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    /**
     * A null value is rejected outright; callers that need to write null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Requester?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("avatarFile")
        stringAdapter.toJson(writer, value_.avatarFile)
        writer.name("birthday")
        intAdapter.toJson(writer, value_.birthday)
        writer.name("conditions")
        listOfIntAdapter.toJson(writer, value_.conditions)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value_.images)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("my_rating")
        intAdapter.toJson(writer, value_.my_rating)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("skills")
        listOfSkillAdapter.toJson(writer, value_.skills)
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
