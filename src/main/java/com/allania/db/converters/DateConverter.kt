/*
 * Moshi adapter that writes a Date as a string of epoch milliseconds and reads it back without
 * loss. Non-numeric input throws NumberFormatException.
 */
package com.allania.db.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class DateConverter {

    @ToJson
    fun toJson(date: Date?): String? {
        return date?.time?.toString()
    }

    @FromJson
    fun fromJson(json: String?): Date? {
        return if (json != null) {
            Date().apply {
                time = json.toLong()
            }
        } else null
    }
}
