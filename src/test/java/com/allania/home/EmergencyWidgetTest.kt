package com.allania.home

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import com.allania.BackendTest
import com.allania.ui.DispatchActivity
import com.allania.ui.main.MainActivity
import com.allania.widget.CreateEmergencyWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmergencyWidgetTest : BackendTest() {

    /** For a signed-in user a tap on the widget opens MainActivity asking for help. */
    @Test
    fun widgetOpensMainToAskForHelp() {
        signIn("+59899100030")
        updateWidget()
        assertNull(tapIntent(DispatchActivity.newInstance(app)))

        tapIntent(MainActivity.newInstance(app, true))!!.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(MainActivity.INTENT_CALL_4_HELP, opened.getIntExtra("EXTRA_1", 0))
    }

    /** Before sign-in the widget opens DispatchActivity, which routes to registration. */
    @Test
    fun widgetSendsSignedOutUserToDispatch() {
        updateWidget()
        assertNull(tapIntent(MainActivity.newInstance(app, true)))

        tapIntent(DispatchActivity.newInstance(app))!!.send()
        assertEquals(DispatchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The launcher's update broadcast, delivered to the widget's manifest receiver. */
    private fun updateWidget() {
        CreateEmergencyWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
    }

    /** The widget's tap PendingIntent if it opens this intent, else null. */
    private fun tapIntent(target: Intent): PendingIntent? =
        PendingIntent.getActivity(app, 2415, target, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
}
