/*
 * Shows an emergency alert dialog for an event passed as JSON in the launching intent. newInstance
 * and start serialise the event into one extra. onCreate parses it back and builds the dialog, and
 * onDestroy dismisses it.
 */
package com.allania.ui.emergency.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.allania.db.entities.event.Event
import com.allania.dialog.v4.EmergencyAlertDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventInviteActivity : Hilt_EventInviteActivity(){
    private var mDialog: EmergencyAlertDialog? = null

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Runs on every creation, including after recreation, so the dialog is built again.
        if (mDialog == null) {
            // A missing extra becomes the text "null" through toString. If parsing yields null,
            // the activity returns early and stays open without a dialog.
            val event = Event.fromJson(intent.getStringExtra(EXTRA_0).toString()) ?: return
            mDialog = EmergencyAlertDialog(this, event)
        }
    }


    override fun onCleanUp() {}
    override val fragmentContainer: Int
        get() = 0

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is tied to this activity's context, so it is dismissed together with the
        // activity.
        if (mDialog != null) mDialog!!.dismiss()
    }

    companion object {
        private const val EXTRA_0 = "EXTRA_0"
        @JvmStatic
        fun newInstance(context: Context, event: Event): Intent {
            return Intent(context, EventInviteActivity::class.java)
                    .putExtra(EXTRA_0, Event.Companion.toJson(event))
        }

        @JvmStatic
        fun start(context: Context, event: Event) {
            context.startActivity(newInstance(context, event))
        }
    }
}
