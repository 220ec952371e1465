/*
 * Handles a push payload delivered through a wakeful broadcast. onHandleWork reads the "message"
 * extra, parses it into a PushAnswer and dispatches on its event type. Emergency events go on only
 * while the WebSocket singleton is not open. Incoming messages raise a notification when both the
 * global setting and the SECURITY_MESSAGE type allow it. New messages trigger a chat fetch on a
 * coroutine, and help contacts raise a notification. The wake lock is released in a finally block
 * on every path.
 */
package com.allania.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.gson.JsonParser
import com.allania.application.MSettings
import com.allania.domain.answer.PushAnswer
import com.allania.enums.EventType
import com.allania.enums.EventType.ADD_HELP_CONTACT
import com.allania.enums.EventType.CHANGE_EMERGENCY_INVITE_STATUS
import com.allania.enums.EventType.CREATE_EMERGENCY
import com.allania.enums.EventType.CREATE_MESSAGE
import com.allania.enums.EventType.EMERGENCY_CHANGE_STATUS
import com.allania.enums.EventType.NEW_INCOMING_MESSAGE
import com.allania.enums.NotificationType
import com.allania.network.websocket.WebSocket
import com.allania.receiver.GcmBroadcastReceiver
import com.allania.use_cases.emergency.GetChatMessagesUseCase
import com.allania.utility.Utils
import com.allania.utility.controller.EventNotifyController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Deprecated("")
class GcmIntentService : JobIntentService() {

    @Inject
    lateinit var getChatMessagesUseCase: GetChatMessagesUseCase

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later launches from
     * onCreateMessage still run.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onHandleWork(intent: Intent) {
        try {
            val extras = intent.extras
            // extras!! throws if the intent has no extras; the finally block still releases the
            // wake lock.
            val message = extras!!.getString(EXTRA_MESSAGE)
            Utils.toLog(" PUSH: $message")

            // A push without the extra ends handling with nothing dispatched.
            if (message == null) return // empty push

            val answer: PushAnswer
            // Any parse failure returns silently, including valid JSON that is not an object,
            // since asJsonObject throws for it.
            try {
                val jsonObject = JsonParser().parse(message).asJsonObject
                answer = PushAnswer(jsonObject)
            } catch (e: Exception) {
                return
            }

            when (answer.eventName) {
                CREATE_EMERGENCY, EMERGENCY_CHANGE_STATUS, CHANGE_EMERGENCY_INVITE_STATUS -> {
                    val webSocket = WebSocket.getInstance(applicationContext)
                    if (!webSocket.isOpen) {
                        onCreateEmergency(answer.entityId, answer.eventName)
                    }
                }

                NEW_INCOMING_MESSAGE -> onIncomingMessage(answer)
                CREATE_MESSAGE -> onCreateMessage(answer.entityId)
                ADD_HELP_CONTACT -> onAddHelpContact(answer)
                else -> {}
            }
        } finally {
            // Release the wake lock
            GcmBroadcastReceiver.completeWakefulIntent(intent)
        }
    }

    private fun getIncomingMessage(answer: PushAnswer) {
    }

    private fun onIncomingMessage(answer: PushAnswer) {
        val toNotify = MSettings.instance.isToNotify
        val isEnabled = NotificationType.SECURITY_MESSAGE.isEnabled
        if (toNotify && isEnabled) {
            EventNotifyController.getInstance(applicationContext)
                .showIncomingMessage(answer)
        }
    }

    private fun onCreateEmergency(entityId: String, eventType: EventType) {
    }

    private fun onCreateMessage(entityId: String) {
        // launch returns at once, so the fetch can still be running after onHandleWork returns and
        // the wake lock is released.
        serviceScope.launch { getChatMessagesUseCase.invoke(entityId) }
    }

    private fun onAddHelpContact(answer: PushAnswer) {
        var helpContactId = 123
        try {
            // If entityId is not a valid Int, such as "abc" or a value above Int.MAX_VALUE, toInt
            // throws and the default above is kept.
            helpContactId = answer.entityId.toInt()
        } catch (ex: Exception) {
        }

        EventNotifyController.getInstance(applicationContext)
            .startAddHelpContactNotify(helpContactId, answer.textMessage)
    }

    companion object {
        private const val EXTRA_MESSAGE = "message"
    }
}
