/*
 * Models a class of lessons together with the user's progress on it. At construction every
 * question found in its lessons' section items is collected into questions. After answers is
 * filled, attachAnswers links each saved answer to its question, and hasAllAnswers and
 * isPassedExam read the result.
 */
package com.allania.db.entities.learning

import com.allania.db.entities.learning.enums.CoachingType
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class LClass (
    val id: String,
    val category: CoachingType,
    val name: String,
    val order: Double,
    val created: Calendar,
    val lessons: List<Lesson>,
) {

    var isCurrent: Boolean = false

    // Related interactions
    var userCoaching: UserCoaching? = null
        set(value) {
            field = value
            value?.let {
                if(value.score == 100) {
                    isCurrent = false
                }
            }
        }
    val questions = mutableListOf<Question>()
    val answers = mutableListOf<Answer>()
    val hasAllAnswers: Boolean get() = questions.all { it.selectedAnswer != null }
    val isPassedExam: Boolean get() = userCoaching?.score == 100

    init {
        lessons.forEach { lesson ->
            lesson.sections.forEach { section ->
                section.items.forEach { item ->
                    item.question?.let { questions.add(it) }
                }
            }
        }
    }

    /**
     * Throws NoSuchElementException if an answer names a question or an option that is not in
     * questions.
     */
    fun attachAnswers() {
        answers.forEach { answer ->
            val question = questions.first { it.id == answer.questionId }
            question.selectedAnswer = question.answers.first { its_answer ->
                its_answer.id == answer.id
            }
        }
    }

    fun findLesson(lessonId: String): Lesson {
        return lessons.first{ it.id == lessonId}
    }
}
