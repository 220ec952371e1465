/*
 * Converts Answer objects to and from JSON with Moshi's streaming reader and writer. Each name
 * that is read is looked up in a precomputed Options table, and its position picks the branch in
 * fromJson. Each value goes to a delegate adapter that is resolved once from the Moshi instance at
 * construction. All five fields are required and non-null when reading, and unknown names are
 * skipped.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class AnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Answer>() {
  /**
   * Positions must match the when branches in fromJson; for example, index 3 is questionId, so
   * reordering only one side misassigns fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "correct", "order",
      "questionId", "text")

  /**
   * One String adapter is shared by id, questionId and text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "correct")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "order")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Answer").append(')') }

  /**
   * Locals stay null until their key is seen, and a repeated key keeps the last value. A JSON null
   * throws unexpectedNull inside the loop, while a key that never appears leaves its local null
   * and throws missingProperty after the object closes.
   */
  override fun fromJson(reader: JsonReader): Answer {
    var id: String? = null
    var correct: Boolean? = null
    var order: Double? = null
    var questionId: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> correct = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correct",
            "correct", reader)
        2 -> order = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        3 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
            "questionId", reader)
        4 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Answer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        correct = correct ?: throw Util.missingProperty("correct", "correct", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * Writes all five names in a fixed order; a null Answer is rejected rather than written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: Answer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("correct")
    booleanAdapter.toJson(writer, value_.correct)
    writer.name("order")
    doubleAdapter.toJson(writer, value_.order)
    writer.name("questionId")
    stringAdapter.toJson(writer, value_.questionId)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
