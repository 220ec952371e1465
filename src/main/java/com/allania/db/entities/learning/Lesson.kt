/*
 * Holds one lesson's id, name, sort order and sections; isIntro and isExam classify a lesson only
 * by exact name match.
 */
package com.allania.db.entities.learning

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lesson(
    val id: String,
    val name: String,
    val order: Double,
    val sections: List<Section>
) {
    fun isIntro() : Boolean {
        return name == "intro"
    }

    fun isExam() : Boolean {
        return name == "exam"
    }
}
