/*
 * Base for the list converters. It encodes a list with the given adapter and decodes it again,
 * turning a null string or a null decode into an empty list, so readers never get null.
 */
package com.allania.db.converters

import com.squareup.moshi.JsonAdapter
import java.io.IOException

open class ListConverter<T> constructor(
    private val adapter: JsonAdapter<List<T>>
) {

    /**
     * Malformed JSON is not caught here and reaches the caller as the adapter's exception.
     */
    @Throws(IOException::class)
    fun fromJson(json: String?): List<T> {
        return if (json != null) {
            adapter.fromJson(json) ?: emptyList()
        } else emptyList()
    }

    fun toJson(value: List<T>?): String? {
        return adapter.toJson(value)
    }
}
