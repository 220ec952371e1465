/*
 * Feeds a Firebase push straight into FCMService and follows what it produces: the shadow
 * NotificationManager must show the chat notification. Firing that notification's inline-reply
 * action with a filled RemoteInput must put the reply into the emergency's conversation on the
 * server. Bea only joins the emergency and never opens a socket here. The app's socket instance is
 * dropped both before and after each test.
 */
package com.allania.chat

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import com.allania.BackendTest
import com.allania.network.websocket.WebSocket
import com.allania.notifications.FCMService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatPushTest : BackendTest() {
    private val bea = ChatParty("+59899000302", "Bea Ruiz")

    @Before
    @After
    fun dropSocket() {
        WebSocket.removeInstance()
    }

    @After
    fun closeParty() {
        // Bea never connects in this class, so the null socket makes this a no-op.
        bea.close()
    }

    /** A "newChatMessage" push shows the chat notification, and its inline reply goes to the chat over the socket. */
    @Test
    fun chatPushShowsMessageAndInlineReplyIsSent() {
        val me = signIn()
        val id = createEmergency()
        bea.join(id)
        val conversationId = fetchEmergency(id).conversationId
        // Grants the notification permission before the push arrives.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // entityId ties the push to the emergency; message is the text expected in the
        // notification.
        val push = RemoteMessage.Builder("app").setData(mapOf("eventName" to "newChatMessage", "entityId" to id, "message" to "Bea: On my way")).build()
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(push)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits up to 20 s rather than the default 8 s.
        waitFor("the chat notification", 20000) { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Bea: On my way", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The reply action is the only one carrying remote inputs.
        val reply = shown.actions.single { it.remoteInputs != null }
        val answer = Intent()
        // Stores the text under the first input's result key, as the system does when a user types
        // a reply.
        RemoteInput.addResultsToIntent(reply.remoteInputs, answer, Bundle().apply { putCharSequence(reply.remoteInputs[0].resultKey, "Thanks Bea") })
        reply.actionIntent.send(app, 0, answer)
        waitFor("the reply in the chat") {
            // Matching both text and sender keeps Bea's own rows from passing.
            server.messagesJson(conversationId).map { JSONObject(it) }.any { it.getString("message") == "Thanks Bea" && it.getLong("sender") == me.userId }
        }
    }
}
