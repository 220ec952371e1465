/*
 * Reads and writes Thumbnail as a JSON object with eight keys, using three value adapters obtained
 * from Moshi at construction. fromJson matches keys against a fixed option list and keeps values
 * in nullable locals. It constructs the Thumbnail only after the object closes. toJson writes all
 * eight keys in declaration order.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<Thumbnail>() {
  /**
   * selectName returns an index into this list, and the when branches 0 to 7 rely on it, so
   * reordering the list alone would assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversationId", "duration",
      "height", "id", "size", "status", "url", "width")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "duration")

  /**
   * One instance serves height, size, status and width, though it is created with the name height.
   * Likewise stringAdapter serves conversationId, id and url.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "height")

  /**
   * 31 is the length of "GeneratedJsonAdapter(Thumbnail)".
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Thumbnail").append(')') }

  public override fun fromJson(reader: JsonReader): Thumbnail {
    var conversationId: String? = null
    var duration: Double? = null
    var height: Int? = null
    var id: String? = null
    var size: Int? = null
    var status: Int? = null
    var url: String? = null
    var width: Int? = null
    reader.beginObject()
    // Keys may arrive in any order, and a key seen twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> conversationId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conversationId", "conversationId", reader)
        1 -> duration = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("duration", "duration", reader)
        2 -> height = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("height", "height", reader)
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> size = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("size", "size", reader)
        5 -> status = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        7 -> width = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("width", "width", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested content included, must be consumed, or the
          // next selectName would read a value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no defaults: an object lacking width, for example, throws here even when the other
    // seven keys are valid.
    return Thumbnail(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversationId", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Thumbnail?) {
    // Null is rejected instead of being written as JSON null, so callers who need null output wrap
    // this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversationId")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("duration")
    doubleAdapter.toJson(writer, value_.duration)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
