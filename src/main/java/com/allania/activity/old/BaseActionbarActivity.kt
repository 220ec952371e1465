/*
 * Gives activities the application object and settings singleton once onCreate has run. On each
 * start it notifies observers of the blocking content URI, so loaders watching that URI query it
 * again.
 */
package com.allania.activity.old

import android.os.Bundle

import com.allania.application.MApp
import com.allania.application.MSettings
import com.allania.db_old.AllaniaMetaData

abstract class BaseActionbarActivity : BaseSimpleActivity() {

    lateinit var app: MApp
        private set

    lateinit var settings: MSettings
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        app = application as MApp
        settings = MSettings.instance
    }

    override fun onStart() {
        super.onStart()
        contentResolver.notifyChange(AllaniaMetaData.BlockingContract.CONTENT_URI, null)
    }
}
