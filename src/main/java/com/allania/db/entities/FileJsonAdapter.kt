/*
 * Converts File to and from JSON objects through Moshi. fromJson reads keys in any order into
 * nullable locals, matching each name through the options table whose indexes drive the when
 * branches, and builds File only after endObject. toJson writes all seven names in a fixed order,
 * including explicit nulls for width, height and ownerId. The four sub-adapters are obtained once
 * from the Moshi instance at construction and reused for every call.
 */
package com.allania.db.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<File>() {
  /**
   * The order of names here fixes the indexes selectName returns (id is 0 through ownerId at 6),
   * so reordering this list means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "size", "url",
      "width", "height", "ownerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "status")

  /**
   * Uses the boxed Integer type so a JSON null decodes to null instead of failing the way the
   * primitive int adapter would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "width")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "ownerId")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("File").append(')')
    }

  override fun fromJson(reader: JsonReader): File {
    var id: String? = null
    var status: Int? = null
    var size: Int? = null
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    var ownerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null id fails at once with unexpectedNull, which is a different error from
        // the missingProperty raised after the loop when id never appears.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // Nullable fields accept JSON null and stay null when absent, so an object without width
        // yields width = null.
        4 -> width = nullableIntAdapter.fromJson(reader)
        5 -> height = nullableIntAdapter.fromJson(reader)
        6 -> ownerId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are dropped together with their whole value, nested objects
          // included, so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, so a duplicate key just overwrites the earlier value
    // and the last one wins.
    return File(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        width = width,
        height = height,
        ownerId = ownerId
    )
  }

  override fun toJson(writer: JsonWriter, value_: File?) {
    // A null File cannot be written; callers that need nulls wrap this adapter with nullSafe, as
    // the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("ownerId")
    nullableStringAdapter.toJson(writer, value_.ownerId)
    writer.endObject()
  }
}
