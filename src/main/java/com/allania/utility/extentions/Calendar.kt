/*
 * Formats and parses Calendar values in the application language's locale, and derives an
 * approximate year count and the current day's midnight.
 */
package com.allania.utility.extentions

import android.annotation.SuppressLint
import com.allania.application.MSettings
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
fun Calendar.toText(format: String = "dd/MM/yyyy") =
    SimpleDateFormat(
        format,
        MSettings.instance.applicationLanguage?.let { Locale(it) }).format(time)

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun Calendar.parse(str: String, format: String = "dd/MM/yyyy") {
    time = SimpleDateFormat(
        format,
        MSettings.instance.applicationLanguage?.let { Locale(it) }).parse(str) as Date
}

/**
 * Counts 365-day years from the receiver to now by integer division, so a receiver 800 days back
 * gives 800 / 365 = 2.
 */
val Calendar.yearsPassed
    get() = Calendar.getInstance().run {
        timeInMillis = System.currentTimeMillis()
        (timeInMillis - this@yearsPassed.timeInMillis) / (24 * 60 * 60 * 1000) / 365
    }

/**
 * Ignores the receiver and returns a fresh Date at 00:00:00.000 today in the default time zone.
 */
val Calendar.today
    get() = Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        time
    }
