/*
 * Checks both answers on EventInviteActivity's dialog for an emergency Rita created near me.
 * answer opens the screen, waits for the dialog and taps a button. Each test then checks my invite
 * status on the server and whether EmergencyActivity opened.
 */
package com.allania.invite

import android.view.View
import com.allania.BackendTest
import com.allania.R
import com.allania.db.entities.event.Event
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.invite.EventInviteActivity
import com.allania.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The invited user answers on EventInviteActivity's EmergencyAlertDialog, as the events list opens it. */
@RunWith(RobolectricTestRunner::class)
class EventInviteTest : BackendTest() {

    private val me = "+59899000001"
    private lateinit var eventId: String

    @Before
    fun invitedByANeighbour() {
        signIn(me)
        eventId = createEmergency(server.addUser("+59899000009", "Rita Paz", -34.9015, -56.1640), -34.9015, -56.1640)
        // Status 0 is pending, so each test starts from an unanswered invite.
        assertEquals(0, inviteStatus(eventId, me))
    }

    /** Opens the invite screen for my event from the activities list and taps [button] on its dialog. */
    private fun answer(button: Int): EventInviteActivity {
        // The Event is built from the same JSON the activities list returns to me.
        val event = Event.fromJson(myActivity(app.profile.preferences.apiKey!!, eventId).toString())
        val screen = Robolectric.buildActivity(EventInviteActivity::class.java, EventInviteActivity.newInstance(app, event)).setup().get()
        waitUntil(what = "invite dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
        // Either button must finish the screen at once, before any server answer is awaited.
        assertTrue(screen.isFinishing)
        return screen
    }

    @Test
    fun helpJoinsAndOpensTheEmergency() {
        answer(R.id.bnt_help)
        waitUntil(what = "join") { inviteStatus(eventId, me) == 1 }
        waitUntil(what = "emergency screen") { opened(EmergencyActivity::class.java) }
    }

    @Test
    fun rejectDeclinesAndOpensNothing() {
        answer(R.id.bnt_reject)
        waitUntil(what = "reject") { inviteStatus(eventId, me) == 2 }
        // opened drains the recorded starts while looking, and here none of them may be an
        // EmergencyActivity.
        assertFalse(opened(EmergencyActivity::class.java))
    }
}
