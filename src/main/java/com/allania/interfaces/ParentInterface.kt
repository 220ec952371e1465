/*
 * Contract a host activity offers to fragments: fragment navigation with or without back stack, a
 * blocking toggle, and access to app, settings, an optional intent filter and broadcast handling.
 */
package com.allania.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import com.allania.application.MApp
import com.allania.application.MSettings

interface ParentInterface {
    val baseActivity: Activity
    fun startFragment(fragment: Fragment)
    fun startFragment(fragment: Fragment, addToBackStack: Boolean)
    fun setBlocking(block: Boolean)

    // Helpers
    val app : MApp
    val settings : MSettings
    val intentFilter : IntentFilter?
    fun onBroadcastReceive(context: Context, intent: Intent)
}
