/*
 * Converts Feed to and from a JSON object with five required keys; the JSON key "id" maps to the
 * property feedId. None of the fields has a default. An explicit JSON null fails at once with
 * unexpectedNull, and an absent key fails with missingProperty after the object is closed. The
 * nested "content" value goes through the FeedContent adapter from the same Moshi instance, and
 * "publishDate" goes through whatever Calendar adapter that instance supplies.
 */
package com.allania.db.entities.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Calendar

public class FeedJsonAdapter(moshi: Moshi) : JsonAdapter<Feed>() {
  /**
   * Indexes 0 to 4 here are the cases handled in fromJson, so the order must stay aligned with
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "contentType", "content",
      "liked", "publishDate")

  /**
   * One String adapter serves both "id" and "contentType"; its label is the property name feedId
   * rather than the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedId")

  private val feedContentAdapter: JsonAdapter<FeedContent> =
      moshi.adapter(FeedContent::class.java, emptySet(), "content")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "liked")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "publishDate")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Feed").append(')') }

  override fun fromJson(reader: JsonReader): Feed {
    var feedId: String? = null
    var contentType: String? = null
    var content: FeedContent? = null
    var liked: Boolean? = null
    var publishDate: Calendar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the property feedId and the JSON key "id", so a failure points to
        // the key actually seen in the input.
        0 -> feedId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedId", "id",
            reader)
        1 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "contentType", reader)
        2 -> content = feedContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        3 -> liked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liked", "liked",
            reader)
        4 -> publishDate = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishDate",
            "publishDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their whole value, nested objects included, so extra
          // fields in the input are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after the whole object has been consumed, in argument order,
    // so the first absent key in this list is the one reported.
    return Feed(
        feedId = feedId ?: throw Util.missingProperty("feedId", "id", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
            reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        liked = liked ?: throw Util.missingProperty("liked", "liked", reader),
        publishDate = publishDate ?: throw Util.missingProperty("publishDate", "publishDate",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Feed?) {
    // Null is rejected here rather than written; wrap the adapter with nullSafe() to write a null
    // Feed.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.feedId)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("content")
    feedContentAdapter.toJson(writer, value_.content)
    writer.name("liked")
    booleanAdapter.toJson(writer, value_.liked)
    writer.name("publishDate")
    calendarAdapter.toJson(writer, value_.publishDate)
    writer.endObject()
  }
}
