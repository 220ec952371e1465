/*
 * Reads and writes UsageAnalytics as a JSON object with a single event key, handing the value to
 * the UsageEvents adapter from Moshi. fromJson skips unknown keys and throws on a null or missing
 * event, while toJson throws on a null value.
 */
package com.allania.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsageAnalyticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsageAnalytics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event")

  private val usageEventsAdapter: JsonAdapter<UsageEvents> =
          moshi.adapter(UsageEvents::class.java, emptySet(), "event")

  /**
   * The capacity 36 fits the result exactly: 21 prefix characters, 14 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UsageAnalytics").append(')')
  }

  override fun fromJson(reader: JsonReader): UsageAnalytics {
    var event: UsageEvents? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If event appears more than once, the last value read is kept.
      when (reader.selectName(options)) {
        0 -> event = usageEventsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("event", "event", reader)
        -1 -> {
                    // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UsageAnalytics(
        event = event ?: throw Util.missingProperty("event", "event", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UsageAnalytics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    usageEventsAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
