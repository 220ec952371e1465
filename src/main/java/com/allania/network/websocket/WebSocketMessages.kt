/*
 * Builds the JSON text frames the app sends over its web socket. Each frame is an object whose
 * "method" field holds the name carried by a SocketMessage constant. Every frame is built fresh on
 * each call, reading the API key and last location at that moment. Login passes the API key
 * directly as "params". The other frames put the key under "apikey" and nest their arguments in a
 * "params" object. Callers get parameterless frames through getMessage and use the string builders
 * for frames that take a conversation id.
 */
package com.allania.network.websocket

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.allania.R
import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.enums.ChatMessageType
import com.allania.facade.Facade
import com.allania.network.RequestParameters
import com.allania.utility.Utils
import com.allania.utility.controller.LocationController
import java.util.Locale

object WebSocketMessages : RequestParameters {
    private val mSettings: MSettings = MSettings.instance
    private val mLocationController = LocationController
    /**
     * The version name and GMT timezone are read once, when the object is first used, so every
     * location frame in the process carries the same values.
     */
    private val mVersionName: String = MContext.getVersionName()
    private val mTimeZone: String = Utils.getGmtTimezone()

    /**
     * Each constant's toString gives its wire method name; for example, IS_TYPING becomes
     * "isTyping", which the builders write into "method".
     */
    enum class SocketMessage(private val mMethodName: String) {
        LOGIN_USER("loginUser"),
        SAVE_USER_LOCATION("saveUserLocation"),
        CREATE_MESSAGE("createMessage"),
        IS_TYPING("isTyping");

        override fun toString(): String {
            return mMethodName
        }
    }

    /**
     * Only the two frames that need no arguments are served here. CREATE_MESSAGE, IS_TYPING and
     * null all return an empty string, so those frames must come from getCreateMessageString or
     * getTypingString.
     */
    fun getMessage(type: SocketMessage?): String {
        return when (type) {
            SocketMessage.LOGIN_USER -> loginUserString
            SocketMessage.SAVE_USER_LOCATION -> saveUserLocationString
            else -> ""
        }
    }

    /**
     * Produces {"method":"loginUser","params":<apiKey>}; as a getter, it re-reads the key on every
     * access.
     */
    private val loginUserJe: JsonElement
        get() {
            val root = JsonObject()
            root.addProperty("method", SocketMessage.LOGIN_USER.toString())
            root.addProperty("params", mSettings.apiKey)
            return root
        }
    private val loginUserString: String
        get() = loginUserJe.toString()
    private val saveUserLocationJe: String
        get() {
            val params = JsonObject()
            // Seconds, not milliseconds, since integer division truncates: 12999 ms becomes 12.
            params.addProperty("localTime", System.currentTimeMillis() / 1000)
            params.addProperty("timeZone", mTimeZone)
            params.addProperty(
                "countryCode",
                Locale.getDefault().country
            )
            params.addProperty("appVersion", mVersionName)
            val lastLocation = mLocationController.lastLocation
            // With no last known location, "lat" and "lon" are left out entirely rather than sent
            // as null or zero.
            if (lastLocation != null) {
                params.addProperty("lat", lastLocation.latitude)
                params.addProperty("lon", lastLocation.longitude)
            }
            val root = JsonObject()
            root.addProperty("method", SocketMessage.SAVE_USER_LOCATION.toString())
            root.addProperty("apikey", mSettings.apiKey)
            root.add("params", params)
            return root.toString()
        }
    private val saveUserLocationString: String
        get() = saveUserLocationJe

    @Suppress("SameParameterValue")
    private fun getCreateMessageJe(conversationId: String, message: String): JsonElement {
        val params = JsonObject()
        params.addProperty("conversationId", conversationId)
        params.addProperty("message", message)
        val root = JsonObject()
        root.addProperty("method", SocketMessage.CREATE_MESSAGE.toString())
        root.addProperty("apikey", mSettings.apiKey)
        root.add("params", params)
        return root
    }

    /**
     * The typing frame carries only the conversation id in its params.
     */
    private fun getTyping(conversationId: String): JsonElement {
        val params = JsonObject()
        params.addProperty("conversationId", conversationId)
        val root = JsonObject()
        root.addProperty("method", SocketMessage.IS_TYPING.toString())
        root.addProperty("apikey", mSettings.apiKey)
        root.add("params", params)
        return root
    }

    fun getCreateMessageString(conversationId: String, message: String): String {
        return getCreateMessageJe(conversationId, message).toString()
    }

    fun getTypingString(conversationId: String): String {
        return getTyping(conversationId).toString()
    }

    @Suppress("UNUSED")
    private fun getCreateEmergencyCallJe(conversationId: String): JsonElement {
        val params = JsonObject()
        params.addProperty("conversationId", conversationId)
        params.addProperty(
            "message",
            Facade.application.getString(R.string.is_calling_emergency, mSettings.user!!.name)
        )
        params.addProperty("type", ChatMessageType.SYSTEM.ordinal)
        val root = JsonObject()
        root.addProperty("method", SocketMessage.CREATE_MESSAGE.toString())
        root.addProperty("apikey", mSettings.apiKey)
        root.add("params", params)
        return root
    }

    @Suppress("UNUSED")
    fun getCreateEmergencyCallString(conversationId: String): String {
        return getCreateEmergencyCallJe(conversationId).toString()
    }
}
