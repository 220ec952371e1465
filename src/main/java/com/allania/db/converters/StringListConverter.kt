/*
 * Stores String lists as JSON through ListConverter, and null columns read back empty.
 */
package com.allania.db.converters

import com.squareup.moshi.JsonAdapter
import javax.inject.Inject

class StringListConverter @Inject constructor(
    adapter: JsonAdapter<List<String>>
) : ListConverter<String>(adapter)
