/*
 * Base activity that installs the application's exception handler as the default for all threads
 * on create. On resume it activates Facebook app event logging when the SDK is initialised, and it
 * accepts delivered objects without acting on them.
 */
package com.allania.activity.old

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.allania.application.MApp
import com.allania.interfaces.ObjectsReceiver
import com.allania.utility.Log

abstract class BaseSimpleActivity : AppCompatActivity(), ObjectsReceiver {

    protected open val appseeObjectName: String
        get() = javaClass.simpleName

    abstract val fragmentContainer: Int

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The default handler is process-wide, so every activity creation sets it again to the
        // same application handler.
        Thread.setDefaultUncaughtExceptionHandler((application as MApp).exceptionHandler)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onResume() {
        super.onResume()

        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.activateApp(application)
        }
    }

    override fun onObjectsReceive(code: Int, vararg objects: Any) {}

    /**
     * Exceptions from launching, such as ActivityNotFoundException when no activity matches, are
     * logged and not rethrown to the caller.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        try {
            super.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            Log.LOG.toLog(e)
        }
    }


}
