/*
 * Callback contract for reporting when the soft keyboard is shown or hidden.
 */
package com.allania.ui.registration.interfaces

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
