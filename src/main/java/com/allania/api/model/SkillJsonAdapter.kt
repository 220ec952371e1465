/*
 * Converts Skill to and from JSON with Moshi, using the names "type" and "key" instead of the
 * "skillType" name that BaseKeyType's JSON methods use. Reading builds a Skill with its
 * no-argument constructor and copies in only the fields it finds. Writing always emits both
 * fields.
 */
package com.allania.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SkillJsonAdapter(moshi: Moshi) : JsonAdapter<Skill>() {
  /**
   * These indexes are what selectName returns: 0 for "type" and 1 for "key".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "key")

  /**
   * The capacity of 27 is exactly the length of "GeneratedJsonAdapter(Skill)".
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Skill").append(')') }

  public override fun fromJson(reader: JsonReader): Skill? {
    var type: String? = null
    // Tells an absent type apart from an explicit JSON null, so only a field that is present
    // replaces the default.
    var type_set: Boolean = false
    var key: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = nullableStringAdapter.fromJson(reader)
            type_set = true
        }
        1 -> {
            // A JSON null for key is rejected, while a missing key leaves the default 0.
            key = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Skill().apply {
        if (type_set) {
            this.type = type
        }
        this.key = key ?: this.key
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Skill?) {
    if (value_ == null) {
      // Callers who want null output must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("key")
    intAdapter.toJson(writer, value_.key)
    writer.endObject()
  }
}
