/*
 * Builds and posts one Android notification per call, with subclasses supplying the content
 * through a fixed sequence of hooks. Construction looks up the NotificationManager and registers a
 * high-importance channel with lights and vibration, which subclasses may adjust first through
 * setNotificationChannel. execute stores the entity id and message, lets initialize cancel the
 * run, then takes a builder, content and delete intents and up to three actions from the subclass,
 * and posts the result under getNotificationId. actionIntent and createActionIntent help
 * subclasses build broadcast and activity PendingIntents.
 */
package com.allania.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.allania.db.entities.notifications.Notification
import com.allania.facade.Facade
import com.allania.hilt.NotificationRepositoryInjector
import com.allania.hilt.NotificationRepositoryInjectorImpl
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.preferences.PreferencesInjector
import com.allania.preferences.PreferencesInjectorImpl
import com.allania.ui.DispatchActivity

abstract class NotificationHandler :
    NotificationRepositoryInjector by NotificationRepositoryInjectorImpl(),
    PreferencesInjector by PreferencesInjectorImpl(),
    ProfileInjector by ProfileInjectorImpl() {
    //region Properties

    protected open val channelId = "ChannelId2"
    /**
     * Context and resources come from the application object, so the handler holds no Activity.
     */
    protected val context = Facade.application as Context
    /**
     * Assigned at the start of execute; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var message: String
    protected lateinit var entityId: String
    protected val resources get() = Facade.application.resources
    protected var notifications: List<Notification> = listOf<Notification>()
    /**
     * Recomputed on each read from the current list: two or more entries give true, zero or one
     * give false.
     */
    protected val isGroup get() = notifications.count() > 1

    private val notificationManager: NotificationManager

    //endregion

    init {
        // Must be assigned before createNotificationChannel runs, because that method registers
        // the channel through this manager.
        notificationManager =
            Facade.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
    }

    //region Execute

    suspend fun execute(entityId: String, message: String) {
        this.entityId = entityId
        this.message = message

        // The fields are set first so that subclass code run from here can read them; a false
        // result returns before anything is built or posted.
        if (!this.initialize(entityId, message)) return

        val builder = this.createNotificationBuilder()
        builder.setContentIntent(contentActionIntent())
        builder.setDeleteIntent(deleteActionIntent())

        // Add the actions
        action1(builder)
        // Actions are added in a fixed order, 1 to 3; by default each hook adds nothing.
        action2(builder)
        action3(builder)

        //Display the notification
        notify(builder)
    }

    private fun notify(builder: NotificationCompat.Builder) {
        // Only posts when the notification permission is granted
        when {
            // Without POST_NOTIFICATIONS the notification is dropped silently and nothing is
            // logged.
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                Log.d("FCMService", "notify: " + this.getNotificationId())
                // Posting again with an id that is already showing replaces that notification.
                notificationManager.notify(this.getNotificationId(), builder.build())
            }
        }


    }

    //endregion

    //region Setup

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions no channel is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelId + "_name", NotificationManager.IMPORTANCE_HIGH)

            channel.apply {
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                // The first value is the delay before vibrating, and the values then alternate
                // between on and off durations in milliseconds.
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            }

            // Allow children to override
            this.setNotificationChannel(channel)

            // Registered after the hook, so any subclass changes are part of the channel.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Hook called during construction, before the channel is registered; the default leaves it
     * unchanged.
     */
    protected open fun setNotificationChannel(channel: NotificationChannel) {
        // Do Nothing
    }

    //endregion

    //region Intents

    protected fun actionIntent(
        notificationId: Int,
        clickType: Int,
        idOrTag: String,
        groupTag: String
    ): PendingIntent {
        val intent = Intent(context, NotificationReceiver::class.java)
        intent.putExtra("com.allania.notification.EXTRA_1", notificationId)
        intent.putExtra("com.allania.notification.EXTRA_2", clickType)
        intent.putExtra("com.allania.notification.EXTRA_3", idOrTag)
        intent.putExtra("com.allania.notification.EXTRA_4", groupTag)
        // The request code is the id minus the click type, e.g. id 500 with type 2 gives 498, so
        // different click types on one notification get separate PendingIntents.
        return getBroadcast(notificationId - clickType, intent)
    }

    protected fun createActionIntent(launchId: Int, entityId: String): PendingIntent {
        val intent = DispatchActivity.newInstance(Facade.application as Context)
        intent.putExtra("EXTRA_0", launchId)
        intent.putExtra("EXTRA_INVITE_ID", entityId)

        // Subclass extras are added before the back stack is built, so the launched intent carries
        // them.
        this.addLaunchExtras(intent)

        val stackBuilder = TaskStackBuilder.create(Facade.application as Context)
        // Adds the activity's parent chain from the manifest, so Back leads to the parent instead
        // of leaving the app.
        stackBuilder.addNextIntentWithParentStack(intent)
        // The request code comes from the launch id and entity id, so each entity gets its own
        // PendingIntent; FLAG_UPDATE_CURRENT gives it the newest extras.
        return stackBuilder.getPendingIntent(
            31 * launchId + entityId.hashCode(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    }

    private fun getBroadcast(requestCode: Int, intent: Intent): PendingIntent {
        // With FLAG_UPDATE_CURRENT, a matching intent with the same request code keeps its
        // PendingIntent but receives the new extras.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    //endregion

    //region Abstraction

    protected abstract suspend fun initialize(entityId: String, message: String): Boolean
    protected abstract suspend fun createNotificationBuilder(): NotificationCompat.Builder
    /**
     * Used both as the notify id and in the log line.
     */
    protected abstract fun getNotificationId(): Int
    protected abstract fun getGroupTag(): String
    protected abstract fun contentActionIntent(): PendingIntent
    protected abstract fun deleteActionIntent(): PendingIntent
    protected open fun addLaunchExtras(intent: Intent) {}
    protected open fun action1(builder: NotificationCompat.Builder) {}
    protected open fun action2(builder: NotificationCompat.Builder) {}
    protected open fun action3(builder: NotificationCompat.Builder) {}


    //endregion

    companion object {
        /**
         * Parsed once and shared by all instances; it points to a raw resource in the app package.
         */
        val EMERGENCY_SOUND: Uri =
            Uri.parse("android.resource://com.allania/raw/emergencynotification")

    }
}
