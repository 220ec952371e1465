/*
 * Stores Skill lists through ListConverter, and null columns read back empty.
 */
package com.allania.db.converters

import com.allania.api.model.Skill
import com.squareup.moshi.JsonAdapter

class SkillsConverter constructor(
    adapter: JsonAdapter<List<Skill>>
) : ListConverter<Skill>(adapter)
