/*
 * Detects the soft keyboard opening or closing by comparing the root view's height with the
 * window's visible frame after each global layout, calling back only on changes. Each call to set
 * adds another independent listener.
 */
package com.allania.utility.keyboard

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(val parentView: View) {

    fun set(listener: (Boolean) -> Unit) {
        parentView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                private val defaultKeyboardHeightDP = 100
                // This is a 148 dp threshold, converted to pixels on each layout so it follows
                // display density.
                private val EstimatedKeyboardDP = defaultKeyboardHeightDP + 48
                private var alreadyOpen = false
                private val rect = Rect()

                override fun onGlobalLayout() {
                    // Convert the dp to pixels.
                    val estimatedKeyboardHeight = TypedValue
                        .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            EstimatedKeyboardDP.toFloat(),
                            parentView.resources.displayMetrics
                        )
                        .toInt()

                    parentView.getWindowVisibleDisplayFrame(rect)
                    // Hidden height: a 2000 px root with 1200 px visible gives 800.
                    val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                    val isOpen = heightDiff >= estimatedKeyboardHeight
                    // Because alreadyOpen starts false, nothing fires while the keyboard stays
                    // closed; only transitions reach the listener.
                    if (isOpen == alreadyOpen) return

                    alreadyOpen = isOpen
                    listener.invoke(isOpen)
                }
            })
    }
}
