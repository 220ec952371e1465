/*
 * Drives the requester's resolve flow against the test backend. openResolve signs in, opens an
 * emergency, builds the live EmergencyActivity from it, clicks Resolve, and builds the
 * ContainerActivity that the click requested for a result. The tests act on that resolve screen
 * and then call handBack, which passes the resolve screen's result code and intent back to the
 * live screen and waits for the backend's emergency to reach status 2. openResolve must run before
 * handBack, since it sets screen, eventId and pending. The last test skips the live screen and
 * builds the resolve screen with no current emergency.
 */
package com.allania.emergency

import android.widget.TextView
import android.widget.EditText
import com.allania.BackendTest
import com.allania.R
import com.allania.application.MSettings
import com.allania.activity.v4.ContainerActivity
import com.allania.db.entities.event.EmergencyEvent
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.ResolveEventFragment
import com.allania.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResolveEmergencyTest : BackendTest() {

    /**
     * Set only by openResolve; handBack reads them, so calling it first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: EmergencyActivity
    private lateinit var eventId: String

    /** The requester's live screen; its Resolve button opens ContainerActivity(ResolveEventFragment) for a result. */
    private fun openResolve(mobile: String): ContainerActivity {
        signIn(mobile)
        placeDevice(app, -31.3840, -57.9601)
        val event = openEmergency(app.profile.preferences.apiKey!!, -31.3840, -57.9601)
        // Kept so handBack and the assertions can read this emergency back from the server.
        eventId = event.getString("id")
        screen = Robolectric.buildActivity(EmergencyActivity::class.java,
            EmergencyActivity.newInstance(app, EmergencyEvent.fromJson(event.toString()), false)).setup().get()
        val finish = screen.findViewById<TextView>(R.id.button_finish)!!
        assertEquals(app.getString(R.string.resolve), finish.text.toString())
        finish.performClick()
        // Robolectric only records the for-result start and does not launch it, so the resolve
        // screen is built by hand from this recorded intent below.
        val forResult = shadowOf(screen).nextStartedActivityForResult
        // The container chooses its fragment from the class stored under "EXTRA_0", so this
        // confirms the resolve fragment is the one shown.
        assertEquals(ResolveEventFragment::class.java, forResult.intent.getSerializableExtra("EXTRA_0"))
        // Stored so receiveResult can match the result to the request the live screen made.
        pending = forResult.intent
        return Robolectric.buildActivity(ContainerActivity::class.java, forResult.intent).setup().get()
    }

    private lateinit var pending: android.content.Intent

    private fun handBack(resolve: ContainerActivity) {
        // The resolve screen must already have finished with a result before that result is handed
        // back.
        assertTrue(resolve.isFinishing)
        // Delivers the result to the live screen's onActivityResult under the request code
        // recorded for pending, then polls the backend until that handling has set the emergency's
        // status to 2.
        shadowOf(screen).receiveResult(pending, shadowOf(resolve).resultCode, shadowOf(resolve).resultIntent)
        waitUntil { emergency(eventId).getInt("status") == 2 }
    }

    /** The requester picks "false alarm" and closes; the backend holds the emergency as resolved. */
    @Test
    fun falseAlarmResolvesTheEmergency() {
        val resolve = openResolve("+59899100301")
        val close = resolve.findViewById<TextView>(R.id.close_close)!!
        // Close stays disabled until a reason is picked.
        assertFalse(close.isEnabled)
        assertEquals(app.getString(R.string.close_reason_false_alarm), resolve.findViewById<TextView>(R.id.close_false_alarm)!!.text.toString())
        resolve.findViewById<android.view.View>(R.id.close_false_alarm)!!.performClick()
        assertTrue(close.isEnabled)
        close.performClick()
        handBack(resolve)
    }

    /** "Other" needs a reason: a blank one is refused with a toast and the screen stays; the typed one is sent. */
    @Test
    fun otherReasonMustBeTypedAndIsSent() {
        val resolve = openResolve("+59899100302")
        resolve.findViewById<android.view.View>(R.id.close_other)!!.performClick()
        val text = resolve.findViewById<EditText>(R.id.close_other_text)!!
        assertTrue(text.isShown)
        // A whitespace-only reason counts as blank and must be refused.
        text.setText("   ")
        resolve.findViewById<TextView>(R.id.close_close)!!.performClick()
        // Runs the posted work so the refusal toast exists before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.error_input_close_reason),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_view)!!.text.toString())
        // The refusal leaves the screen open with no result.
        assertFalse(resolve.isFinishing)

        // The surrounding spaces are trimmed: the description read back below is "Neighbours
        // helped".
        text.setText(" Neighbours helped ")
        resolve.findViewById<TextView>(R.id.close_close)!!.performClick()
        assertEquals(ResolveEventFragment.RESULT_CODE_OK, shadowOf(resolve).resultCode)
        handBack(resolve)
        assertEquals("Neighbours helped", emergency(eventId).getString("description"))
    }

    /** Opened again with no current emergency, as after the process was ended, the screen closes instead of crashing. */
    @Test
    fun withNoCurrentEmergencyTheScreenCloses() {
        signIn("+59899100309")
        // Clears the state the resolve fragment would read, as after the process restarts.
        MSettings.instance.currentEmergency = null
        val resolve = Robolectric.buildActivity(ContainerActivity::class.java,
            ContainerActivity.newIntent(app, true, ResolveEventFragment::class.java, null)).setup().get()
        // The screen finishes during setup rather than throwing.
        assertTrue(resolve.isFinishing)
    }
}
