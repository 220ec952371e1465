/*
 * Converts UserEngagement to and from a JSON object holding its nine stored fields. Field adapters
 * come from the Moshi instance once, at construction, and each is shared by every field of its
 * type. fromJson gathers values into locals, then creates an empty UserEngagement and assigns
 * them, because the class has no constructor parameters. toJson writes the same nine keys in the
 * same alphabetical order and leaves out the derived noMoreTrivia and points.
 */
package com.allania.db.entities.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserEngagementJsonAdapter(moshi: Moshi) : JsonAdapter<UserEngagement>() {
  /**
   * Names are listed alphabetically, and each position is the case index used in fromJson, so
   * adding a field means inserting its name and renumbering the cases after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attendedEvents", "avatarUrl",
      "classesPassed", "correctTrivias", "id", "modulesPassed", "triviaCount", "userId",
      "userName")

  /**
   * Serves attendedEvents, classesPassed and correctTrivias alike.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "attendedEvents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatarUrl")

  private val listOfModuleDataAdapter: JsonAdapter<List<ModuleData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModuleData::class.java),
      emptySet(), "modulesPassed")

  /**
   * Serves both triviaCount and userId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "triviaCount")

  /**
   * Capacity 36 matches the output length: 21 for the prefix, 14 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserEngagement").append(')')
    }

  override fun fromJson(reader: JsonReader): UserEngagement {
    var attendedEvents: List<String>? = null
    var avatarUrl: String? = null
    var classesPassed: List<String>? = null
    var correctTrivias: List<String>? = null
    var id: String? = null
    var modulesPassed: List<ModuleData>? = null
    var triviaCount: Long? = null
    var userId: Long? = null
    var userName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key fails at once, a repeated key keeps its last value, and
      // unknown keys are skipped along with their values.
      when (reader.selectName(options)) {
        0 -> attendedEvents = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attendedEvents", "attendedEvents", reader)
        1 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarUrl",
            "avatarUrl", reader)
        2 -> classesPassed = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("classesPassed", "classesPassed", reader)
        3 -> correctTrivias = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("correctTrivias", "correctTrivias", reader)
        4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> modulesPassed = listOfModuleDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("modulesPassed", "modulesPassed", reader)
        6 -> triviaCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triviaCount",
            "triviaCount", reader)
        7 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        8 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
            "userName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing properties fall back to the current value; an unset lateinit property throws.
    val result = UserEngagement()
    // The four lists and three strings are lateinit, so each needs its key present; for example,
    // JSON lacking "id" throws when result.id is read on the right-hand side.
    result.attendedEvents = attendedEvents ?: result.attendedEvents
    result.avatarUrl = avatarUrl ?: result.avatarUrl
    result.classesPassed = classesPassed ?: result.classesPassed
    result.correctTrivias = correctTrivias ?: result.correctTrivias
    result.id = id ?: result.id
    result.modulesPassed = modulesPassed ?: result.modulesPassed
    // triviaCount and userId start with initial values, so when their keys are absent they stay 0
    // instead of failing.
    result.triviaCount = triviaCount ?: result.triviaCount
    result.userId = userId ?: result.userId
    result.userName = userName ?: result.userName
    return result
  }

  /**
   * Reading a lateinit field that was never assigned throws partway through, after some keys have
   * already been written.
   */
  override fun toJson(writer: JsonWriter, value: UserEngagement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attendedEvents")
    listOfStringAdapter.toJson(writer, value.attendedEvents)
    writer.name("avatarUrl")
    stringAdapter.toJson(writer, value.avatarUrl)
    writer.name("classesPassed")
    listOfStringAdapter.toJson(writer, value.classesPassed)
    writer.name("correctTrivias")
    listOfStringAdapter.toJson(writer, value.correctTrivias)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("modulesPassed")
    listOfModuleDataAdapter.toJson(writer, value.modulesPassed)
    writer.name("triviaCount")
    longAdapter.toJson(writer, value.triviaCount)
    writer.name("userId")
    longAdapter.toJson(writer, value.userId)
    writer.name("userName")
    stringAdapter.toJson(writer, value.userName)
    writer.endObject()
  }
}
