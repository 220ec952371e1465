/*
 * Converts UserCoaching records to and from JSON objects through Moshi. fromJson reads the keys in
 * any order and matches each one against options by index. It hands the value to a shared per-type
 * adapter and keeps the result in a nullable local. UserCoaching is built only after the object
 * closes, so a key given as null fails at once, while an absent key fails only at the end. toJson
 * writes the same five keys in a fixed order and maps the id property to the "_id" key.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Calendar

class UserCoachingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserCoaching>() {
  /**
   * Each key's position here is the index that selectName returns, so reordering this list means
   * renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "userId", "coachingId",
      "score", "performedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "score")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "performedAt")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserCoaching").append(')') }

  override fun fromJson(reader: JsonReader): UserCoaching {
    var id: String? = null
    var userId: Long? = null
    var coachingId: String? = null
    var score: Int? = null
    var performedAt: Calendar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON key "_id" fills the id property, and an explicit null throws a
        // JsonDataException that names both.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        2 -> coachingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coachingId",
            "coachingId", reader)
        3 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)
        4 -> performedAt = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "performedAt", "performedAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required: for input {"_id":"a","userId":1} the checks pass id and userId,
    // then throw a missing-property error at coachingId. If a key appears twice, the later value
    // is kept.
    return UserCoaching(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        coachingId = coachingId ?: throw Util.missingProperty("coachingId", "coachingId", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        performedAt = performedAt ?: throw Util.missingProperty("performedAt", "performedAt",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserCoaching?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options, and id goes under "_id" so fromJson can read
    // the output back.
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("coachingId")
    stringAdapter.toJson(writer, value_.coachingId)
    writer.name("score")
    intAdapter.toJson(writer, value_.score)
    writer.name("performedAt")
    calendarAdapter.toJson(writer, value_.performedAt)
    writer.endObject()
  }
}
