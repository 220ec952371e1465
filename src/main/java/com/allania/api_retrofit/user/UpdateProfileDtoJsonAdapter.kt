/*
 * Converts UpdateProfileDto to and from a JSON object with seven fixed keys, handing each value to
 * a Moshi adapter built once in the constructor. Reading collects the values into locals and then
 * applies them to a freshly constructed UpdateProfileDto, so any key that is absent keeps that
 * object's default. Writing always emits all seven keys in the same order.
 */
package com.allania.api_retrofit.user

import com.allania.api.model.Skill
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Calendar

class UpdateProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileDto>() {

  /**
   * The position of each key here is the index that selectName returns, so the branches in
   * fromJson must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthday", "email", "gender",
      "language", "name", "placeId", "skills")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "birthday")

  /**
   * Shared by email and placeId, which are the only keys that accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Reused for gender, language and name. The callers turn a null from this adapter into a
   * JsonDataException.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gender")

  private val listOfSkillAdapter: JsonAdapter<List<Skill>> = moshi.adapter(Types.newParameterizedType(List::class.java, Skill::class.java), emptySet(), "skills")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UpdateProfileDto").append(')') }

  override fun fromJson(reader: JsonReader): UpdateProfileDto {
    var birthday: Calendar? = null
    var email: String? = null
    // The Set flags tell an explicit null apart from a missing key: {"email":null} clears email,
    // while leaving the key out keeps the default.
    var emailSet = false
    var gender: String? = null
    var language: String? = null
    var name: String? = null
    var placeId: String? = null
    var placeIdSet = false
    var skills: List<Skill>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null birthday is rejected with an exception instead of being kept, unlike email and
          // placeId.
          birthday = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
              "birthday", reader)
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          emailSet = true
        }
        2 -> {
          gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
        }
        3 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        5 -> {
          placeId = nullableStringAdapter.fromJson(reader)
          placeIdSet = true
        }
        6 -> {
          skills = listOfSkillAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skills", "skills", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For the non-null keys, a missing value falls back to the property's initial value through
    // the elvis operator, so {"name":"A"} changes only name.
    return UpdateProfileDto().apply {
      this.birthday = birthday ?: this.birthday
      if (emailSet) {
        this.email = email
      }
      this.gender = gender ?: this.gender
      this.language = language ?: this.language
      this.name = name ?: this.name
      if (placeIdSet) {
        this.placeId = placeId
      }
      this.skills = skills ?: this.skills
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are written every time, in the same order as the options list, and absent
    // values are not skipped.
    writer.beginObject()
    writer.name("birthday")
    calendarAdapter.toJson(writer, value_.birthday)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("placeId")
    nullableStringAdapter.toJson(writer, value_.placeId)
    writer.name("skills")
    listOfSkillAdapter.toJson(writer, value_.skills)
    writer.endObject()
  }
}
