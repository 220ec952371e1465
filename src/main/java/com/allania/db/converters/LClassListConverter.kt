/*
 * Stores LClass lists as JSON through ListConverter, so a null column reads back as an empty list.
 */
package com.allania.db.converters

import com.allania.db.entities.learning.LClass
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject

class LClassListConverter @Inject constructor(
    adapter: JsonAdapter<List<LClass>>
) : ListConverter<LClass>(adapter)
