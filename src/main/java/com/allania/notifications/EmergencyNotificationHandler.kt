/*
 * Shows an activity invite as a high-priority notification, or opens the invite screen directly
 * when the app is visible. initialize must succeed first, since it sets the lateinit event that
 * every builder and action method reads. The notification offers Help and Reject actions, and its
 * sound depends on the activity type and category.
 */
package com.allania.notifications

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.allania.R
import com.allania.db.entities.event.Event
import com.allania.facade.Facade
import com.allania.ui.emergency.invite.EventInviteActivity
import com.allania.use_cases.emergency.di.injectors.InviteActivityUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.InviteActivityUseCaseInjectorImpl
import com.allania.utility.Utils
import com.allania.utility.result.Result

class EmergencyNotificationHandler : NotificationHandler(),
    InviteActivityUseCaseInjector by InviteActivityUseCaseInjectorImpl() {

    lateinit var event: Event

    override fun getNotificationId(): Int {
        // Keyed on the event id, so a repeated invite for the same event replaces its
        // notification.
        return event.id.hashCode()
    }

    override val channelId get() = "emergency_channel"

    override fun getGroupTag() = "activityInvite"


    override suspend fun initialize(entityId : String, message: String) : Boolean {

        val result = inviteActivityUseCase(entityId)
        var initialized = false
        if (result is Result.Success) {
            // With the app on screen the invite activity is launched instead, and returning false
            // keeps a notification from being shown as well.
            if(Facade.application.isVisible && result.data!=null) {
                val intent = EventInviteActivity.newInstance(context,result.data as Event)
                Facade.application.startActivity(intent)
                initialized = false
            }
            else if(result.data!=null) {
                event = result.data as Event
                getProfile().inviteEvent = event
                initialized = true
            }
        }
        // Stays false for an error result or null data, so nothing is shown then.
        return initialized
    }

    override suspend fun createNotificationBuilder(): NotificationCompat.Builder {

        val title = Utils.getTitleForEvent(context, event)
        val message = Utils.getMessageForEvent2(context, event)

        val bigText = NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message)

        val builder = NotificationCompat.Builder(context,
            channelId
        )
        // A large avatar icon is set only when the event has a requester.
        event.requester?.let{
            builder.setLargeIcon(Utils.loadLargeIcon(context, it.avatar, resources.getDimensionPixelSize(R.dimen.icon_size_big)))
        }

        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setAutoCancel(true)
        builder.setTicker(title)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setStyle(bigText)
        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
        // Timestamps the notification with the invite status update time when there is one,
        // otherwise the builder's default time is kept.
        event.inviteStatusUpdateDate?.let {
            builder.setWhen(it.timeInMillis)
        }
        builder.color = ContextCompat.getColor(context, R.color.red_colorAccent)
        builder.priority = NotificationCompat.PRIORITY_MAX

        // Assistance activities and events with category "unknown" use all default effects; every
        // other invite gets vibration, lights and the emergency sound.
        when {
            "assistance" == event.activityType -> {
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            }
            "unknown" == event.category -> {
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            }
            else -> {
                //emergency sound with vibrate/flashing lights
                builder.setDefaults(
                    NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS
                )
                builder.setSound(EMERGENCY_SOUND)
            }
        }

        return builder
    }

    override fun action1(builder: NotificationCompat.Builder) {
        val helpAction = NotificationCompat.Action(R.drawable.svg_location, resources.getString(R.string.Help),
            createActionIntent(3, event.activityInviteId!!)
        )
        builder.addAction(helpAction)
    }

    override fun action2(builder: NotificationCompat.Builder) {
        val rejectAction = NotificationCompat.Action(R.drawable.svg_circle_x, resources.getString(R.string.Reject),
            actionIntent(getNotificationId(), 49, event.activityInviteId!!, "activityInvite")
        )
        builder.addAction(rejectAction)
    }

    override fun contentActionIntent() = createActionIntent(2, event.activityInviteId!!)

    override fun deleteActionIntent() = actionIntent(getNotificationId(), 18,
            event.activityInviteId!!, "activityInvite")
}
