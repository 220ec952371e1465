package com.allania.chat

import com.allania.BackendTest
import com.allania.api_retrofit.emergency.CreateEventDto
import com.allania.db.entities.event.EmergencyEvent
import com.allania.use_cases.emergency.GetEmergencyEventUseCase
import com.allania.db.entities.event.Location
import com.allania.enums.ResolveCode
import com.allania.repository.event.EventRepositoryInjectorImpl
import com.allania.utility.result.Result
import com.allania.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/** Polls [done] for up to [millis] ms while running the main looper's tasks and moving the clock with real time. */
fun waitFor(what: String, millis: Long = 8000, done: () -> Boolean) = waitUntil(what, millis, stepMs = 20, done = done)

/**
 * A second user of the backend replacement, outside the app: its own REST calls and its own socket, whose incoming
 * frames are kept in [frames].
 */
class ChatParty(val mobile: String, name: String, lat: Double = -34.9012, lon: Double = -56.1646) {
    private val server = BackendTest.server
    val key: String = server.addUser(mobile, name, lat, lon)
    val userId: Long = JSONObject(server.userJson(mobile)).getLong("userId")
    val frames = CopyOnWriteArrayList<JSONObject>()
    private val http = OkHttpClient()
    private var socket: WebSocket? = null

    fun post(path: String, body: String): JSONObject {
        val request = Request.Builder().url(server.restUrl() + path).header("Musket-Auth-Token", key)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    fun join(activityId: String) = post("v2/activity/joinactivity", JSONObject().put("activityId", activityId).toString())

    fun connect() {
        socket = http.newWebSocket(Request.Builder().url(server.socketUrl()).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.add(JSONObject(text))
            }
        })
        send("loginUser", key)
    }

    fun send(method: String, params: Any) {
        socket!!.send(JSONObject().put("method", method).put("params", params).toString())
    }

    fun frame(eventName: String, test: (JSONObject) -> Boolean = { true }) =
        frames.firstOrNull { it.getString("eventName") == eventName && test(it.getJSONObject("data")) }

    fun close() {
        socket?.close(1000, null)
    }
}

/** Creates an emergency of the signed-in app user at its place, inviting the users around; returns its id. */
fun createEmergency(lat: Double = -34.9011, lon: Double = -56.1645): String = runBlocking {
    val dto = CreateEventDto("emergency", "police", "all", Location(lat, lon))
    (EventRepositoryInjectorImpl().eventRepository.createEvent(dto) as Result.Success).data!!.id
}

/** Fetches the emergency as the app's poll does, which makes it the current emergency and caches its responders. */
fun fetchEmergency(id: String): EmergencyEvent = runBlocking {
    (GetEmergencyEventUseCase(EventRepositoryInjectorImpl().eventRepository)(id) as Result.Success).data!!
}

/** Resolves the emergency as its requester does from the resolve screen. */
fun resolveEmergency(id: String) = runBlocking {
    EventRepositoryInjectorImpl().eventRepository.resolveEvent(id, ResolveCode.GOT_HELP, null) as Result.Success
}
