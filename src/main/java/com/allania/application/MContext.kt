/*
 * Every helper goes through sApp, so each one throws UninitializedPropertyAccessException if
 * called before init. The network checks read the deprecated active NetworkInfo. They report false
 * when there is no active network.
 */
package com.allania.application

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.ConnectivityManager
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.allania.BuildConfig

/**
 * Holds the application object, so code without a context of its own can reach resources and
 * system services. [init] runs first thing in MApp.onCreate.
 */
object MContext {
    private lateinit var sApp: MApp

    @JvmStatic
    fun init(app: MApp) {
        sApp = app
    }

    @JvmStatic
    fun getApp(): MApp = sApp

    @JvmStatic
    fun getString(@StringRes id: Int): String = sApp.getString(id)

    /**
     * The args are spread into getString's format arguments; for example, a "%1$d" resource with 3
     * gives the text with 3 in place.
     */
    @JvmStatic
    fun getStringFormat(@StringRes id: Int, vararg args: Any?): String = sApp.getString(id, *args)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(sApp, id)

    @JvmStatic
    fun getContentResolver(): ContentResolver = sApp.contentResolver

    @JvmStatic
    fun getVersionName(): String = BuildConfig.VERSION_NAME

    @JvmStatic
    fun sendBroadcast(action: String) {
        // setPackage limits delivery to receivers in this app's own package.
        sApp.sendBroadcast(Intent(action).setPackage(sApp.packageName))
    }

    /**
     * The size of the default display in pixels.
     */
    @JvmStatic
    fun getScreenSize(): Point {
        // A new Point is returned on each call, so callers may change it freely.
        val size = Point()
        val wm = sApp.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getSize(size)
        return size
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val cm = sApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The safe call with == true maps a null NetworkInfo, meaning no active network, to false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkConnectedOrConnecting(): Boolean {
        val cm = sApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unlike isNetworkAvailable, this is also true while a connection is still being set up.
        return cm.activeNetworkInfo?.isConnectedOrConnecting == true
    }
}
