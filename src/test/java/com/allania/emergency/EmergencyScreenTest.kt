package com.allania.emergency

import android.app.AlertDialog
import android.content.Intent
import android.location.Address
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.allania.dialog.old.RecorderDialog
import com.allania.BackendTest
import com.allania.R
import com.allania.application.MSettings
import com.allania.db.entities.event.EmergencyEvent
import com.allania.service.CyclicService
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.EmergencyFragment
import com.allania.stubs.playservices.MapsHost
import com.allania.waitUntil
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import org.junit.Assert.assertEquals
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class EmergencyScreenTest : BackendTest() {

    private fun openScreen(event: JSONObject): EmergencyActivity =
        Robolectric.buildActivity(EmergencyActivity::class.java,
            EmergencyActivity.newInstance(app, EmergencyEvent.fromJson(event.toString()), false)).setup().get()

    /**
     * The requester's live screen polls the event through CyclicService, counts a helper who joins and shows them
     * on the map beside the defibrillator near the emergency, and dials the local emergency number.
     */
    @Test
    fun liveScreenPollsRespondersAndDials() {
        signIn("+59899100201")
        val helperKey = server.addUser("+59899100202", "Beto Helper", -34.8941, -56.1661)
        placeDevice(app, -34.8940, -56.1660)
        val event = openEmergency(app.profile.preferences.apiKey!!, -34.8940, -56.1660)
        val activity = openScreen(event)
        val view = activity.fragment<EmergencyFragment>().requireView()
        val responders = view.findViewById<TextView>(R.id.tv_responders_count)!!
        assertEquals("0", responders.text.toString())

        rest(helperKey, "v2/activity/joinactivity", """{"activityId":"${event.getString("id")}"}""")
        val poll = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == CyclicService::class.java.name }
        val service = Robolectric.buildService(CyclicService::class.java, poll).create().startCommand(0, 1)
        waitUntil { responders.text.toString() == "1" }
        service.destroy()
        val map = Shadow.extract<MapsHost.ShadowGoogleMap>(MapsHost.mapOf(activity.mapFragment))
        waitUntil { map.markers.any { it.position == LatLng(-34.8941, -56.1661) } }
        assertEquals("Bus terminal", map.markers.single { it.tag != null }.title)

        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:911")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        view.findViewById<android.view.View>(R.id.ef_extreme_call)!!.performClick()
        assertEquals(Uri.parse("tel:911"), shadowOf(activity).nextStartedActivity.data)
    }


    /** A helper on the live screen confirms leaving through [button]; the backend has them out. */
    private fun helperLeavesThrough(button: Int, requester: String, helper: String): EmergencyActivity {
        val requesterKey = server.addUser(requester, "Rita Requester", -34.9100, -56.1700)
        signIn(helper)
        placeDevice(app, -34.9101, -56.1701)
        val id = openEmergency(requesterKey, -34.9100, -56.1700).getString("id")
        rest(app.profile.preferences.apiKey!!, "v2/activity/joinactivity", """{"activityId":"$id"}""")
        val activity = openScreen(emergency(id))

        activity.fragment<EmergencyFragment>().requireView().findViewById<View>(button)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil {
            val invites = emergency(id).getJSONArray("invites")
            (0 until invites.length()).map { invites.getJSONObject(it) }.single { it.getJSONObject("recipient").getString("mobile") == helper }.getInt("status") == 3
        }
        return activity
    }

    /** A helper on the live screen leaves the event after confirming; the screen closes and the backend has them out. */
    @Test
    fun helperLeavesTheEvent() {
        val activity = helperLeavesThrough(R.id.button_finish, "+59899100211", "+59899100212")
        waitUntil { activity.isFinishing }
    }

    /** The helper's emergency button asks to leave too, and confirming there takes them out as well. */
    @Test
    fun helperLeavesFromTheEmergencyButton() {
        helperLeavesThrough(R.id.ef_emergency_button, "+59899100213", "+59899100214")
    }

    /** With no country in the address, the local numbers come from the mobile's country code, whatever its length. */
    @Test
    fun aShortCountryCodeFindsItsCountry() {
        signIn("+447700900123")
        assertEquals("GB", MSettings.instance.findCountry911(Address(Locale.ROOT)).letter2)
    }

    /** The microphone button records a voice note until the panel is tapped, and the note goes up to the event's chat. */
    @Test
    fun voiceNoteGoesToTheChat() {
        signIn("+59899100221")
        placeDevice(app, -34.9200, -56.1800)
        tuneMicrophone()
        val event = openEmergency(app.profile.preferences.apiKey!!, -34.9200, -56.1800)
        val activity = openScreen(event)

        activity.fragment<EmergencyFragment>().requireView().findViewById<View>(R.id.ef_mic)!!.performClick()
        waitUntil { advance(100); recording() }
        Thread.sleep(2500)
        advance(100)
        val recorder = activity.supportFragmentManager.fragments.filterIsInstance<RecorderDialog>().single()
        recorder.requireView().findViewById<View>(R.id.time_panel)!!.performClick()
        val conversation = event.getString("conversationId")
        waitUntil { advance(100); server.messagesJson(conversation).isNotEmpty() }
        assertEquals(1, JSONObject(server.messagesJson(conversation).single()).getInt("type"))
    }
}
