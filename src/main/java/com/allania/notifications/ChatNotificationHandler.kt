/*
 * Turns an incoming chat message for an activity into a system notification, skipped while the
 * user is already viewing that chat. initialize must run first and return true: it loads the
 * activity into the lateinit event, records the message in the notification repository and fills
 * notifications, which the builder methods then read. Every message of a conversation shares one
 * notification id and group tag, both taken from event.conversationId. createNotificationBuilder
 * picks a summary inbox layout when isGroup is set and a single-chat layout otherwise.
 */
package com.allania.notifications

import android.app.PendingIntent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.allania.R
import com.allania.db.entities.event.Event
import com.allania.repository.event.EventRepositoryInjector
import com.allania.repository.event.EventRepositoryInjectorImpl
import com.allania.use_cases.emergency.di.injectors.GetActivityUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.GetActivityUseCaseInjectorImpl
import com.allania.use_cases.emergency.di.injectors.GetChatMessagesUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.GetChatMessagesUseCaseInjectorImpl
import com.allania.utility.RAMCache
import com.allania.utility.Utils
import com.allania.utility.result.Result

class ChatNotificationHandler : NotificationHandler(),
    GetActivityUseCaseInjector by GetActivityUseCaseInjectorImpl(),
    EventRepositoryInjector by EventRepositoryInjectorImpl(),
    GetChatMessagesUseCaseInjector by GetChatMessagesUseCaseInjectorImpl() {

    /**
     * Set only by initialize; every other member reads it, so calling them before a successful
     * initialize throws.
     */
    lateinit var event: Event
    lateinit var inviteId : String

    /**
     * Joins the conversation id and message with a space, e.g. conversation "c1" and message "hi"
     * give "c1 hi".
     */
    private fun getUniqueId() : String {
        return "${event.conversationId} $message"
    }

    /**
     * Derived from the conversation id, so each new message of the same conversation reuses the id
     * of that conversation's earlier notification.
     */
    override fun getNotificationId(): Int {
        return event.conversationId!!.hashCode()
    }

    override val channelId: String get() {
        return "chat_channel"
    }

    /**
     * do not show message to a chat if the user is actively viewing this chat
     */
    override suspend fun initialize(entityId : String, message: String) : Boolean {

        // Returns before any loading, so no notification and no repository record exist for the
        // chat on screen.
        if(entityId==RAMCache.getCurrentChatEventId()) {
            return false
        }
        this.inviteId = entityId

        val result = getActivityUseCase(entityId)
        if (result is Result.Success && result.isNotNull()) {
            event = result.data!!
            // Shares the loaded activity through the profile as well as keeping it on the handler.
            getProfile().inviteEvent = event
        }
        else {
            Log.d("FCMService","ChatNotificationHandler: getActivityUseCase failed ${(result as Result.Error).exception.message}")
            return false
        }

        // Conversation id is needed for the id, group tag and repository key, so a missing one
        // stops here.
        val conversationId = event.conversationId?:return false

        // Runs before the insert so messages are fetched for the conversation before this one is
        // recorded.
        getChatMessagesUseCase(conversationId)
        val uniqueId = getUniqueId()
        // On success the returned list becomes the lines shown by both layouts; failure cancels
        // the notification.
        val result1 = getNotificationRepository().insert(uniqueId, conversationId, message)
        if (result1 is Result.Success)
            notifications = result1.data
        else
            return false

        return true
    }
    override suspend fun createNotificationBuilder(): NotificationCompat.Builder {
        return if (isGroup) {
            showGroupChat()
        } else {
            showSingleChat()
        }
    }

    private fun showGroupChat() : NotificationCompat.Builder {

        // The title carries the count of stored notifications, e.g. 3 entries give the
        // messages_for_chat text formatted with 3.
        val bigContentTitle = resources.getString(R.string.messages_for_chat, notifications.size)
        val bigText = NotificationCompat.InboxStyle().setBigContentTitle(bigContentTitle)
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setAutoCancel(true)
        // -1 is DEFAULT_ALL: sound, vibration and lights.
        builder.setDefaults(-1)
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setTicker(bigContentTitle)
        builder.setContentTitle(bigContentTitle)
        builder.setContentText("...")
        builder.setStyle(bigText)
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        // Marked as the group summary under the conversation tag so it stands for all messages of
        // that chat.
        builder.setGroupSummary(true)
        builder.setGroup(getGroupTag())
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setColor(ContextCompat.getColor(context, R.color.blue_colorPrimary))
        for (notif in notifications) {
            bigText.addLine(notif.title)
        }

        return builder
    }

    override fun action1(builder: NotificationCompat.Builder) {
        // The inline Reply action with text input is added only on API 25 and above; older
        // versions get no reply action.
        if (Build.VERSION.SDK_INT >= 25) {
            val remoteInput =
                RemoteInput.Builder("com.allania.notification.EXTRA_REPLY")
                    .setLabel(resources.getString(R.string.text_message)).build()
            val action: NotificationCompat.Action =
                NotificationCompat.Action.Builder(0,
                    resources.getString(R.string.Reply),
                    actionIntent(getNotificationId(), 65, event.conversationId!!, getGroupTag())
                ).addRemoteInput(remoteInput).build()
            builder.addAction(action)
        }
    }

    override fun contentActionIntent(): PendingIntent {
        // Opens with the entity id given to initialize, not the conversation id.
        return createActionIntent(4, inviteId)
    }

    override fun deleteActionIntent(): PendingIntent {
        return actionIntent(getNotificationId(), 19, event.conversationId!!, getGroupTag())
    }

    override fun getGroupTag() : String {
        return event.conversationId!!
    }

    private fun showSingleChat() : NotificationCompat.Builder {

        val sentBy = event.requester

        // "training" and "firstTraining" share one title; any type other than these and
        // "assistance" gets the emergency title.
        val res = when(event.activityType) {
            "training", "firstTraining" ->  R.string.format_Training_from_s
            "assistance" -> R.string.format_Assistance_from_s
            else -> R.string.format_Emergency_from_s
        }
        val title =
            resources.getString(
                res,
                sentBy!!.firstName
            )

        val style = NotificationCompat.InboxStyle().setBigContentTitle(title)
        for (notif in notifications) {
            // Stored titles are parsed as HTML here, unlike the group layout, which adds them as
            // plain text.
            style.addLine(HtmlCompat.fromHtml(notif.title, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }

        val builder = NotificationCompat.Builder(
            context,
            channelId
        )
            .setLargeIcon(Utils.toBitmap(context, Utils.getDrawableRes4EventCategoryColor(event.category)))
            .setSmallIcon(R.drawable.notification_icon)
            .setAutoCancel(true)
            .setDefaults(-1)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setColor(ContextCompat.getColor(context, R.color.blue_colorPrimary))
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(style)

        return builder
    }

}
