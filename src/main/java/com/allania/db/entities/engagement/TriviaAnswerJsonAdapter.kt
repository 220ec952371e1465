/*
 * Converts TriviaAnswer to and from a JSON object with four required fields. Field adapters are
 * fetched from the Moshi instance once, at construction, and reused on every call. Reading keeps
 * the last value seen for each field and builds the data class only after the object closes.
 * Writing emits all four fields in declaration order.
 */
package com.allania.db.entities.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TriviaAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<TriviaAnswer>() {
  /**
   * The index of each name here is the case number matched in fromJson, so reordering this list
   * means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "order", "correct")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "order")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "correct")

  /**
   * The capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TriviaAnswer").append(')')
    }

  override fun fromJson(reader: JsonReader): TriviaAnswer {
    var id: String? = null
    var text: String? = null
    var order: Double? = null
    var correct: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here instead of being stored, and a key that appears twice
        // keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> order = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        3 -> correct = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correct",
            "correct", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys that was absent from the JSON object throws here, so all of them are
    // required.
    return TriviaAnswer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        correct = correct ?: throw Util.missingProperty("correct", "correct", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TriviaAnswer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("order")
    doubleAdapter.toJson(writer, value.order)
    writer.name("correct")
    booleanAdapter.toJson(writer, value.correct)
    writer.endObject()
  }
}
