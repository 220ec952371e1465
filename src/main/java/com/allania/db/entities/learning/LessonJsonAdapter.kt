/*
 * Converts Lesson objects to and from JSON with Moshi. Strings, the order number and the sections
 * list go through child adapters taken once from the Moshi instance. fromJson gathers the four
 * recognised keys into nullable locals and skips unknown keys. It constructs Lesson only after the
 * object closes, so every key is required and must be non-null. toJson writes the same four keys
 * in declaration order.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LessonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Lesson>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order and must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "order", "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "order")

  private val listOfSectionAdapter: JsonAdapter<List<Section>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java), emptySet(),
      "sections")

  /**
   * 28 is the exact length of the label built.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Lesson").append(')') }

  override fun fromJson(reader: JsonReader): Lesson {
    var id: String? = null
    var name: String? = null
    var order: Double? = null
    var sections: List<Section>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> order = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        3 -> sections = listOfSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
            "sections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported here rather than in the loop; an object with only id, name and
    // order throws missingProperty for sections.
    return Lesson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Lesson?) {
    // Null is rejected; wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("order")
    doubleAdapter.toJson(writer, value_.order)
    writer.name("sections")
    listOfSectionAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }
}
