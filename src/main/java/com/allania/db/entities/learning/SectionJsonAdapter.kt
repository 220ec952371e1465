/*
 * Converts Section to and from a JSON object with the keys id, items and order. Each value goes
 * through an adapter fetched once from the Moshi instance when this adapter is built. Reading
 * fills nullable locals and skips unknown keys, and builds the Section only after the object
 * closes. Writing always emits the three keys in that fixed order.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {
  /**
   * selectName returns the index of a name in this list, so the when branches 0 to 2 below depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "items", "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfItemAdapter: JsonAdapter<List<Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
      "items")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "order")

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(Section)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Section").append(')') }

  /**
   * A key present with JSON null throws at once through unexpectedNull, while a key never seen
   * throws missingProperty after endObject. A repeated key overwrites its earlier value.
   */
  public override fun fromJson(reader: JsonReader): Section {
    var id: String? = null
    var items: List<Item>? = null
    var order: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> items = listOfItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        2 -> order = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("order", "order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Section(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Section?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("items")
    listOfItemAdapter.toJson(writer, value_.items)
    writer.name("order")
    doubleAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
