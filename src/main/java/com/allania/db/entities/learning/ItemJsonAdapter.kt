/*
 * Reads and writes Item objects as JSON with Moshi's streaming API, and delegates each field to an
 * adapter resolved once from the Moshi instance at construction. fromJson maps each recognised
 * name through the Options table to a branch that fills a local, then builds the Item once the
 * object closes. toJson emits all eight names in declaration order. The fields id, type, order and
 * created are required and non-null, while text, url, question and file accept JSON null or a
 * missing key and stay null. Unknown names are skipped.
 */
package com.allania.db.entities.learning

import com.allania.db.entities.File
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Calendar
import kotlin.collections.emptySet

class ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Item>() {
  /**
   * Positions 0 to 7 must line up with the when branches in fromJson; reordering only one side
   * stores values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "order", "text",
      "url", "question", "file", "created")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val sectionTypeAdapter: JsonAdapter<SectionType> =
      moshi.adapter(SectionType::class.java, emptySet(), "type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "order")

  /**
   * Used for text and url, whose branches store a JSON null as is instead of throwing as the id
   * branch does.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val nullableQuestionAdapter: JsonAdapter<Question?> = moshi.adapter(Question::class.java,
      emptySet(), "question")

  private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(File::class.java, emptySet(),
      "file")

  /**
   * Resolved at construction, so a Moshi instance with no Calendar adapter fails when this adapter
   * is built rather than on the first parse.
   */
  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "created")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Item").append(')') }

  override fun fromJson(reader: JsonReader): Item {
    var id: String? = null
    var type: SectionType? = null
    var order: Double? = null
    var text: String? = null
    var url: String? = null
    var question: Question? = null
    var file: File? = null
    var created: Calendar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = sectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> order = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> url = nullableStringAdapter.fromJson(reader)
        5 -> question = nullableQuestionAdapter.fromJson(reader)
        6 -> file = nullableFileAdapter.fromJson(reader)
        7 -> created = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four required fields can throw missingProperty here. For example, an object with
    // id, type, order and created but no text key yields text = null.
    return Item(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        text = text,
        url = url,
        question = question,
        file = file,
        created = created ?: throw Util.missingProperty("created", "created", reader)
    )
  }

  /**
   * Null optional values are still passed to their adapters after the name is written; whether the
   * key then appears with null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    sectionTypeAdapter.toJson(writer, value_.type)
    writer.name("order")
    doubleAdapter.toJson(writer, value_.order)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("question")
    nullableQuestionAdapter.toJson(writer, value_.question)
    writer.name("file")
    nullableFileAdapter.toJson(writer, value_.file)
    writer.name("created")
    calendarAdapter.toJson(writer, value_.created)
    writer.endObject()
  }
}
