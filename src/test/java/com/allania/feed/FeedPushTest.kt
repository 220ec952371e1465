/*
 * Sends a newFeedItem push straight into FCMService, then checks the notification it posts and
 * that notification's first action. The entityId is the id of the user's first served feed item,
 * so the push refers to a real trust entry. POST_NOTIFICATIONS is granted before the push so the
 * notification can be posted.
 */
package com.allania.feed

import android.Manifest
import android.app.NotificationManager
import com.allania.BackendTest
import com.allania.notifications.FCMService
import com.allania.notifications.NotificationReceiver
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedPushTest : BackendTest() {

    /** A "newFeedItem" push of a new trust shows who trusts the user; its Trust action trusts back on the server. */
    @Test
    fun trustPushShowsTrusterAndTrustsBack() {
        val me = signIn("+59899250001", "Ana Lima", -34.75, -56.15)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        trusterOf(me.userId, "+59899250002", "Bruno Diaz", -34.75, -56.15)
        // Takes the id of the user's first served feed item, the trust created just above.
        val feedId = JsonParser.parseString(server.feedJson("+59899250001")[0]).asJsonObject["id"].asString

        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app").addData("eventName", "newFeedItem").addData("entityId", feedId)
                .addData("message", "New trust").build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(waitUntil { notifications.allNotifications.isNotEmpty() })
        val shown = notifications.allNotifications.single()
        assertEquals("Bruno Diaz", shadowOf(shown).contentTitle.toString())

        val trust = shown.actions.first()
        // Unwraps the action's PendingIntent and hands its intent to NotificationReceiver
        // directly, without sending the broadcast.
        NotificationReceiver().onReceive(app, shadowOf(trust.actionIntent).savedIntent)
        assertTrue(waitUntil { userOf("+59899250002")["totalTrustedByOthers"].asInt == 1 })
        // Handling the action also clears the notification.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
