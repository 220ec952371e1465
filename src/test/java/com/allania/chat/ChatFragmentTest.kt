/*
 * Drives the emergency chat screen inside ContainerActivity against the backend replacement, with
 * Bea, a ChatParty on her own socket, as the other side of the conversation. Each test signs in,
 * creates an emergency and fetches it so it becomes current, then builds the activity. It then
 * polls with waitFor until the provider, the list, the server or Bea's captured frames reach the
 * expected state. After each test, the app's socket instance and Bea's socket are both dropped.
 */
package com.allania.chat

import android.app.Activity
import android.app.DownloadManager
import android.database.Cursor
import android.location.LocationManager
import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.db_old.AllaniaMetaData.ChatMessageContract
import com.allania.db_old.ContentSelector
import com.allania.domain.event.ChatMessage
import com.allania.enums.ChatMessageType
import com.allania.network.websocket.WebSocket
import com.allania.ui.emergency.chat.ChatFragment
import com.allania.utility.controller.LocationController
import com.allania.view.v4.TypingView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.ListView

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest : BackendTest() {
    /**
     * Registers Bea with the server when the test instance is built, so her key and userId exist
     * before any test runs.
     */
    private val bea = ChatParty("+59899000102", "Bea Ruiz")

    @After
    fun closeSockets() {
        // Removes the app's socket instance first; Bea's close() below does nothing if she never
        // connected.
        WebSocket.removeInstance()
        bea.close()
    }

    /**
     * Returns the message column of every chat row stored for the conversation, in the provider's
     * order; the assertions compare whole lists, so order and duplicates count.
     */
    private fun storedTexts(conversationId: String): List<String> =
        app.contentResolver.query(ChatMessageContract.CONTENT_URI, null, ContentSelector.equals("conversationId", conversationId), null, null)!!
            .use { c: Cursor -> List(c.count) { c.moveToPosition(it); c.getString(c.getColumnIndexOrThrow("message")) } }

    /** The current emergency's chat loads its history, sends typing and text over the socket and shows the echo. */
    @Test
    fun chatLoadsHistorySendsTypingAndText() {
        val me = signIn()
        val id = createEmergency()
        // Bea joins over REST, then opens her socket, which logs in with her key.
        bea.join(id)
        bea.connect()
        val event = fetchEmergency(id)
        // Sent as {method, params} over Bea's socket; waiting for exactly one server message makes
        // sure history exists before the chat opens.
        bea.send("createMessage", JSONObject().put("conversationId", event.conversationId).put("message", "On my way"))
        waitFor("Bea's message on the server") { server.messagesJson(event.conversationId).size == 1 }

        // No fragment arguments are passed, so the chat shows the current emergency.
        val intent = ContainerActivity.newIntent(app, true, ChatFragment::class.java, null)
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val list = root.findViewById<ListView>(R.id.list_view)!!
        // The history must reach both the provider and the list adapter, one row each.
        waitFor("history in the provider and the list") { storedTexts(event.conversationId) == listOf("On my way") && list.adapter.count == 1 }

        val input = root.findViewById<EditText>(R.id.et_chat_input)!!
        // Typing alone, without sending, must produce an isTyping frame at Bea whose data.userId
        // is the app user.
        input.setText("We are at the door")
        waitFor("typing notice at Bea") { bea.frame("isTyping") { it.getLong("userId") == me.userId } != null }
        root.findViewById<android.view.View>(R.id.chat_send)!!.performClick()
        // The input is checked right after the click, before any waiting.
        assertEquals("", input.text.toString())
        waitFor("the echo in the list") { list.adapter.count == 2 }
        assertEquals(listOf("On my way", "We are at the door"), storedTexts(event.conversationId))
        // Index 1 is the app's message, following Bea's at index 0.
        assertEquals(me.userId, JSONObject(server.messagesJson(event.conversationId)[1]).getLong("sender"))
        assertEquals("We are at the door", bea.frame("createMessage") { it.getLong("sender") == me.userId }!!.getJSONObject("data").getString("message"))

        // Reverse direction: Bea types and the TypingView must name her.
        bea.send("isTyping", JSONObject().put("conversationId", event.conversationId))
        val typing = root.findViewById<TypingView>(R.id.typing_view)!!
        waitFor("Bea shown typing") { typing.text.contains("Bea Ruiz") }
    }

    /** The chat, opened from another screen, starts GPS updates once the Play services client connects. */
    @Test
    fun openingTheChatStartsGpsUpdates() {
        signIn()
        fetchEmergency(createEmergency())
        // Enables GPS on the shadow LocationManager so registered listeners can be read back.
        val gps = shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
        Robolectric.buildActivity(Activity::class.java).setup()
        // Runs before the chat opens, so the check below looks for a listener registered
        // afterwards.
        LocationController.stopGpsUpdatedListener()
        Robolectric.buildActivity(ContainerActivity::class.java, ContainerActivity.newIntent(app, true, ChatFragment::class.java, null)).setup()
        waitFor("GPS updates") { gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
    }

    /** A video not downloaded yet starts its download on a tap; the viewer opens once it completes. */
    @Test
    fun tappingAVideoStartsItsDownload() {
        signIn()
        fetchEmergency(createEmergency())
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, ContainerActivity.newIntent(app, true, ChatFragment::class.java, null)).setup().get()
        // single() fails unless exactly one ChatFragment is attached.
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        // The click handler is called directly with a message holding only a VIDEO type and URL
        // text.
        chat.onMessageClick(ChatMessage().apply { type = ChatMessageType.VIDEO; message = "http://127.0.0.1/files/clip.mp4" })
        // The tap must enqueue exactly one request with the system DownloadManager.
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
    }
}
