/*
 * Runs WebSocketService against the backend replacement with two extra users, Bea and Cai, and
 * checks what the service's socket brings into the app. Chat messages reach the provider and
 * broadcasts; typing, invite changes and status changes reach the current emergency in MSettings.
 * startService records an intent, which then drives a Robolectric service controller. Login is
 * confirmed by waiting until Bea's typing reaches the app. The app socket instance is dropped
 * before and after each test, and both parties' sockets are closed after it.
 */
package com.allania.chat

import com.allania.BackendTest
import com.allania.call
import com.allania.application.MSettings
import com.allania.db_old.AllaniaMetaData.ChatMessageContract
import com.allania.db_old.ContentSelector
import com.allania.domain.event.ChatMessage
import com.allania.enums.EmergencyStatus
import com.allania.network.websocket.WebSocket
import com.allania.network.websocket.WebSocketSecretary
import com.allania.service.WebSocketService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebSocketServiceTest : BackendTest() {
    private val bea = ChatParty("+59899000202", "Bea Ruiz")
    /**
     * Cai only joins over REST and never connects, so his close() does nothing.
     */
    private val cai = ChatParty("+59899000203", "Cai Soto")

    @Before
    @After
    fun dropSocket() {
        WebSocket.removeInstance()
    }

    @After
    fun closeParties() {
        bea.close()
        cai.close()
    }

    private fun broadcasts(action: String) = shadowOf(app).broadcastIntents.filter { it.action == action }

    /**
     * startService records a start request; that intent builds the service, and create() plus
     * startCommand run its lifecycle. The controller is returned so a test can destroy it.
     */
    private fun startSocketService() = WebSocketService.startService(app).let {
        Robolectric.buildService(WebSocketService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    /** Bea, in the conversation, types until the app's socket, logged in, tells of it. */
    private fun waitForLogin(conversationId: String) = waitFor("the app logged in and told of Bea typing") {
        // A fresh isTyping is sent on every poll, so one sent after the app's socket has logged in
        // is eventually received.
        bea.send("isTyping", JSONObject().put("conversationId", conversationId))
        // The int extra is widened to Long to compare with Bea's userId.
        broadcasts(WebSocketSecretary.ACTION_IS_TYPING).any { it.getIntExtra(WebSocketSecretary.EXTRA_USER_ID, 0).toLong() == bea.userId }
    }

    /** The started service logs the socket in; messages, typing and invite changes reach the provider and the app. */
    @Test
    fun serviceSocketDeliversMessagesTypingAndInvites() {
        signIn()
        val id = createEmergency()
        bea.join(id)
        bea.connect()
        val conversationId = fetchEmergency(id).conversationId

        val controller = startSocketService()
        waitForLogin(conversationId)

        bea.send("createMessage", JSONObject().put("conversationId", conversationId).put("message", "On my way"))
        waitFor("the message broadcast") { broadcasts(WebSocketSecretary.ACTION_ON_CREATE_MESSAGE).isNotEmpty() }
        // The broadcast carries the message as a serialized ChatMessage.
        val message = broadcasts(WebSocketSecretary.ACTION_ON_CREATE_MESSAGE)[0].getSerializableExtra(WebSocketSecretary.EXTRA_CREATE_MESSAGE) as ChatMessage
        assertEquals("On my way", message.message)
        // Exactly one stored row, with Bea as its sender.
        app.contentResolver.query(ChatMessageContract.CONTENT_URI, null, ContentSelector.equals("conversationId", conversationId), null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(bea.userId, it.getLong(it.getColumnIndexOrThrow("sender")))
        }

        // Cai joining is what must produce the invite change at the app.
        cai.join(id)
        waitFor("the invite change") { broadcasts(WebSocketSecretary.ACTION_ON_CHANGE_EMERGENCY_INVITE_STATUS).isNotEmpty() }
        val current = MSettings.getInstance(app).currentEmergency!!
        // latestResponders holds only Cai, while responders keeps both Bea and Cai.
        assertEquals(listOf(cai.userId), current.latestResponders.map { it.responder.userId })
        assertTrue(current.responders.map { it.responder.userId }.containsAll(listOf(bea.userId, cai.userId)))

        // Destroying the service must leave the app's socket closed.
        controller.destroy()
        assertFalse(WebSocket.getInstance(app).isOpen)
    }

    /** When the requester resolves, the helper's socket gets emergencyChangeStatus and the helper's app closes the emergency. */
    @Test
    fun requesterResolvingClosesTheHelpersEmergency() {
        signIn()
        val place = JSONObject().put("lat", -34.9012).put("lon", -56.1646)
        // Bea creates the emergency, making her the requester and the app user a helper.
        val id = bea.post("v2/activity/create", JSONObject().put("category", "police").put("location", place).toString())
            .getJSONObject("data").getString("id")
        // The app user joins with its own API key through the raw call helper.
        call(app.profile.preferences.apiKey!!, "v2/activity/joinactivity", JSONObject().put("activityId", id).toString())
        bea.connect()
        startSocketService()
        // Fetching makes Bea's emergency the app's current one before login is awaited.
        waitForLogin(fetchEmergency(id).conversationId)

        // Bea resolves over REST; the app can learn of it only through its socket.
        bea.post("v2/activity/resolve", JSONObject().put("activityId", id).toString())
        waitFor("the status change") { broadcasts(WebSocketSecretary.ACTION_ON_CHANGE_EMERGENCY_STATUS).isNotEmpty() }
        assertEquals(EmergencyStatus.RESOLVED, MSettings.getInstance(app).currentEmergency!!.getEmergencyStatus())
    }
}
