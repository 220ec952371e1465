/*
 * Incoming push messages are sent, by their eventName, to a notification handler that runs on a
 * background IO scope. A new push token is stored on the injected profile, and it is passed on
 * through the push settings use case once an API token exists. The companion functions cancel
 * shown notifications by id or by group, and they get the notification repository through Hilt
 * entry points. Notification ids are the String.hashCode of the id or group, so cancelling only
 * matches notifications posted under those hash values.
 */
package com.allania.notifications

import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.allania.application.MSettings
import com.allania.facade.Facade
import com.allania.hilt.NotificationRepositoryInjector
import com.allania.model.Profile
import com.allania.use_cases.registration.SetPushSettingsUseCase
import com.allania.utility.result.Result
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The service for handling Firebase Cloud Messages.
 */
@AndroidEntryPoint
class FCMService : Hilt_FCMService() {

    @Inject
    lateinit var profile: Profile

    @Inject
    lateinit var setPushSettingsUseCase: SetPushSettingsUseCase

    /**
     * SupervisorJob keeps one failing handler or settings call from cancelling the scope for later
     * launches.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        fun cancelNotification(id: String) {
            val entryPoint = EntryPoints.get(Facade.application, NotificationRepositoryInjector::class.java)
            val notificationRepository = entryPoint.getNotificationRepository()

            val notificationManager = NotificationManagerCompat.from(Facade.application)
            // The shown notification is cancelled at once, while the stored entry is deleted later
            // on IO, so the entry can briefly outlive it.
            notificationManager.cancel(id.hashCode())

            // A fresh scope is made for each call, and nothing here cancels it.
            val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            serviceScope.launch {
                notificationRepository.delete(id)
            }
        }

        fun cancelNotificationGroup(group: String) {
            val entryPoint = EntryPoints.get(Facade.application, NotificationRepositoryInjector::class.java)
            val notificationRepository = entryPoint.getNotificationRepository()

            val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            serviceScope.launch {
                val notifications = notificationRepository.getGroup(group)
                // The group is deleted and cancelled only when the lookup succeeded with at least
                // one entry, so a failed lookup or an empty group leaves the notification shown.
                if (notifications is Result.Success && notifications.data.isNotEmpty()) {
                    notificationRepository.deleteGroup(group)
                    val notificationManager = NotificationManagerCompat.from(Facade.application)
                    notificationManager.cancel(group.hashCode())
                }
            }
        }
    }

    /**
     * Define all available handlers and register them against a 'FCM event name' here
     */
    private val handlers = mutableMapOf<String, NotificationHandler>(
        "newChatMessage" to ChatNotificationHandler(),
        "activityInvite" to EmergencyNotificationHandler(),
        "newFeedItem" to FeedNotificationHandler(),
    )

    /**
     * Called when message is received.
     *
     * @param rmMessage Object representing the message received from FCM.
     */
    override fun onMessageReceived(rmMessage: RemoteMessage) {
        Log.d("FCMService", "onMessageReceived: ${rmMessage.data["eventName"]}")

        // toString on a missing key yields the text "null" rather than throwing, so handlers can
        // receive "null" as the message or the id.
        val message = rmMessage.data["message"].toString()
        val eventName = rmMessage.data["eventName"].toString()
        val entityId = rmMessage.data["entityId"].toString()

        // A new handler is built for each message, and an unknown event name returns before any
        // work is launched.
        val handler: NotificationHandler = when (eventName) {
            "newChatMessage" -> ChatNotificationHandler()
            "newFeedItem" -> FeedNotificationHandler()
            "activityInvite" -> EmergencyNotificationHandler()
            else -> return
        }

        serviceScope.launch {
            handler.execute(entityId, message)
        }
    }

    /**
     * Called when a new push notification token is issued.
     */
    override fun onNewToken(token: String) {
        try {
            MSettings.getInstance(this)
            // This is a reference comparison, so an equal token held in another String instance is
            // just reassigned the same value.
            if (profile.pushToken !== token) {
                profile.pushToken = token
            }
            // Settings are pushed only when an API token is present, and otherwise the new token
            // is only stored.
            if (profile.apiToken != null) {
                serviceScope.launch {
                    setPushSettingsUseCase()
                }
            }
        } catch (e: Throwable) {
            // Any failure, including an uninitialised injected property, is logged and swallowed,
            // so a token refresh does not crash the service.
            com.allania.utility.Log.LOG.toLog(e)
        }
    }

}
