/*
 * Moshi adapter that stores a Skill array as JSON text, building each element with the skill's own
 * JSON helpers and parsing the text back with Gson.
 */
package com.allania.db.converters

import com.google.gson.JsonParser
import com.allania.api.model.Skill
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SkillsConverter2 {

    @ToJson
    fun toJson(value: Array<Skill>?): String? {
        // List.toString wraps the elements in brackets with ", " between them, so two skills give
        // [a, b], a JSON array when each element's text is JSON. An empty array gives "[]".
        return value?.map { it.getJsonFromObject().toString() }?.toString()
    }

    @FromJson
    fun fromJson(value: String?): Array<Skill>? {
        return value?.let {
            // asJsonArray throws IllegalStateException when the stored text is not a JSON array.
            JsonParser.parseString(value)
                .asJsonArray
                .map {
                    Skill().apply {
                        fillObjectFromJson(it)
                    }
                }.toTypedArray()
        }
    }
}
