/*
 * Converts ModuleData to and from a JSON object with the keys moduleId, category and
 * completionDate, using adapters that Moshi provides when this adapter is built. fromJson accepts
 * keys in any order and ignores unknown ones. All three fields are required, so it calls the data
 * class constructor directly with no mask or default handling.
 */
package com.allania.db.entities.engagement

import com.allania.db.entities.learning.enums.CoachingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Calendar

class ModuleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModuleData>() {
  /**
   * The index of each key here is what selectName returns and what the when branches below match
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("moduleId", "category",
      "completionDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "moduleId")

  private val coachingTypeAdapter: JsonAdapter<CoachingType> =
      moshi.adapter(CoachingType::class.java, emptySet(), "category")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "completionDate")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ModuleData").append(')')
    }

  override fun fromJson(reader: JsonReader): ModuleData {
    var moduleId: String? = null
    var category: CoachingType? = null
    var completionDate: Calendar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys throws at once, naming the key, before
        // the rest of the object is read.
        0 -> {
          moduleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleId",
              "moduleId", reader)
        }
        1 -> {
          category = coachingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
        }
        2 -> {
          completionDate = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completionDate",
              "completionDate", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so the matching missingProperty is thrown
    // only after the whole object has been consumed.
    return ModuleData(
        moduleId = moduleId ?: throw Util.missingProperty("moduleId", "moduleId", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        completionDate = completionDate ?: throw Util.missingProperty("completionDate",
            "completionDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ModuleData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order no matter how they were read, and each value goes through
    // the same adapter that fromJson uses.
    writer.beginObject()
    writer.name("moduleId")
    stringAdapter.toJson(writer, value.moduleId)
    writer.name("category")
    coachingTypeAdapter.toJson(writer, value.category)
    writer.name("completionDate")
    calendarAdapter.toJson(writer, value.completionDate)
    writer.endObject()
  }
}
