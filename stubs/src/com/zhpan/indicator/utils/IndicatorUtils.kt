// Stand-in for com.github.zhpanvip:viewpagerindicator (not served here): IndicatorUtils.
package com.zhpan.indicator.utils

import android.content.res.Resources

object IndicatorUtils {

    /** Converts [dpValue] to whole pixels with the system display density, rounding to nearest. */
    @JvmStatic
    fun dp2px(dpValue: Float): Int =
        (0.5f + dpValue * Resources.getSystem().displayMetrics.density).toInt()
}
