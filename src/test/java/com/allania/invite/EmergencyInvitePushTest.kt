/*
 * Feeds FCMService an "activityInvite" push for an emergency Rita created near me. With
 * MainActivity started, the invite screen opens at once; otherwise a notification is posted whose
 * tap, Help and Reject actions start screens or answer the invite. @Before reads my invite id from
 * my activities list, and each push carries it as entityId. Outcomes are checked on the server
 * through inviteStatus.
 */
package com.allania.invite

import android.Manifest
import android.app.NotificationManager
import com.allania.BackendTest
import com.allania.R
import com.allania.db.entities.event.Event
import com.allania.notifications.FCMService
import com.allania.ui.DispatchActivity
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.invite.EventInviteActivity
import com.allania.ui.main.MainActivity
import com.allania.waitUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "activityInvite" push, in the foreground and from its notification's Help / Reject actions. */
@RunWith(RobolectricTestRunner::class)
class EmergencyInvitePushTest : BackendTest() {

    private val me = "+59899000001"
    private lateinit var rita: String
    private lateinit var eventId: String
    private lateinit var inviteId: String
    /**
     * A getter, so each read takes the shadow afresh.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)!!)

    @Before
    fun invitedByANeighbour() {
        signIn(me)
        rita = server.addUser("+59899000009", "Rita Paz", -34.9015, -56.1640)
        eventId = createEmergency(rita, -34.9015, -56.1640)
        // My key is used because activityInviteId is read from my own activities list.
        inviteId = myActivity(app.profile.preferences.apiKey!!, eventId).getString("activityInviteId")
    }

    /**
     * A fresh FCMService per push, fed the message directly rather than through Firebase delivery.
     */
    private fun push() = Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
        RemoteMessage.Builder("sender@fcm.googleapis.com").addData("eventName", "activityInvite")
            .addData("entityId", inviteId).addData("message", "Rita Paz needs help").build())

    @Test
    fun inTheForegroundTheInviteScreenOpens() {
        startMain(MainActivity.newInstance(app, 2))
        // No activity is of class Unit, so this drains every start so far and the peek below sees
        // only what the push starts.
        opened(Unit::class.java)
        push()
        waitUntil(what = "invite screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == EventInviteActivity::class.java.name }
        val opened = shadowOf(app).nextStartedActivity
        // EXTRA_0 holds the event as JSON, which must carry the pushed invite id.
        assertEquals(inviteId, Event.fromJson(opened.getStringExtra("EXTRA_0")!!).activityInviteId)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** In the background the push posts a notification with Help and Reject; returns it once shown. */
    private fun notified(): android.app.Notification {
        // Without MainActivity started, the push takes the notification path; posting needs this
        // permission on API 33 and up.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push()
        waitUntil(what = "notification") { notifications.allNotifications.isNotEmpty() }
        val n = notifications.allNotifications.single()
        assertEquals(listOf(app.getString(R.string.Help), app.getString(R.string.Reject)), n.actions.map { it.title.toString() })
        return n
    }

    /** Tapping the notification itself opens the invite to view, apart from its Help action, which joins. */
    @Test
    fun theNotificationTapViewsAndHelpJoins() {
        val n = notified()
        n.contentIntent.send()
        // The content tap and the Help action start activities told apart by EXTRA_0: 2 for the
        // tap, 3 for Help.
        assertEquals(2, shadowOf(app).nextStartedActivity.getIntExtra("EXTRA_0", 0))
        n.actions[0].actionIntent.send()
        assertEquals(3, shadowOf(app).nextStartedActivity.getIntExtra("EXTRA_0", 0))
    }

    @Test
    fun rejectActionDeclinesTheInvite() {
        notified().actions[1].actionIntent.send()
        waitUntil(what = "reject") { inviteStatus(eventId, me) == 2 }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** Joining an emergency that its requester resolved meanwhile shows the failure and closes the screen. */
    @Test
    fun joiningAResolvedEmergencyShowsWhyAndCloses() {
        rest(rita, "v2/activity/resolve", """{"activityId":"$eventId","reason":"gotHelp"}""")
        val screen = Robolectric.buildActivity(EmergencyActivity::class.java, EmergencyActivity.newInstance(app, inviteId, false)).setup().get()
        waitUntil(what = "screen closed") { screen.isFinishing }
        assertTrue(com.allania.account.latestToastText() != null)
    }

    @Test
    fun helpActionJoinsThroughTheMainScreen() {
        notified().actions[0].actionIntent.send()
        val dispatchIntent = shadowOf(app).nextStartedActivity
        assertEquals(DispatchActivity::class.java.name, dispatchIntent.component!!.className)
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, dispatchIntent).setup().get()
        // DispatchActivity hands the Help intent on to MainActivity, which is started from it, so
        // the join happens through the main screen.
        startMain(shadowOf(dispatch).nextStartedActivity)
        waitUntil(what = "join") { inviteStatus(eventId, me) == 1 }
        waitUntil(what = "emergency screen") { opened(EmergencyActivity::class.java) }
    }
}
