/*
 * Small conversions for Gson arrays, view text colors and backgrounds from resource ids, epoch
 * millis to Calendar, and percentages.
 */
package com.allania.utility.extentions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import java.util.Calendar

fun JsonArray.toStringArray(): Array<String> {
    val result: Array<String> = Array(this.size(), { _ -> "" })
    for (i in 0 until this.size()) {
        result [i] = this[i].asString
    }
    return result
}

fun TextView.setTextColor(context : Context, id : Int) {
    this.setTextColor(ContextCompat.getColor(context, id))
}

fun View.setBackground(context: Context, id : Int) {
    this.background = AppCompatResources.getDrawable(context, id)
}

fun Long.toCalendar(): Calendar {
    return Calendar.getInstance().apply { timeInMillis = this@toCalendar }
}

val Boolean.flip: Boolean
    get() = !this

/**
 * Percentage of the receiver that other makes up, truncated toward zero, and 0 when the receiver
 * is 0 so it is never divided by; 3.percent(2) gives 66.
 */
fun Int.percent(other: Int) = (if (this == 0) 0 else ((other.toDouble() / (this) * 100).toInt()))
