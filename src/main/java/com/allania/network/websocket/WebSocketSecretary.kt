/*
 * Receives raw text frames from the web socket and moves them onto a background looper thread.
 * There they are parsed as JSON and routed by event type to a handler. Handlers write results into
 * the app's content providers for chat messages, incoming messages and error records. They also
 * refresh emergency caches and the current emergency in settings, and announce changes through
 * broadcasts restricted to this app's package. onMessage is the only entry point, and all handling
 * runs serially on the looper in arrival order. An exception in one frame is logged and does not
 * stop later frames.
 */
package com.allania.network.websocket

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.Message
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.allania.application.Constants
import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db_old.ContentSelector
import com.allania.db_old.AllaniaMetaData.ChatMessageContract
import com.allania.db_old.AllaniaMetaData.ErrorHandlerContract
import com.allania.db_old.AllaniaMetaData.IncomingMessageContract
import com.allania.domain.event.BaseEvent
import com.allania.domain.event.ChangeInviteStatus
import com.allania.domain.event.ChatMessage
import com.allania.domain.event.ConvertMp4Ready
import com.allania.domain.event.ErrorHandler
import com.allania.domain.event.AllaniaDetection
import com.allania.domain.event.NewIncomingMessage
import com.allania.domain.event.ThumbReady
import com.allania.domain.event.UserTyping
import com.allania.domain.message.IncomingMessage
import com.allania.enums.EventType
import com.allania.enums.NotificationType
import com.allania.enums.RequestError
import com.allania.service.WebSocketService
import com.allania.utility.UnreadMessagesCenter
import com.allania.utility.caching.EmergencyEventCache
import com.allania.utility.caching.EmergencyResponderCache
import com.allania.utility.controller.EventNotifyController
import com.allania.utility.controller.LocationScenarioController
import com.allania.utility.helper.ContactHelper
import java.io.Serializable
import java.lang.ref.WeakReference

class WebSocketSecretary(context: Context) {
    /**
     * The application context is held instead of the one passed in, since it is used for providers
     * and broadcasts long after construction.
     */
    private val mContext: Context = context.applicationContext
    private val mScenarioController: LocationScenarioController
    private val mSettings: MSettings
    private val mHandler: NonUiHandler
    private val mParser: JsonParser

    // Parses and dispatches incoming socket messages off the UI thread
    private class NonUiHandler internal constructor(secretary: WebSocketSecretary) : Handler(
        MContext.getApp().getLooper(
            "WebSocketSecretary",
            5
        )
    ) {

        /**
         * Held weakly so the handler does not keep the secretary alive; once the secretary is
         * collected, queued frames are dropped in handleMessage.
         */
        private val mSecretary: WeakReference<WebSocketSecretary>

        init {
            mSecretary = WeakReference(secretary)
        }

        /**
         * Runs on the looper's thread; msg.obj is cast to String, matching what handle stores.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val secretary = mSecretary.get()
            secretary?.onInnerMessage(msg.obj as String)
        }

        /**
         * Queues one frame; the message queue keeps send order, so frames are handled in the order
         * they arrived.
         */
        fun handle(message: String) {
            val handlerMessage = obtainMessage()
            handlerMessage.obj = message
            sendMessage(handlerMessage)
        }
    }

    init {
        mParser = JsonParser()
        mScenarioController = LocationScenarioController.getInstance(mContext)
        mSettings = MSettings.instance
        mHandler = NonUiHandler(this)
    }

    fun onMessage(message: String?) {
        // Null or empty text is dropped before the thread hop, which lets onInnerMessage take a
        // non-null String.
        if (!message.isNullOrEmpty()) {
            mHandler.handle(message)
        }
    }

    private fun onInnerMessage(message: String) {
        try {
            // Malformed text is logged through WebSocketService.toLog like any other failure.
            val je = mParser.parse(message)
            val eventType = BaseEvent.getEventType(je)
            // Event types not listed fall to the empty else branch and are ignored without
            // logging.
            when (eventType) {
                EventType.CHANGE_EMERGENCY_INVITE_STATUS -> onChangeEmergencyInviteStatus(je)
                EventType.EMERGENCY_CHANGE_STATUS -> onEmergencyChangeStatus(je)
                EventType.ERROR_HANDLER -> onErrorHandler(je)
                EventType.NEW_INCOMING_MESSAGE -> onNewIncomingMessage(je)
                EventType.THUMB_READY -> onThumbReady(je)
                EventType.CREATE_MESSAGE -> onCreateMessage(je)
                EventType.ALLANIA_DETECTED -> onAllaniaDetectionReady(je)
                EventType.CONVERT_MP4_READY -> onConvertMp4Ready(je)
                EventType.IS_TYPING -> onTyping(je)
                else -> {
                }
            }
        } catch (e: Exception) {
            // Parse errors, missing fields and provider failures all land here. The frame is
            // abandoned, and any writes it already made stay in place.
            WebSocketService.toLog(e)
        }
    }

    private fun onCreateEmergency(je: JsonElement) {

    }

    /**
     * Upserts a chat message by its _id: update first, insert only when no row matched. An
     * existing id has its columns overwritten and sends no broadcast. A new id is inserted and
     * broadcast with the ChatMessage as an extra. Either way, the conversation is flagged unread
     * before the database is touched.
     */
    private fun onCreateMessage(je: JsonElement) {
        val chatMessage = ChatMessage(je)
        val values = chatMessage.contentValues
        val center: UnreadMessagesCenter = UnreadMessagesCenter.getInstance()
        center.conversationHasUnreadMessage(chatMessage.conversationId, true)
        val updated = mContext.contentResolver.update(ChatMessageContract.CONTENT_URI, values, ContentSelector.equals("_id", chatMessage.id), null)
        if (updated <= 0) {
            mContext.contentResolver.insert(ChatMessageContract.CONTENT_URI, values)
            val changeIntent = Intent(ACTION_ON_CREATE_MESSAGE)
            // setPackage limits delivery to receivers inside this app.
            changeIntent.setPackage(mContext.packageName)
            changeIntent.putExtra(EXTRA_CREATE_MESSAGE, chatMessage as Serializable?)
            mContext.sendBroadcast(changeIntent)
        }
    }

    /**
     * The responder cache takes the new invites for any emergency. The merge below happens only
     * when the event's emergencyId matches the emergency currently in settings.
     */
    private fun onChangeEmergencyInviteStatus(je: JsonElement) {
        val changeInvite = ChangeInviteStatus(je)
        val cache: EmergencyResponderCache = EmergencyResponderCache.getInstance()
        cache.updateCache(changeInvite.invites)

        val currentEmergency = mSettings.currentEmergency
        if (currentEmergency != null && currentEmergency.id == changeInvite.emergencyId) {
            // Example: responders [A, B] plus invites [B, C] gives [A, B, B, C], and distinct()
            // keeps first occurrences to yield [A, B, C]. latestResponders becomes just [B, C].
            // distinct relies on the element type's equals.
            val responders = ArrayList(currentEmergency.responders)
            responders.addAll(changeInvite.invites)
            currentEmergency.responders = responders
            currentEmergency.responders = currentEmergency.responders.distinct().toMutableList()
            currentEmergency.latestResponders = changeInvite.invites
            // Assigned back to the settings property after the change. The broadcast has no
            // extras, so receivers must read the updated emergency from settings.
            mSettings.currentEmergency = currentEmergency
            val changeIntent = Intent(ACTION_ON_CHANGE_EMERGENCY_INVITE_STATUS)
            changeIntent.setPackage(mContext.packageName)
            mContext.sendBroadcast(changeIntent)
        }
    }

    private fun onEmergencyChangeStatus(je: JsonElement) {
        // The payload is a JSON string nested in "data", parsed a second time by
        // EmergencyEvent.fromJson; a missing or non-string "data" throws into the catch above.
        val string = je.asJsonObject.get("data").asString
        val event = EmergencyEvent.fromJson(string)
        val cache: EmergencyEventCache = EmergencyEventCache.getInstance()
        cache.updateCache(event)
        // The cache is updated for every event, but only the current emergency's status is
        // changed. The broadcast goes out whatever the id.
        if (mSettings.currentEmergency != null) {
            if (mSettings.currentEmergency!!.id == event.id) {
                mSettings.currentEmergency!!.status = event.status
            }
        }
        mContext.sendBroadcast(Intent(ACTION_ON_CHANGE_EMERGENCY_STATUS).setPackage(mContext.packageName))
    }

    private fun onErrorHandler(je: JsonElement) {
        val errorHandler = ErrorHandler(je)
        val event = errorHandler.code
        // Only authentication and chat-expired errors are recorded; other codes are ignored. A
        // single row matched by DEFAULT_SELECTION holds the latest one.
        if (event == RequestError.AUTHENTICATION || event == RequestError.CHAT_EXPIRED) {
            val cr = mContext.contentResolver
            var data: Cursor? = null
            try {
                data = cr.query(ErrorHandlerContract.CONTENT_URI, null, ErrorHandler.DEFAULT_SELECTION, null, null)
                if (data != null && data.moveToFirst()) {
                    val oldHandler = ErrorHandler(data)
                    // If the stored row has the same code, nothing is written, but notifyChange
                    // wakes observers so they react to the repeated error. A different code
                    // overwrites the row, and with no row, one is inserted.
                    if (oldHandler.code == errorHandler.code) {
                        cr.notifyChange(ErrorHandlerContract.CONTENT_URI, null)
                    } else {
                        cr.update(ErrorHandlerContract.CONTENT_URI, errorHandler.contentValues, ErrorHandler.DEFAULT_SELECTION, null)
                    }
                } else {
                    cr.insert(ErrorHandlerContract.CONTENT_URI, errorHandler.contentValues)
                }
            } finally {
                if (data != null) {
                    data.close()
                }
            }
        }
    }


    /**
     * Inserts the message row, broadcasts the message as an extra, then may raise a notification
     * through onIncomingMessage, in that order.
     */
    private fun onNewIncomingMessage(je: JsonElement) {
        val newIncomingMessage = NewIncomingMessage(je)
        mContext.contentResolver.insert(IncomingMessageContract.CONTENT_URI, newIncomingMessage.message.contentValues)
        val changeIntent = Intent(ACTION_ON_NEW_INCOMING_MESSAGE)
        changeIntent.setPackage(mContext.packageName)
        changeIntent.putExtra(EXTRA_INCOMING_MESSAGE, newIncomingMessage.message as Serializable?)
        mContext.sendBroadcast(changeIntent)
        onIncomingMessage(mContext, newIncomingMessage.message)
    }

    /**
     * Updates every chat row whose fileId matches; if none match, nothing changes and no row is
     * created.
     */
    private fun onThumbReady(je: JsonElement) {
        val event = ThumbReady(je)

        mContext.contentResolver.update(
            ChatMessageContract.CONTENT_URI,
            event.contentValues,
            ContentSelector.equals("fileId", event.id),
            null
        )
    }

    private fun onAllaniaDetectionReady(je: JsonElement) {
        val changeNew = AllaniaDetection(je)
        // Contact work goes to Constants.execute only when at least one mobile number is listed.
        // The uploaded flag is set true in every case, including a null or empty list.
        if (changeNew.mobiles != null && changeNew.mobiles.size > 0) {
            Constants.execute(true, ContactHelper.AllaniaDetectedThread(mContext, changeNew.mobiles))
        }
        mSettings.isContactsWereUploaded = true
    }

    private fun onConvertMp4Ready(je: JsonElement) {
        val convertMp4Ready = ConvertMp4Ready(je)
        // Uses the same fileId update as onThumbReady, with the conversion event's content values.
        mContext.contentResolver.update(
            ChatMessageContract.CONTENT_URI,
            convertMp4Ready.contentValues,
            ContentSelector.equals("fileId", convertMp4Ready.id),
            null
        )
    }
    /**
     * Typing events are never stored; they exist only as a broadcast with the user id and
     * conversation id.
     */
    private fun onTyping(jsonElement: JsonElement) {
        val userTyping = UserTyping(jsonElement)
        mContext.sendBroadcast(Intent(ACTION_IS_TYPING)
            .setPackage(mContext.packageName)
            .putExtra(EXTRA_USER_ID, userTyping.userId)
            .putExtra(EXTRA_CONVERSATION_ID, userTyping.conversationId))
    }


    /**
     * Action names and extra keys that receivers must match exactly for the broadcasts above.
     */
    companion object {
        const val ACTION_ON_CREATE_EMERGENCY = "com.allania.ACTION_ON_CREATE_EMERGENCY"
        const val ACTION_ON_CHANGE_EMERGENCY_INVITE_STATUS =
            "com.allania.CHANGE_EMERGENCY_INVITE_STATUS"
        const val ACTION_ON_CHANGE_EMERGENCY_STATUS = "com.allania.ACTION_ON_CHANGE_EMERGENCY_STATUS"
        const val EXTRA_CREATE_EMERGENCY = "EXTRA_CREATE_EMERGENCY"
        const val ACTION_ON_NEW_INCOMING_MESSAGE = "com.allania.ACTION_ON_NEW_INCOMING_MESSAGE"
        const val EXTRA_INCOMING_MESSAGE = "EXTRA_INCOMING_MESSAGE"
        const val ACTION_ON_CREATE_MESSAGE = "com.allania.ACTION_ON_CREATE_MESSAGE"
        const val EXTRA_CREATE_MESSAGE = "EXTRA_CREATE_MESSAGE"
        const val ACTION_IS_TYPING = "com.allania.ACTION_IS_TYPING"
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        const val EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID"

        @JvmStatic
        fun onIncomingMessage(context: Context, message: IncomingMessage) {
            val isToNotify: Boolean = MSettings.instance.isToNotify
            val notificationType: NotificationType = NotificationType.SECURITY_MESSAGE
            val globalNotificationsIsOn: Boolean = notificationType.isEnabled
            if (isToNotify && globalNotificationsIsOn) {
                EventNotifyController.getInstance(context).startNotify(message)
            }
        }
    }
}
