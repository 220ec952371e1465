/*
 * Feeds hand-built frames straight into WebSocketSecretary.onMessage and reads the results back
 * from the provider's chat and error tables and from the shadow application's broadcasts. A
 * frame's work can finish after onMessage returns. So the first two tests send an isTyping frame
 * last and wait for its broadcast before checking the earlier frames. The last two tests go
 * through the app and the backend replacement: an invite change for the current emergency, and a
 * chat send after the emergency is resolved.
 */
package com.allania.chat

import com.allania.BackendTest
import com.allania.db_old.AllaniaMetaData.ChatMessageContract
import com.allania.db_old.AllaniaMetaData.ErrorHandlerContract
import com.allania.db_old.ContentSelector
import com.allania.network.websocket.WebSocket
import com.allania.network.websocket.WebSocketSecretary
import com.allania.ui.emergency.chat.ChatFragment
import com.allania.activity.v4.ContainerActivity
import com.allania.R
import android.widget.EditText
import com.allania.application.MSettings
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rules of the socket's incoming frames (WebSocketSecretary) and of the server's errorHandler answers. */
@RunWith(RobolectricTestRunner::class)
class SocketRulesTest : BackendTest() {

    @After
    fun dropSocket() {
        WebSocket.removeInstance()
    }

    /**
     * Builds the {eventName, data} envelope that onMessage parses.
     */
    private fun frame(eventName: String, data: JSONObject) = JSONObject().put("eventName", eventName).put("data", data).toString()

    /**
     * The column picks the table: "code" reads the error table, any other column the chat table; a
     * null selection reads all rows.
     */
    private fun rows(selection: String?, column: String): List<String?> =
        app.contentResolver.query(if (column == "code") ErrorHandlerContract.CONTENT_URI else ChatMessageContract.CONTENT_URI, null, selection, null, null)!!
            .use { c -> List(c.count) { c.moveToPosition(it); c.getString(c.getColumnIndexOrThrow(column)) } }

    private fun broadcasts(action: String) = shadowOf(app).broadcastIntents.filter { it.action == action }

    /** A message delivered twice is stored and broadcast once; thumbReady fills its file's thumbnail; typing is broadcast; unknown names and malformed text do nothing. */
    @Test
    fun framesAreDispatchedByTheirEventName() {
        val secretary = WebSocketSecretary(app)
        // The file id f1 is what the thumbReady frame below refers to.
        val message = JSONObject("""{"id":"m1","conversationId":"c1","created":1700000000000,"sender":7,"message":"http://x/p.jpg","type":2,"file":{"id":"f1","url":"http://x/p.jpg"}}""")
        secretary.onMessage(frame("createMessage", message))
        // The same message m1 under an upper-case name; the assertions allow only one chat row and
        // one create broadcast in total.
        secretary.onMessage(frame("CREATEMESSAGE", message))
        secretary.onMessage(frame("thumbReady", JSONObject("""{"file":{"id":"f1","thumbnail":{"size":120,"url":"http://x/t.jpg"}}}""")))
        // An event name expected to change nothing that is checked here.
        secretary.onMessage(frame("addHelpContact", JSONObject().put("id", "m2")))
        // Truncated JSON; onMessage must not throw, or the test stops here.
        secretary.onMessage("""{"eventName":"isTyping","da""")
        secretary.onMessage(frame("isTyping", JSONObject().put("userId", 7).put("conversationId", "c1")))
        waitFor("typing broadcast") { broadcasts(WebSocketSecretary.ACTION_IS_TYPING).isNotEmpty() }

        // One row in c1, whose thumbnail now holds the URL matched through file id f1.
        assertEquals(listOf("http://x/t.jpg"), rows(ContentSelector.equals("conversationId", "c1"), "thumbnail"))
        assertEquals(1, broadcasts(WebSocketSecretary.ACTION_ON_CREATE_MESSAGE).size)
        val typing = broadcasts(WebSocketSecretary.ACTION_IS_TYPING).single()
        // The user id comes back as an int extra.
        assertEquals(7, typing.getIntExtra(WebSocketSecretary.EXTRA_USER_ID, 0))
        assertEquals("c1", typing.getStringExtra(WebSocketSecretary.EXTRA_CONVERSATION_ID))
    }

    /** Only AUTHENTICATION (200) and CHAT_EXPIRED (805) are kept, one row, the newest code replacing the older. */
    @Test
    fun errorHandlerKeepsOneRowOfTheTwoCodesThatCount() {
        val secretary = WebSocketSecretary(app)
        // Code 500 is dropped; 805 is stored.
        secretary.onMessage(frame("errorHandler", JSONObject().put("code", 500).put("message", "Server")))
        secretary.onMessage(frame("errorHandler", JSONObject().put("code", 805).put("message", "Expired")))
        waitFor("the 805 row") { rows(null, "code") == listOf("805") }
        // 200 replaces the 805 row, and 801 is then dropped, so a single 200 row remains.
        secretary.onMessage(frame("errorHandler", JSONObject().put("code", 200).put("message", "Auth")))
        secretary.onMessage(frame("errorHandler", JSONObject().put("code", 801).put("message", "Other")))
        // Only marks the point by which the error frames before it were handled.
        secretary.onMessage(frame("isTyping", JSONObject().put("userId", 1).put("conversationId", "c")))
        waitFor("frames handled") { broadcasts(WebSocketSecretary.ACTION_IS_TYPING).isNotEmpty() }
        assertEquals(listOf("200"), rows(null, "code"))
    }

    /** An invite change that carries no invites still reaches the current emergency, with none as its latest responders. */
    @Test
    fun anInviteChangeWithNoInvitesReachesTheCurrentEmergency() {
        signIn()
        val id = createEmergency()
        fetchEmergency(id)
        // The id is the current emergency's, and the invites array is empty.
        WebSocketSecretary(app).onMessage(frame("changeEmergencyInviteStatus", JSONObject().put("id", id).put("invites", JSONArray())))
        waitFor("the invite change") { broadcasts(WebSocketSecretary.ACTION_ON_CHANGE_EMERGENCY_INVITE_STATUS).isNotEmpty() }
        assertTrue(MSettings.getInstance(app).currentEmergency!!.latestResponders.isEmpty())
    }

    /** Text sent into the chat of an emergency that was resolved meanwhile is refused by the server as CHAT_EXPIRED. */
    @Test
    fun sendingIntoAResolvedEmergencyStoresChatExpired() {
        signIn()
        val id = createEmergency()
        val conversationId = fetchEmergency(id).conversationId
        // Opening the chat is what connects the app's socket here.
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, ContainerActivity.newIntent(app, true, ChatFragment::class.java, null)).setup().get()
        waitFor("the chat socket open") { WebSocket.getInstance(app).isOpen }
        // Resolved after the socket is open, so the send below targets an emergency the server has
        // closed.
        resolveEmergency(id)

        val input = activity.findViewById<EditText>(R.id.et_chat_input)!!
        input.setText("Still there?")
        activity.findViewById<android.view.View>(R.id.chat_send)!!.performClick()
        // The refusal arrives as errorHandler 805 and becomes the only stored code row.
        waitFor("the errorHandler row") { rows(null, "code") == listOf("805") }
        // Nothing was stored for the conversation on the server.
        assertTrue(server.messagesJson(conversationId).isEmpty())
    }
}
