/*
 * Robolectric tests of a training drill. drill() signs in and seeds two more users on the backend.
 * It then opens TrainingFragment in a ContainerActivity for a result, clicks the named rows and
 * Next, and routes the result back into MainActivity. The picks come back as a string array extra
 * of user ids. Two tests place the device to bring up Call4HelpDialog: one lets its medical call
 * create a drill event on the server, the other dismisses the dialog mid-countdown. Both pause the
 * choreographer first and move time only with advance().
 */
package com.allania.invite

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.dialog.v4.Call4HelpDialog
import com.allania.emergency.advance
import com.allania.emergency.fragment
import com.allania.emergency.placeDevice
import com.allania.emergency.tuneMicrophone
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.EmergencyFragment
import com.allania.ui.emergency.training.TrainingFragment
import com.allania.ui.main.MainActivity
import com.allania.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A training drill with the trainees picked on TrainingFragment. */
@RunWith(RobolectricTestRunner::class)
class TrainingEmergencyTest : BackendTest() {

    /**
     * Each mobile is the server key for a seeded user and is the lookup used by id() and
     * inviteStatus().
     */
    private val bruno = "+59899000002"
    private val carla = "+59899000003"

    /** Home's drill entry and the pick on TrainingFragment, whose result goes back to the host; returns the host and that result. */
    private fun drill(vararg clicks: String): Pair<MainActivity, Intent> {
        signIn()
        // Seeded after signIn() and before Main starts, so both users exist when TrainingFragment
        // loads its trainee list.
        server.addUser(bruno, "Bruno Sosa", -34.9020, -56.1650)
        server.addUser(carla, "Carla Ruiz", -34.9030, -56.1660)
        val main = startMain(MainActivity.newInstance(app, 2))
        // The shadow records this for-result start, and its intent is reused twice below: to build
        // the container by hand and to route the result back to Main.
        main.startActivityForResultWithAnimation(ContainerActivity.newIntent(main, true, TrainingFragment::class.java, null), ContainerActivity.CODE)
        val started = shadowOf(main).nextStartedActivityForResult

        // Robolectric does not launch the recorded activity by itself, so the container is built
        // from that intent and taken through setup().
        val container = Robolectric.buildActivity(ContainerActivity::class.java, started.intent).setup().get()
        val list = container.findViewById<ListView>(R.id.list_view)!!
        // Clicking waits until the adapter holds more than three rows, so both seeded users are
        // present when rows are looked up by name.
        waitUntil(what = "trainees") { list.adapter.count > 3 }
        // Each click toggles a row, so a name given twice ends up unpicked.
        clicks.forEach { row(list, it).performClick() }
        container.window.decorView.click(R.id.btn_next)
        // Next must finish the container at once, because its result code and intent are read from
        // the shadow straight afterwards.
        assertTrue(container.isFinishing)

        assertEquals(Activity.RESULT_OK, shadowOf(container).resultCode)
        // Delivers the container's result to Main as the framework would, matched on the same
        // request intent.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(container).resultIntent)
        return main to shadowOf(container).resultIntent
    }

    /**
     * With one pick the array has two slots, so one picked id reads as listOf(id, null).
     */
    private fun picked(result: Intent) = result.getStringArrayExtra(TrainingFragment.EXTRA)!!.toList()

    /**
     * Parses the server's JSON record for a mobile and takes its id, which is the value the pick
     * result holds.
     */
    private fun id(mobile: String) = JSONObject(server.userJson(mobile)).getString("id")

    /**
     * The picked trainee goes to the help dialog, whose medical call creates a training event inviting just them; the
     * clip is recorded and the live screen opens on the drill event.
     */
    @Test
    fun pickedTraineeGetsATrainingEvent() {
        ShadowChoreographer.setPaused(true)
        tuneMicrophone()
        val (main, result) = drill("Bruno Sosa")
        assertEquals(listOf(id(bruno), null), picked(result))
        placeDevice(app, -34.9011, -56.1645)
        // Each poll first advances the clock 100 ms, since the paused choreographer leaves time
        // still otherwise.
        waitUntil(what = "the help dialog") { advance(100); main.supportFragmentManager.fragments.any { it is Call4HelpDialog } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<Call4HelpDialog>().single()
        dialog.requireView().click(R.id.btn_medical)
        // Forty steps of 200 ms, eight seconds in all, let the countdown and the recording run out
        // before the server is checked.
        repeat(40) { advance(200) }
        waitUntil(what = "the training event") { server.emergenciesJson().isNotEmpty() }
        val event = JSONObject(server.emergenciesJson().single())
        assertTrue(event.getBoolean("drillMode"))
        // Invite status 0 for the picked trainee and no status for the unpicked one show that the
        // event invites only the pick.
        assertEquals(0, inviteStatus(event.getString("id"), bruno))
        assertEquals(null, inviteStatus(event.getString("id"), carla))
        var live: Intent? = null
        // Polls for up to 20 s, advancing 500 ms per try, until an EmergencyActivity start is
        // recorded; live keeps that intent.
        waitUntil(what = "the live screen", millis = 20_000) { advance(500); live = started(EmergencyActivity::class.java); live != null }
        val screen = Robolectric.buildActivity(EmergencyActivity::class.java, live).setup().get()
        // On the live screen of a drill event the extreme-call control is disabled.
        assertFalse(screen.fragment<EmergencyFragment>().requireView().findViewById<android.view.View>(R.id.ef_extreme_call)!!.isEnabled)
    }

    /** Backing out of the help dialog while its countdown runs sends no event. */
    @Test
    fun backingOutOfTheCountdownSendsNothing() {
        ShadowChoreographer.setPaused(true)
        tuneMicrophone()
        val (main, _) = drill("Bruno Sosa")
        placeDevice(app, -34.9011, -56.1645)
        waitUntil(what = "the help dialog") { advance(100); main.supportFragmentManager.fragments.any { it is Call4HelpDialog } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<Call4HelpDialog>().single()
        // The event count is taken before the tap, so events that already existed do not affect
        // the comparison.
        val before = server.emergenciesJson().size
        dialog.requireView().click(R.id.btn_medical)
        // After one second the countdown is still running when the dialog is dismissed.
        advance(1000)
        dialog.dismiss()
        // Eight more simulated seconds and a real half-second sleep give any background send time
        // to reach the server before the count is compared.
        repeat(40) { advance(200) }
        Thread.sleep(500)
        assertEquals(before, server.emergenciesJson().size)
    }

    @Test
    fun aSecondTapUnpicksATrainee() {
        // Three taps turn the first trainee on, the second on, and the first off again, which
        // leaves only the second picked.
        val (_, result) = drill("Bruno Sosa", "Carla Ruiz", "Bruno Sosa")
        assertEquals(listOf(id(carla), null), picked(result))
    }
}
