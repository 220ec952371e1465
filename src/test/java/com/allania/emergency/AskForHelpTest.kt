package com.allania.emergency

import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.BrowserActivity
import com.allania.databinding.FragmentHomeBinding
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.main.MainActivity
import com.allania.ui.main.home.HomeFragment
import com.allania.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AskForHelpTest : BackendTest() {

    private lateinit var main: MainActivity
    private var screen: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Ends the screen, and with it any recording still running. */
    @After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
    }

    /** Frames come only as the tests move the clock: the siren blinks without end while an event is open. */
    @Before
    fun holdFrames() = ShadowChoreographer.setPaused(true)

    private fun home(): FragmentHomeBinding {
        screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newInstance(app, false)).setup()
        main = screen!!.get()
        advance(100)
        return FragmentHomeBinding.bind(main.fragment<HomeFragment>().requireView())
    }

    private fun startedActivities() = generateSequence { shadowOf(main).nextStartedActivity }.toList()

    private fun latestDialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Help, violence, confirm: the backend holds the new event, the 10 s clip the microphone hears goes up to the
     * event's chat, and the live screen opens on the event.
     */
    @Test
    fun helpCreatesEventUploadsClipAndOpensLiveScreen() {
        val user = signIn("+59899100101")
        placeDevice(app, -34.9050, -56.1600)
        tuneMicrophone()
        val binding = home()

        binding.helpBtn.performClick()
        binding.violenceBtn.root.performClick()
        binding.helpBtnFrame.performClick()
        waitUntil { emergenciesOf(user.userId).isNotEmpty() }
        val event = emergenciesOf(user.userId).single()
        waitUntil { recording() }
        var opened: android.content.Intent? = null
        waitUntil(millis = 20_000) {
            advance(500)
            opened = opened ?: startedActivities().firstOrNull { it.component?.className == EmergencyActivity::class.java.name }
            opened != null
        }
        val conversation = event.getString("conversationId")
        waitUntil { server.messagesJson(conversation).isNotEmpty() }
        assertEquals(1, JSONObject(server.messagesJson(conversation).single()).getInt("type"))
    }

    /** While the user's own emergency is open, help is refused with a dialog and nothing new is created. */
    @Test
    fun helpIsRefusedWhileOwnEventIsOpen() {
        val user = signIn("+59899100102")
        placeDevice(app, -34.9050, -56.1600)
        openEmergency(app.profile.preferences.apiKey!!, -34.9050, -56.1600)
        val binding = home()
        waitUntil { main.hasOneOpen }

        binding.helpBtn.performClick()
        assertEquals(app.getString(R.string.STR_EVENT_ONE_OPEN_DETAILED), latestDialogMessage())
        binding.violenceBtn.root.performClick()
        binding.helpBtnFrame.performClick()
        advance(6_000)
        Thread.sleep(500)
        assertEquals(1, emergenciesOf(user.userId).size)
    }

    /** A +598 number gets the emotional support web page. */
    @Test
    fun emotionalSupportOpensBrowserForUruguayanNumber() {
        signIn("+59899100103")
        home().emotionalBtn.root.performClick()
        val next = startedActivities().single { it.component?.className == BrowserActivity::class.java.name }
        assertTrue(next.extras!!.keySet().any { next.getStringExtra(it)?.startsWith("https://") == true })
    }

    /** Any other number gets the "not available" dialog and no browser. */
    @Test
    fun emotionalSupportElsewhereShowsDialog() {
        signIn("+34600100104")
        home().emotionalBtn.root.performClick()
        assertTrue(startedActivities().none { it.component?.className == BrowserActivity::class.java.name })
        assertEquals(app.getString(R.string.STR_NO_EMOTIONAL_SUPPORT_DESCRIPTION), latestDialogMessage())
    }
}
