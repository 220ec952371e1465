/*
 * Wraps a back-press dispatcher so a screen can register one lifecycle-bound listener and can
 * trigger a back press from code. Each addCallback call replaces the stored listener and registers
 * the same callback object again.
 */
package com.allania.utility.backpressed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

class OnBackPressed(private val dispatcher: OnBackPressedDispatcher) {

    private lateinit var callback: () -> Unit

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callback.invoke()
        }
    }

    fun goBack() {
        dispatcher.onBackPressed()
    }

    fun addCallback(owner: LifecycleOwner, listener: () -> Unit) {
        this.callback = listener
        dispatcher.addCallback(owner, onBackPressedCallback)
    }
}
