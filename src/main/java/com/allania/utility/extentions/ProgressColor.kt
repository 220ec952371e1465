/*
 * Picks a progress color per coaching category and applies it to Material circular and linear
 * progress indicators. Each overload resolves a color resource id to a color int through
 * ContextCompat before passing it to the indicator.
 */
package com.allania.utility.extentions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.allania.R
import com.allania.db.entities.learning.enums.CoachingType

/**
 * Returns a color resource id, not a color value, so it needs a Context to resolve before use.
 */
@ColorRes
fun getCategoryColor(coachingType: CoachingType): Int =
    when (coachingType) {
        CoachingType.Emotional -> R.color.emotional_progress
        CoachingType.Physical -> R.color.physical_progress
        CoachingType.Violence -> R.color.vbg_progress
}

fun CircularProgressIndicator.setIndicatorColor(context: Context, coachingType: CoachingType) =
    this.setIndicatorColor(ContextCompat.getColor(context, getCategoryColor(coachingType)))

/**
 * Takes a color resource id directly, so the CoachingType overload differs only in choosing the id
 * through getCategoryColor.
 */
fun CircularProgressIndicator.setIndicatorColor(context: Context, @ColorRes colorId: Int) =
    this.setIndicatorColor(ContextCompat.getColor(context, colorId))

fun LinearProgressIndicator.setIndicatorColor(context: Context, coachingType: CoachingType) =
    this.setIndicatorColor(ContextCompat.getColor(context, getCategoryColor(coachingType)))

fun LinearProgressIndicator.setIndicatorColor(context: Context, @ColorRes colorId: Int) =
    this.setIndicatorColor(ContextCompat.getColor(context, colorId))
