/*
 * Converts Image to and from JSON objects through Moshi, with all three fields required. fromJson
 * collects values in any key order into nullable locals, then builds Image after endObject and
 * throws if any field never appeared. toJson always writes fileTag, size and url in that order.
 */
package com.allania.db.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Image>() {
  /**
   * Indexes 0, 1 and 2 from this list select the fileTag, size and url branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileTag", "size", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "fileTag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "size")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')')
    }

  override fun fromJson(reader: JsonReader): Image {
    var fileTag: String? = null
    var size: Int? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here for every field, because Image has no nullable
        // properties.
        0 -> fileTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileTag",
            "fileTag", reader)
        1 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so
          // {"fileTag":"a","size":1,"url":"u","extra":[1]} still parses to Image("a", 1, "u").
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Image(
        fileTag = fileTag ?: throw Util.missingProperty("fileTag", "fileTag", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * Writes the same three names that fromJson reads, so any Image it writes can be read back by
   * this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileTag")
    stringAdapter.toJson(writer, value_.fileTag)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
