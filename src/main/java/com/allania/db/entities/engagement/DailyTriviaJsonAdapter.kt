/*
 * Reads and writes DailyTrivia as a JSON object, handing each value to an adapter that Moshi
 * provides when this adapter is built. fromJson gathers fields into local nullables in any key
 * order and skips unknown keys. It then checks the required fields and builds the object. A bit
 * mask records whether answers appeared: if it did, the data class constructor is called directly;
 * if not, a reflective constructor cached in constructorRef applies the declared default.
 */
package com.allania.db.entities.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Calendar

class DailyTriviaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyTrivia>() {
  /**
   * The key order here sets the indices selectName returns, from 0 for id to 4 for answers, so the
   * when branches must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "question", "relatedClass", "created", "answers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "relatedClass")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "created")

  private val listOfTriviaAnswerAdapter: JsonAdapter<List<TriviaAnswer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TriviaAnswer::class.java),
      emptySet(), "answers")

  @Volatile
  private var constructorRef: Constructor<DailyTrivia>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DailyTrivia").append(')')
    }

  override fun fromJson(reader: JsonReader): DailyTrivia {
    var id: String? = null
    var question: String? = null
    var relatedClass: String? = null
    var created: Calendar? = null
    var answers: List<TriviaAnswer>? = null
    // Starts with every bit set. Bit 4 (0x10) stands for the answers parameter and is cleared only
    // when answers is read, so a read that includes answers ends with 0xffffffef.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An id that is present but null fails at once, while a missing id is reported only
          // after the object ends.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
        }
        2 -> {
          relatedClass = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          created = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
              "created", reader)
        }
        4 -> {
          answers = listOfTriviaAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
              "answers", reader)
          mask = mask and 0x00000010.inv()
        }
        -1 -> {
          // Unknown keys are consumed along with their values, which keeps the reader positioned
          // at the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties were present, so the primary constructor can be used
    if (mask == 0xffffffef.toInt()) {
      return DailyTrivia(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          question = question ?: throw Util.missingProperty("question", "question", reader),
          relatedClass = relatedClass,
          created = created ?: throw Util.missingProperty("created", "created", reader),
          answers = answers as List<TriviaAnswer>
      )
    } else {
      // Answers was absent, so bit 4 is still set. The constructor with the extra Int mask and
      // marker gets null for answers and uses emptyList() instead. For example, an object with
      // only id, question and created ends with mask -1 and yields empty answers.
      @Suppress("UNCHECKED_CAST") 
      val localConstructor = this.constructorRef ?:
          DailyTrivia::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Calendar::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          question ?: throw Util.missingProperty("question", "question", reader),
          relatedClass,
          created ?: throw Util.missingProperty("created", "created", reader),
          answers,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DailyTrivia?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are always written in fixed order, and relatedClass goes through the nullable
    // adapter.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("relatedClass")
    nullableStringAdapter.toJson(writer, value.relatedClass)
    writer.name("created")
    calendarAdapter.toJson(writer, value.created)
    writer.name("answers")
    listOfTriviaAnswerAdapter.toJson(writer, value.answers)
    writer.endObject()
  }
}
