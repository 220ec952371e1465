/*
 * Reads and writes LClass as a JSON object through Moshi, using one adapter per field type, each
 * obtained once per adapter instance. Reading collects the fields into nullable locals and builds
 * the object from the six constructor fields. It then applies isCurrent and userCoaching through
 * their setters. Writing emits all eight fields in declaration order.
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

class LClassJsonAdapter(moshi: Moshi) : JsonAdapter<LClass>() {
  /**
   * The positions in this list are the indexes that selectName returns and that the when branches
   * below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category", "name", "order",
      "created", "lessons", "isCurrent", "userCoaching")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val coachingTypeAdapter: JsonAdapter<CoachingType> = moshi.adapter(CoachingType::class.java,
      emptySet(), "category")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "order")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java, emptySet(), "created")

  private val listOfLessonAdapter: JsonAdapter<List<Lesson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Lesson::class.java), emptySet(), "lessons")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCurrent")

  private val nullableUserCoachingAdapter: JsonAdapter<UserCoaching?> =
      moshi.adapter(UserCoaching::class.java, emptySet(), "userCoaching")

  override fun toString(): String = "GeneratedJsonAdapter(LClass)"

  override fun fromJson(reader: JsonReader): LClass {
    var id: String? = null
    var category: CoachingType? = null
    var name: String? = null
    var order: Double? = null
    var created: Calendar? = null
    var lessons: List<Lesson>? = null
    var isCurrent: Boolean? = null
    var userCoaching: UserCoaching? = null
    // Records whether the key appeared at all, so an absent key leaves the property's default
    // untouched rather than assigning null.
    var userCoachingSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any non-null field throws at once through unexpectedNull, before the
        // rest of the object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> category = coachingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> order = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        4 -> created = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        5 -> lessons = listOfLessonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessons",
            "lessons", reader)
        6 -> isCurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrent",
            "isCurrent", reader)
        // userCoaching may legitimately be null, so there is no null check here.
        7 -> {
          userCoaching = nullableUserCoachingAdapter.fromJson(reader)
          userCoachingSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key throws missingProperty only after the whole object has been consumed.
    // isCurrent and userCoaching are outside the constructor, so they are assigned afterwards.
    val result = LClass(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        lessons = lessons ?: throw Util.missingProperty("lessons", "lessons", reader)
    )
    // If the key is absent, the false default from LClass stays. The userCoaching setter runs
    // after this line, so JSON with isCurrent true and a coaching score of 100 ends with isCurrent
    // false.
    result.isCurrent = isCurrent ?: result.isCurrent
    if (userCoachingSet) {
      result.userCoaching = userCoaching
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LClass?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // questions and answers are not written. After a round trip, questions is rebuilt from lessons
    // in init and answers is empty.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("category")
    coachingTypeAdapter.toJson(writer, value_.category)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("order")
    doubleAdapter.toJson(writer, value_.order)
    writer.name("created")
    calendarAdapter.toJson(writer, value_.created)
    writer.name("lessons")
    listOfLessonAdapter.toJson(writer, value_.lessons)
    writer.name("isCurrent")
    booleanAdapter.toJson(writer, value_.isCurrent)
    writer.name("userCoaching")
    nullableUserCoachingAdapter.toJson(writer, value_.userCoaching)
    writer.endObject()
  }
}
