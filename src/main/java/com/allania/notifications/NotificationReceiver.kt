/*
 * Handles taps on notification actions. It reads a notification id, an action code, an id string
 * and a group tag from the intent extras, cancels the shown notification, then runs the action's
 * repository or use-case work in coroutines. The repository and use-case accessors come from the
 * delegated injector interfaces. Actions 17, 49 and 34 fall through to a shared cleanup that
 * deletes the stored entry. The other known actions do their own deletion and return early, and
 * unknown codes return with no repository work.
 */
package com.allania.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import com.allania.hilt.FeedRepositoryInjector
import com.allania.hilt.FeedRepositoryInjectorImpl
import com.allania.hilt.NotificationRepositoryInjector
import com.allania.hilt.NotificationRepositoryInjectorImpl
import com.allania.network.websocket.WebSocket
import com.allania.use_cases.emergency.di.injectors.GetChatMessagesUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.GetChatMessagesUseCaseInjectorImpl
import com.allania.use_cases.emergency.di.injectors.RejectEmergencyUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.RejectEmergencyUseCaseInjectorImpl
import com.allania.use_cases.feed.di.SetLikedUseCaseInjector
import com.allania.use_cases.feed.di.SetLikedUseCaseInjectorImpl
import com.allania.utility.result.Result
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NotificationReceiver : BroadcastReceiver(),
    FeedRepositoryInjector by FeedRepositoryInjectorImpl(),
    SetLikedUseCaseInjector by SetLikedUseCaseInjectorImpl(),
    RejectEmergencyUseCaseInjector by RejectEmergencyUseCaseInjectorImpl(),
    NotificationRepositoryInjector by NotificationRepositoryInjectorImpl(),
    GetChatMessagesUseCaseInjector by GetChatMessagesUseCaseInjectorImpl()
{

    /**
     * Launched work runs on the main dispatcher, and onReceive does not wait for it.
     */
    private val scope = MainScope()
    override fun onReceive(context: Context, intent: Intent) {
        // A missing action extra defaults to 66, which matches no branch, so it reaches else ->
        // return after the cancel below.
        val notificationId = intent.getIntExtra("com.allania.notification.EXTRA_1", Int.MAX_VALUE)
        val action = intent.getIntExtra("com.allania.notification.EXTRA_2", 66)

        // Either value may be null; each branch asserts with !! only the one it uses, so a missing
        // extra throws there.
        val id = intent.getStringExtra("com.allania.notification.EXTRA_3")
        val group = intent.getStringExtra("com.allania.notification.EXTRA_4")

        // These notification types are stored by group tag, all others by id
        val isId = id != "activityInvite"
                && id != "newFeedItem"
                && id != "newFeedItemTrust"
                && id != "newChatMessage"

        NConstant.LOG.toLog("NReceiver: $notificationId")

        // This runs before dispatch, so the notification is dismissed even for an unknown action
        // code.
        NotificationManagerCompat.from(context).cancel(notificationId)
        when (action) {
            // Marks every feed item in the group keyed by id as exposed, ignoring non-success
            // results, then falls through to the shared cleanup.
            17 -> {
                scope.launch {
                    when (val result = getNotificationRepository().getGroup(id!!)) {
                        is Result.Success -> {
                            result.data.forEach {
                                getFeedRepository().feedExposed(it.id)
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Likes each item in the group-tag group; deleteGroup sits in the same coroutine, so
            // it runs only after the likes.
            36 -> {
                scope.launch {
                    when (val result = getNotificationRepository().getGroup(group!!)) {
                        is Result.Success -> {
                            result.data.forEach {
                                getSetLikedUseCase()(it.id, true)
                            }
                        }
                        else -> {}
                    }
                    getNotificationRepository().deleteGroup(group)
                }
                return
            }
            // Rejects the emergency named by id, then falls through to the shared cleanup.
            49 -> {
                scope.launch {
                    rejectEmergencyUseCase(id!!)
                }
            }
            65 -> {
                // This non-null assertion smart-casts id to String for the reply, fetch and delete
                // below.
                id!!
                // An empty id, no RemoteInput bundle or an empty message skips sending, but the
                // fetch and group delete below still run.
                val remoteInput: Bundle? = RemoteInput.getResultsFromIntent(intent)
                if (!TextUtils.isEmpty(id) && remoteInput != null) {
                    val message = remoteInput.getCharSequence("com.allania.notification.EXTRA_REPLY")
                    if (!TextUtils.isEmpty(message)) {
                        val webSocket = WebSocket.getInstance(context)

                        // Reopens the socket before sending if it is closed.
                        if (!webSocket.isOpen) {
                            webSocket.startSocket(true)
                        }

                        webSocket.sendChatMessage(id, message.toString())
                    }
                }
                scope.launch {
                    getChatMessagesUseCase(id)
                    getNotificationRepository().deleteGroup(id)
                }
                return
            }
            19 -> {
                scope.launch {
                    getNotificationRepository().deleteGroup(id!!)
                }
                return
            }
            20 -> {
                scope.launch {
                    getNotificationRepository().delete(id!!)
                }
                return
            }
            33 -> {
                scope.launch {
                    // id must parse as a Long; a non-numeric id throws NumberFormatException
                    // inside the coroutine before the delete runs.
                    getFeedRepository().trustUser(longArrayOf(id!!.toLong()), true)
                    getNotificationRepository().delete(group!!)
                }
                return
            }
            34 -> {
                scope.launch {
                    // Trusts all for id, then falls through to the shared cleanup.
                    getFeedRepository().trustAll(id!!)
                }
            }
            else -> return
        }
        scope.launch {
            // The four ids listed above are stored by group tag, so for example id
            // "newChatMessage" deletes the group; any other id deletes by id.
            if (isId) {
                id!!
                getNotificationRepository().delete(id)
            } else {
                group!!
                getNotificationRepository().deleteGroup(group)
            }
        }
    }
}
