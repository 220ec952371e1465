/*
 * Converts Notification values to and from JSON objects through Moshi, using keys that match the
 * property names. fromJson gathers fields into nullable locals while it scans the keys in any
 * order and skips unknown ones. It builds the Notification only after endObject, so each of the
 * five keys is required and must be non-null. toJson writes them back in a fixed order, and one
 * shared string adapter handles all four text fields.
 */
package com.allania.db.entities.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Calendar

class NotificationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notification>() {
  /**
   * The index positions here are the numbers matched in the when branches of fromJson, so the two
   * must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "incomingTime", "eventName",
      "groupTag", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * incomingTime goes to whatever Calendar adapter the given Moshi returns, so its wire format is
   * set outside this class.
   */
  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "incomingTime")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Notification").append(')') }

  override fun fromJson(reader: JsonReader): Notification {
    var id: String? = null
    var incomingTime: Calendar? = null
    var eventName: String? = null
    var groupTag: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here at once, before the rest of the
        // object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> incomingTime = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomingTime",
            "incomingTime", reader)
        2 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
            "eventName", reader)
        3 -> groupTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupTag",
            "groupTag", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only now: {"id":"n1","title":"t"} gets through the loop but throws
    // at incomingTime. A key seen twice keeps its later value.
    return Notification(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        incomingTime = incomingTime ?: throw Util.missingProperty("incomingTime", "incomingTime",
            reader),
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        groupTag = groupTag ?: throw Util.missingProperty("groupTag", "groupTag", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Notification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five fields are written every time in options order, so the output holds every key that
    // fromJson requires.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("incomingTime")
    calendarAdapter.toJson(writer, value_.incomingTime)
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("groupTag")
    stringAdapter.toJson(writer, value_.groupTag)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
