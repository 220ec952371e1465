/*
 * Stores ModuleData lists as JSON through ListConverter, so a null column reads back as an empty
 * list.
 */
package com.allania.db.converters

import com.allania.db.entities.engagement.ModuleData
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject

class ModuleDataListConverter @Inject constructor(
    adapter: JsonAdapter<List<ModuleData>>
) : ListConverter<ModuleData>(adapter)
