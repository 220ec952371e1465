/*
 * Moshi adapter that writes a Calendar as a string of whole seconds since the epoch and rebuilds
 * it in the default time zone, so any milliseconds are lost.
 */
package com.allania.db.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Calendar

class CalendarConverter {

    @ToJson
    fun toJson(calendar: Calendar?): String? {
        // Integer division truncates: 1 700 000 000 123 ms becomes "1700000000".
        return calendar?.timeInMillis?.div(1000)?.toString()
    }

    @FromJson
    fun fromJson(json: String?): Calendar? {
        return if (json != null) {
            Calendar.getInstance()
                .apply {
                    // Non-numeric text throws NumberFormatException from toLong, and "1700000000"
                    // becomes 1 700 000 000 000 ms.
                    timeInMillis = json.toLong() * 1000
                }
        } else null
    }
}
