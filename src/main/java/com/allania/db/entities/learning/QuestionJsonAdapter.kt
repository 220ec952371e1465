/*
 * Converts Question to and from JSON with Moshi, handing each field to a type-specific adapter
 * created once in the constructor. Reading matches each key to an index in a prebuilt options
 * table and skips unknown keys. Required fields are checked twice: once for explicit nulls while
 * reading, and again for absence after the object closes. Writing emits the six keys in a fixed
 * order.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
    /**
     * fromJson's when branches rely on this order, with id at 0 and selectedAnswer at 5.
     * Reordering these names without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "classId", "text", "score",
        "answers", "selectedAnswer")

    /**
     * Reused for both id and classId, although it is requested under the name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "score")

    /**
     * Built with Types.newParameterizedType because a plain List class would lose the Answer
     * element type at runtime.
     */
    private val listOfAnswerAdapter: JsonAdapter<List<Answer>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Answer::class.java), emptySet(),
            "answers")

    private val nullableAnswerAdapter: JsonAdapter<Answer?> =
        moshi.adapter(Answer::class.java, emptySet(), "selectedAnswer")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Question").append(')')
    }

    override fun fromJson(reader: JsonReader): Question {
        reader.beginObject()
        var id: String? = null
        var classId: String? = null
        var text: String? = null
        var score: Int? = null
        var answers: List<Answer>? = null
        var selectedAnswer: Answer? = null
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with the reader's
                    // path. A key that is absent altogether is caught only after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    classId = stringAdapter.fromJson(reader)
                    if (classId == null) {
                        throw Util.unexpectedNull("classId", "classId", reader)
                    }
                }
                // text and selectedAnswer accept null and stay null when absent, so they never
                // throw.
                2 -> text = nullableStringAdapter.fromJson(reader)
                3 -> {
                    score = intAdapter.fromJson(reader)
                    if (score == null) {
                        throw Util.unexpectedNull("score", "score", reader)
                    }
                }
                4 -> {
                    answers = listOfAnswerAdapter.fromJson(reader)
                    if (answers == null) {
                        throw Util.unexpectedNull("answers", "answers", reader)
                    }
                }
                5 -> selectedAnswer = nullableAnswerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For input {"id":"a"}, id is set and classId is still null, so missingProperty is thrown
        // for classId before score or answers are checked.
        return Question(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
            text = text,
            score = score ?: throw Util.missingProperty("score", "score", reader),
            answers = answers ?: throw Util.missingProperty("answers",
                    "answers", reader),
            selectedAnswer = selectedAnswer
        )
    }

    override fun toJson(writer: JsonWriter, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nullable fields go through nullable adapters, so a null text or selectedAnswer is
        // handed to the writer rather than rejected.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("classId")
        stringAdapter.toJson(writer, value_.classId)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("answers")
        listOfAnswerAdapter.toJson(writer, value_.answers)
        writer.name("selectedAnswer")
        nullableAnswerAdapter.toJson(writer, value_.selectedAnswer)
        writer.endObject()
    }
}
