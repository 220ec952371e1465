/*
 * Turns feed items, chat messages and emergency events into system notifications on channel
 * "ChannelId2". onEvent sends feed and chat events to their handlers, and onEmergency2 handles
 * emergencies. Each handler launches a coroutine on an IO scope, fetches or stores data through
 * the injected use cases and notification repository, then builds and posts a notification. Taps
 * and buttons use two kinds of PendingIntent: stack-built launches of DispatchActivity, and
 * broadcasts to NotificationReceiver that carry the notification id, a click type, an id or tag,
 * and a group tag. The emergency and chat paths also write the shown event into the profile's
 * inviteEvent.
 */
package com.allania.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.allania.R
import com.allania.application.MContext
import com.allania.db.entities.event.Event
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.notifications.Notification
import com.allania.hilt.NotificationRepositoryInjector
import com.allania.hilt.NotificationRepositoryInjectorImpl
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.preferences.PreferencesInjector
import com.allania.preferences.PreferencesInjectorImpl
import com.allania.type.EventName
import com.allania.ui.DispatchActivity
import com.allania.use_cases.emergency.di.injectors.GetActivityUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.GetActivityUseCaseInjectorImpl
import com.allania.use_cases.emergency.di.injectors.InviteActivityUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.InviteActivityUseCaseInjectorImpl
import com.allania.use_cases.feed.di.GetFeedUseCaseInjector
import com.allania.use_cases.feed.di.GetFeedUseCaseInjectorImpl
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Each injector interface forwards its members to a new Impl created with this builder, so every
 * NotificationBuilder gets its own delegate instances.
 */
class NotificationBuilder(context: Context) : ProfileInjector by ProfileInjectorImpl(),
    GetFeedUseCaseInjector by GetFeedUseCaseInjectorImpl(),
    PreferencesInjector by PreferencesInjectorImpl(),
    InviteActivityUseCaseInjector by InviteActivityUseCaseInjectorImpl(),
    GetActivityUseCaseInjector by GetActivityUseCaseInjectorImpl(),
    NotificationRepositoryInjector by NotificationRepositoryInjectorImpl() {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others in this scope.
     * Dispatchers.IO lets repository calls and the blocking Glide load in showSingleFeed run off
     * the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        // This android.resource URI names the package directly, so it resolves only while the
        // application id is com.allania.
        internal val EMERGENCY_SOUND: Uri = Uri.parse("android.resource://com.allania/raw/emergencynotification")
        private val NEW_API = true
    }

    // Keep the application context rather than the given one.
    internal val mContext: Context = context.applicationContext
    internal val mResources: Resources = mContext.resources

    /**
     * Only "newFeedItem" and "newChatMessage" are handled, and any other name is ignored. The
     * catch sees only exceptions thrown before a handler launches its coroutine, not failures
     * inside the coroutine.
     */
    fun onEvent(@EventName eventName: String, entityId: String, data: Map<String, String>) {
        try {
            if (eventName == "newFeedItem") {
                onFeed(entityId)
            } else if (eventName == "newChatMessage") {
                onChatMessage(entityId, data)
            }
        } catch (e: Exception) {
            NConstant.LOG.toLog(e)
        }
    }

    /**
     * Wraps onEmergency in a catch that logs, but as in onEvent, it covers only the synchronous
     * launch and not the coroutine body.
     */
    fun onEmergency2(event: Event) {
        try {
            onEmergency(event)
        } catch (e: Exception) {
            NConstant.LOG.toLog(e)
        }
    }

    /**
     * If activityInviteId or inviteStatusUpdateDate is null, the !! inside the coroutine throws
     * before notify, so no notification is posted.
     */
    private fun onEmergency(event: Event) {
        scope.launch {
            val emergencySenderUser = UserInteractionCenter.getInstance().getUser(event.requesterUserId)
            val title = Utils.getTitleForEvent(mContext, event)
            val message = Utils.getMessageForEvent2(mContext, event)

            val bigTextStyle = NotificationCompat.BigTextStyle()
                .setBigContentTitle(title)
                .bigText(message)

            // Create pending intent to start DispatchActivity
            val helpIntent = createLaunchIntent(3, event.activityInviteId!!)

            val builder = NotificationCompat.Builder(mContext, "ChannelId2")
                .setLargeIcon(Utils.loadLargeIcon(mContext, emergencySenderUser?.avatar,
                    mResources.getDimensionPixelSize(R.dimen.icon_size_big)))
                .setSmallIcon(R.drawable.notification_icon)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(mContext, R.color.red_colorAccent))
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(bigTextStyle)
                .setWhen(event.inviteStatusUpdateDate!!.timeInMillis)
                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                .setPriority(NotificationCompat.PRIORITY_MAX) // HeadUp Notification
                .setContentIntent(actionLaunchApp(32))

            // Assistance activities and the "unknown" category use every system default. All other
            // emergencies keep default lights and vibration but play the bundled emergency sound.
            when {
                "assistance" == event.activityType ||
                        "unknown" == event.category -> builder.setDefaults(-1) // NotificationCompat.DEFAULT_ALL
                else -> { // Custom sound, default lights and vibration
                    builder
                        .setDefaults(NotificationCompat.DEFAULT_LIGHTS or
                                NotificationCompat.DEFAULT_VIBRATE)
                        .setSound(EMERGENCY_SOUND)
                }
            }

            // Because the id comes from the event id, posting the same event again replaces its
            // earlier notification rather than adding a new one.
            val notificationId = event.id.hashCode()

            // Emergency action buttons
            builder.addAction(
                NotificationCompat.Action(R.drawable.svg_location,
                    mResources.getString(R.string.Help),
                    helpIntent))

            // The broadcast's request code is notificationId minus 49, and the invite id goes out
            // as the id-or-tag extra.
            val rejectButton = NotificationCompat.Action(R.drawable.svg_circle_x,
                mResources.getString(R.string.Reject),
                actionIntent(notificationId, 49, event.activityInviteId, "activityInvite"))
            builder.addAction(rejectButton)

            // The last event shown through the emergency or chat path is kept on the profile, and
            // each call overwrites it.
            getProfile().inviteEvent = event

            val notificationManagerCompat = NotificationManagerCompat.from(mContext)
            notificationManagerCompat.notify(notificationId, builder.build())
        }
    }

    private fun createEventLaunchIntent(event: Event): PendingIntent {
        val stackBuilder = TaskStackBuilder.create(mContext)
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    // ======= ON CHAT =======
    private fun onChatMessage(inviteId: String, data: Map<String, String?>) {
        val textMessage = data["textMessage"]

        // A null or empty message returns before any fetch, insert or notification.
        if (TextUtils.isEmpty(textMessage)) {
            return
        }

        scope.launch {
            // Stops silently when the fetch fails or gives no data.
            val actResult = getActivityUseCase.invoke(inviteId)
            if (actResult !is Result.Success || !actResult.isNotNull()) {
                return@launch
            }
            val event = actResult.data
            // The stored key is conversationId + text. The delete and reply intents in
            // showSingleChat pass the same string, so the receiver can find this entry again. The
            // returned list becomes the lines of the inbox style.
            val insertResult =
                getNotificationRepository().insert(
                    event!!.conversationId + textMessage,
                    event.conversationId!!, textMessage!!)
            if (insertResult is Result.Success) {
                val list = insertResult.data
                showSingleChat(inviteId, event, list, textMessage)
            }
        }
    }

    private fun showSingleChat(
        inviteId: String,
        event: Event?,
        list: List<Notification>,
        message: String
    ) {
        // Each distinct text per invite gets its own notification. A repeated identical text for
        // the same invite replaces the earlier one.
        val notificationId = (inviteId + message).hashCode()
        val creatorUser = event!!.requester
        // Any activity type not listed falls back to the emergency title format.
        val formatId = when (event.activityType) {
            "emergency" -> R.string.format_Emergency_from_s
            "training" -> R.string.format_Training_from_s
            "firstTraining" -> R.string.format_Training_from_s
            "assistance" -> R.string.format_Assistance_from_s
            else -> R.string.format_Emergency_from_s
        }

        // A null requester throws here, inside the caller's coroutine, and nothing is posted.
        val title = mResources.getString(formatId, creatorUser!!.firstName)

        val style = NotificationCompat.InboxStyle()
            .setBigContentTitle(title)

        // Each stored title is parsed as HTML, so markup in titles is rendered, not shown as text.
        list.forEach {
            style.addLine(Html.fromHtml(it.title))
        }

        val builder = NotificationCompat.Builder(mContext, "ChannelId2")
            .setLargeIcon(Utils.toBitmap(mContext, Utils.getDrawableRes4EventCategoryColor(event.category)))
            .setSmallIcon(R.drawable.notification_icon)
            .setAutoCancel(true)
            .setDefaults(-1) // NotificationCompat.DEFAULT_ALL
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setColor(ContextCompat.getColor(mContext, R.color.blue_colorPrimary))
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(style)
            .setContentIntent(createLaunchIntent(4, inviteId))
            .setDeleteIntent(removeChatNotification(notificationId, event.conversationId + message))

        // Add reply input action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The inline reply runs only on API 25 and up. The text typed by the user is put into
            // the broadcast under this key.
            val replyInput = RemoteInput.Builder("com.allania.notification.EXTRA_REPLY")
                .setLabel(mResources.getString(R.string.text_message)).build()

            // Click type 65 gives request code notificationId minus 65, and the tag is the same
            // conversationId + text key used on insert.
            val replyAction = NotificationCompat.Action.Builder(0,
                mResources.getString(R.string.Reply),
                actionIntent(notificationId, 65, event.conversationId!! + message, "newChatMessage"))
                .addRemoteInput(replyInput)
                .build()

            builder.addAction(replyAction)
        }

        getProfile().inviteEvent = event

        val nManager = NotificationManagerCompat.from(mContext)
        nManager.notify(notificationId, builder.build())
    }

    // ======= ON FEED =======
    private fun onFeed(feedId: String) {
        scope.launch {
            val result = getGetFeedUseCase().invoke(feedId)
            if (result !is Result.Success) {
                return@launch
            }
            if (result.data == null) {
                return@launch
            }

            // The returned list size becomes the unread-feed count. An empty list still sets it to
            // 0 but posts nothing.
            val insertResult = getNotificationRepository().insert(result.data)

            if (insertResult is Result.Success) {
                preferences.feedsUnread = insertResult.data.size

                // With more than one stored item, one group summary is posted. With exactly one,
                // the single-item layout is used.
                if (insertResult.data.size > 1) {
                    showGroupFeed(insertResult.data)
                } else if (insertResult.data.size == 1) {
                    showSingleFeed(insertResult.data[0], result.data)
                }
            }
        }
    }

    /**
     * The notification id is the hash of the first item's groupTag, the same id showSingleFeed
     * uses. A summary therefore replaces a single-feed notification from the same group.
     */
    private fun showGroupFeed(list: List<Notification>) {
        // Pending intent for when user open the app from notify tray. Start main
        val pendingIntent = createLaunchIntent(1)
        val groupTag = list[0].groupTag
        val notificationId = groupTag.hashCode()
        // The title is formatted with the item count, for example 3 for a three-item list.
        val title = mResources.getString(R.string.format_d_Allania_Events, list.size)

        val style = NotificationCompat.InboxStyle()
            .setBigContentTitle(title)

        val builder = NotificationCompat.Builder(mContext, "ChannelId2")
            .setAutoCancel(true)
            .setDefaults(-1) // NotificationCompat.DEFAULT_ALL
            .setSmallIcon(R.drawable.notification_icon)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText("...")
            .setStyle(style)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setGroupSummary(true)
            .setGroup(groupTag)
            .setContentIntent(pendingIntent)
            .setDeleteIntent(removeFeedNotification(notificationId, groupTag))

        // Lines are added after the builder got this style, but the builder holds the same style
        // object and build() runs later, so they still appear.
        list.forEach {
            style.addLine(Html.fromHtml(it.title))
        }

        val notificationManagerCompat = NotificationManagerCompat.from(mContext)
        notificationManagerCompat.notify(notificationId, builder.build())

    }

    /**
     * Each launch PendingIntent takes its request code from the extra and invite id, so launches
     * with different extras stay separate. FLAG_UPDATE_CURRENT rewrites extras only of a match.
     */
    internal fun createLaunchIntent(extra: Int, inviteId: String? = null): PendingIntent {
        // The extra tells DispatchActivity which screen to open. The invite id is added only when
        // given.
        val launchIntent = DispatchActivity
            .newInstance(mContext)
            .putExtra("EXTRA_0", extra)
        if (inviteId != null) {
            launchIntent.putExtra("EXTRA_INVITE_ID", inviteId)
        }
        val stackBuilder = TaskStackBuilder.create(mContext)
        // Builds the back stack from DispatchActivity's declared parents, so Back from the opened
        // screen goes up through them.
        stackBuilder.addNextIntentWithParentStack(launchIntent)
        // For example, extra 1 with no invite id hashes "1:", and extra 4 with invite "abc" hashes
        // "4:abc". Different pairs get different request codes, so one does not overwrite
        // another's extras.
        val requestCode = "$extra:${inviteId ?: ""}".hashCode()
        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Sets title and message from the content type, then builds the layout and actions in a second
     * switch on the same type. Feed images load with a blocking call, so this method must run off
     * the main thread, as it does when called from onFeed.
     */
    private fun showSingleFeed(notification: Notification, data: Feed) {
        val notificationId = notification.groupTag.hashCode()
        val id = notification.id
        var contentType: String? = null
        var title: CharSequence? = null
        var message: CharSequence? = ""

        val feedDetails = data.content

        contentType = data.contentType
        // GENERIC renders its text as HTML. TRUST_LIST and TRUST use plain text, and TRUST takes
        // the first user's name as the title.
        when (contentType) {
            "GENERIC" -> {
                title = feedDetails.title
                message = Html.fromHtml(feedDetails.text)

            }
            "TRUST_LIST" -> {
                title = feedDetails.title
                message = feedDetails.text
            }
            "TRUST" -> {
                title = "${feedDetails.users[0].name}"
                message = feedDetails.text
            }
            else -> {
                // Unknown!
                NConstant.LOG.toLog("Unknown type: $id")
                // An unsupported content type is logged, its stored entry is deleted in a separate
                // coroutine, and nothing is posted.
                scope.launch {
                    getNotificationRepository().delete(id)
                }

                return
            }
        }

        // Both launches carry no invite id, so their request codes are the hashes of "1:" and
        // "2:". The body opens with extra 2, and the GENERIC View button opens with extra 1.
        val launchIntentFollow = createLaunchIntent(1)
        val launchIntentFeeds = createLaunchIntent(2)
        val builder = NotificationCompat.Builder(mContext, "ChannelId2")
            .setAutoCancel(true)
            .setDefaults(-1) // DEFAULT_ALL
            .setSmallIcon(R.drawable.notification_icon)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(message).setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(launchIntentFeeds)
            .setDeleteIntent(removeFeedNotification(notificationId, id))

        val bigIconSize = mResources.getDimensionPixelSize(R.dimen.icon_size_big)

        when (data.contentType) {
            "GENERIC" -> {
                val imageUrl = feedDetails.imageUrl
                val style: NotificationCompat.Style
                val largeIcon: Bitmap
                // With no image URL, the app icon and a big-text layout are used.
                if (TextUtils.isEmpty(imageUrl)) {
                    largeIcon = Utils.toBitmap(mContext, R.drawable.svg_app_icon)
                    style = NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message)
                } else {
                    var feedIcon: Bitmap
                    var isPlaceholder = false
                    // The image is requested at screen width and half that height, so a
                    // 1080-pixel-wide screen asks for 1080 by 540.
                    val width = MContext.getScreenSize().x
                    val height = width / 2

                    try {
                        // get() blocks until Glide finishes loading or fails, and any failure
                        // falls into the placeholder branch.
                        feedIcon = Glide.with(mContext)
                            .asBitmap()
                            .load(imageUrl)
                            .into(width, height)
                            .get()

                    } catch (e: Exception) {
                        NConstant.LOG.toLog(e)

                        // Use a placeholder instead..
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.svg_placeholder)!!
                        // The placeholder is drawn at its intrinsic size so that a large icon can
                        // still be made from it.
                        feedIcon = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(feedIcon)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        isPlaceholder = true
                    }
                    // Center-crops the image to a square of icon_size_big pixels on each side.
                    largeIcon = ThumbnailUtils.extractThumbnail(feedIcon, bigIconSize, bigIconSize)

                    style = NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(message)
                        .bigPicture(if (isPlaceholder) null else feedIcon)
                        .bigLargeIcon(Utils.toBitmap(mContext, R.drawable.svg_app_icon))
                }

                builder.setLargeIcon(largeIcon)
                    .setStyle(style)
                    .addAction(NotificationCompat.Action(R.drawable.svg_thumb_up, mResources.getString(R.string.Like),
                        actionIntent(notificationId, 36, id, "newFeedItem")))
                    .addAction(NotificationCompat.Action(R.drawable.svg_eye, mResources.getString(R.string.View),
                        launchIntentFollow))
            }
            "TRUST_LIST" -> {
                val userList = feedDetails.users
                val listStyle = NotificationCompat.InboxStyle().setBigContentTitle(title).addLine(message)
                // A null user list counts as 0 in the "Trust all" label and adds no name lines.
                val userSize = userList?.size ?: 0
                userList?.forEach {
                    listStyle.addLine(Html.fromHtml(Utils.cutTheName(it.name)))
                }

                builder
                    .setLargeIcon(Utils.toBitmap(mContext, R.drawable.svg_app_icon))
                    .setStyle(listStyle)
                    .addAction(NotificationCompat.Action(R.drawable.notification_icon,
                        mResources.getString(R.string.format_Trust_All_d, userSize),
                        actionIntent(notificationId, 34, id, "newFeedItem")))
                    .addAction(NotificationCompat.Action(R.drawable.svg_eye, mResources.getString(R.string.View),
                        actionIntent(notificationId, 35, id, "newFeedItem")))
            }
            "TRUST" -> {
                // The first user must exist, since an empty list throws here as it does in the
                // title branch above.
                val user = feedDetails.users[0]
                val userName = user.name
                val userImage = user.avatar
                val style = NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message)

                builder
                    .setLargeIcon(Utils.loadLargeIcon(mContext, userImage, bigIconSize))
                    .setStyle(style)
                if (NEW_API) {
                    // The trust button appears only for users not yet trusted. Its id-or-tag extra
                    // is the user's id, not the feed entry id.
                    if (!user.isTrusted) {
                        builder.addAction(NotificationCompat.Action(R.drawable.notification_icon,
                            mResources.getString(R.string.format_Trust_s__common, userName),
                            actionIntent(notificationId, 33,
                                "${user.userId}", "newFeedItem")))
                    }
                    builder.addAction(NotificationCompat.Action(R.drawable.svg_eye, mResources.getString(R.string.View),
                        actionIntent(notificationId, 35, id,
                            "newFeedItem")))
                } else {
                    builder.setContentIntent(actionIntent(notificationId, 35, id,
                        "newFeedItem"))
                }
            }
            else -> return
        }

        val notificationManagerCompat = NotificationManagerCompat.from(mContext)
        notificationManagerCompat.notify(notificationId, builder.build())
    }

    private fun createNotificationChannel() {
        // Create a Channel if needed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val id = "ChannelId2"
            val name = "ChannelName2"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // IMPORTANCE_HIGH lets posts on this channel show as heads-up. After creation, the
            // system keeps the user's own settings for the channel's importance, lights and
            // vibration.
            val mChannel = NotificationChannel(id, name, importance)

            mChannel.enableLights(true)
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Plain immutable launch of DispatchActivity with ACTION_MAIN and no extras. It is told apart
     * from other PendingIntents only by this request code.
     */
    internal fun actionLaunchApp(requestCode: Int): PendingIntent {
        // This request code is separate from the stack-builder launch intents, which derive theirs
        // from the extra and invite id.
        return PendingIntent.getActivity(
            mContext,
            requestCode,
            Intent(mContext, DispatchActivity::class.java)
                .setAction(Intent.ACTION_MAIN),
            PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Broadcasts to NotificationReceiver with the notification id, click type, id or tag, and
     * group tag as extras.
     */
    internal fun actionIntent(notificationId: Int, clickType: Int, idOrTag: String?, groupTag: String?): PendingIntent {
        val intent = Intent(mContext, NotificationReceiver::class.java)
            .putExtra("com.allania.notification.EXTRA_1", notificationId)
            .putExtra("com.allania.notification.EXTRA_2", clickType)
            .putExtra("com.allania.notification.EXTRA_3", idOrTag)
            .putExtra("com.allania.notification.EXTRA_4", groupTag)
        // For example, notificationId 500 with click type 17 gives request code 483. Extras play
        // no part in PendingIntent matching, so two intents with the same code share one
        // PendingIntent, and the later call replaces the extras.
        val requestCode = notificationId - clickType

        return getBroadcast(requestCode, intent)
    }

    private fun removeFeedNotification(notificationId: Int, notificationIdOrTag: String?): PendingIntent {
        // Used as the delete intent when a feed notification is dismissed, with click type 17.
        return actionIntent(notificationId, 17, notificationIdOrTag, "newFeedItem")
    }

    private fun removeChatNotification(notificationId: Int, notificationTag: String?): PendingIntent {
        // Used as the delete intent when a chat notification is dismissed, with click type 19 and
        // the conversationId + text tag.
        return actionIntent(notificationId, 19, notificationTag, "newChatMessage")
    }

    private fun getBroadcast(requestCode: Int, intent: Intent): PendingIntent {
        // FLAG_MUTABLE lets the system add the RemoteInput reply text to the chat reply broadcast.
        // FLAG_UPDATE_CURRENT replaces the extras of any existing match.
        return PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

}
