/*
 * Converts LModule objects to and from JSON with Moshi. The child adapters are taken once from the
 * shared Moshi instance, and fromJson and toJson pass every value through them. Reading collects
 * each recognised key into a nullable local. It then builds LModule from the seven required values
 * and sets userCoachingItems afterwards. Writing emits all eight keys in a fixed order, with the
 * property userCoachingItems written under the JSON key userCoaching.
 */
package com.allania.db.entities.learning

import com.allania.db.entities.learning.enums.CoachingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Calendar

class LModuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LModule>() {
  /**
   * Each name's position here is the index selectName returns, so this list must stay in step with
   * the when branches in fromJson; for example "order" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category",
      "classes", "description", "name", "order", "created", "userCoaching")

  /**
   * One String adapter serves id, description and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val coachingTypeAdapter: JsonAdapter<CoachingType> =
      moshi.adapter(CoachingType::class.java, emptySet(), "category")

  private val listOfLClassAdapter: JsonAdapter<List<LClass>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LClass::class.java), emptySet(),
      "classes")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "order")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "created")

  /**
   * Labelled userCoachingItems here, although the JSON key it reads and writes is userCoaching.
   */
  private val mutableListOfUserCoachingAdapter: JsonAdapter<MutableList<UserCoaching>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserCoaching::class.java),
      emptySet(), "userCoachingItems")

  /**
   * Capacity 29 is the exact length of the label built: 21 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LModule").append(')') }

  override fun fromJson(reader: JsonReader): LModule {
    var id: String? = null
    var category: CoachingType? = null
    var classes: List<LClass>? = null
    var description: String? = null
    var name: String? = null
    var order: Double? = null
    var created: Calendar? = null
    var userCoachingItems: MutableList<UserCoaching>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with an explicit null fails here with unexpectedNull, while an
        // absent key is caught only after the loop; a repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> category = coachingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> classes = listOfLClassAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classes",
            "classes", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> order = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        6 -> created = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        // The JSON key userCoaching fills the local userCoachingItems, and the error names both.
        7 -> userCoachingItems =
            mutableListOfUserCoachingAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userCoachingItems", "userCoaching", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required value that is still null here means its key never appeared, so missingProperty is
    // thrown; an object lacking "created" fails even when every other key is valid.
    return LModule(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        classes = classes ?: throw Util.missingProperty("classes", "classes", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader)
    ).apply {
      // userCoachingItems is not a constructor argument, so it is assigned after construction; if
      // the key was absent, the value LModule already holds is kept.
      this.userCoachingItems = userCoachingItems ?: this.userCoachingItems
    }
  }

  override fun toJson(writer: JsonWriter, value_: LModule?) {
    // A null value is rejected rather than written; callers needing nullable output wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("category")
    coachingTypeAdapter.toJson(writer, value_.category)
    writer.name("classes")
    listOfLClassAdapter.toJson(writer, value_.classes)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("order")
    doubleAdapter.toJson(writer, value_.order)
    writer.name("created")
    calendarAdapter.toJson(writer, value_.created)
    writer.name("userCoaching")
    mutableListOfUserCoachingAdapter.toJson(writer, value_.userCoachingItems)
    writer.endObject()
  }
}
