package com.allania.emergency

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.db.entities.event.EmergencyEvent
import com.allania.service.CyclicService
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.EmergencyFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmergencyScreenTest : BackendTest() {

    private fun openScreen(event: JSONObject): EmergencyActivity =
        Robolectric.buildActivity(EmergencyActivity::class.java,
            EmergencyActivity.newInstance(app, EmergencyEvent.fromJson(event.toString()), false)).setup().get()

    /**
     * The live screen's map is Play services' (no onMapReady here), so these emergencies are placed in Salto, where
     * the backend holds no defibrillator to pin.
     */

    /**
     * J10: the requester's live screen polls the event through CyclicService and counts a helper who joins, and dials
     * the local emergency number.
     */
    @Test
    fun liveScreenPollsRespondersAndDials() {
        signIn("+59899100201")
        val helperKey = server.addUser("+59899100202", "Beto Helper", -31.3841, -57.9602)
        placeDevice(app, -31.3840, -57.9601)
        val event = openEmergency(app.profile.preferences.apiKey!!, -31.3840, -57.9601)
        val activity = openScreen(event)
        val view = activity.fragment<EmergencyFragment>().requireView()
        val responders = view.findViewById<TextView>(R.id.tv_responders_count)!!
        assertEquals("0", responders.text.toString())

        rest(helperKey, "v2/activity/joinactivity", """{"activityId":"${event.getString("id")}"}""")
        val poll = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == CyclicService::class.java.name }
        val service = Robolectric.buildService(CyclicService::class.java, poll).create().startCommand(0, 1)
        waitUntil { responders.text.toString() == "1" }
        service.destroy()

        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:911")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        view.findViewById<android.view.View>(R.id.ef_extreme_call)!!.performClick()
        assertEquals(Uri.parse("tel:911"), shadowOf(activity).nextStartedActivity.data)
    }

}
