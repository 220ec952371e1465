/*
 * Builds the Android notification for one feed item, looked up by id. initialize has to run first
 * and succeed, because it loads the feed through the injected use case. It also stores that feed
 * through the notification repository, refreshes the unread-feed preference and keeps the stored
 * notifications list. createNotificationBuilder then chooses one of two notifications. GENERIC
 * items get an inbox-style group summary when isGroup is set; otherwise a single notification is
 * built, with text, large icon and style chosen by contentType. The action, content and delete
 * intents all read the same lateinit feed.
 */
package com.allania.notifications

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.allania.R
import com.allania.application.MContext
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.feed.FeedContent
import com.allania.db.entities.user.User
import com.allania.use_cases.feed.di.GetFeedUseCaseInjector
import com.allania.use_cases.feed.di.GetFeedUseCaseInjectorImpl
import com.allania.utility.Utils
import com.allania.utility.result.Result

class FeedNotificationHandler : NotificationHandler(),GetFeedUseCaseInjector by GetFeedUseCaseInjectorImpl() {
    /**
     * Assigned only by initialize after a successful, non-null load; every override reads it, so
     * calling them before that throws UninitializedPropertyAccessException.
     */
    lateinit var feed : Feed

    override fun getNotificationId(): Int {
        // All GENERIC items share one fixed id, while any other type gets its own id from the feed
        // id's hashCode.
        return if(feed.contentType == "GENERIC") 1064518545 else feed.id.hashCode()
    }

    /**
     * Every type other than GENERIC, TRUST_LIST included, gets the trust tag; the same tag is also
     * passed into action and delete intents.
     */
    override fun getGroupTag(): String {
        return if (feed.contentType == "GENERIC"){
            "newFeedItem"
        }else{
            "newFeedItemTrust"
        }
    }

    override val channelId: String get() {
        return "feed_channel"
    }

    /**
     * The feed must be loaded before the insert, which takes it, and the unread count is read only
     * after the insert. An error result or null data returns false and leaves notifications and
     * the preference untouched.
     */
    override suspend fun initialize(entityId: String, message: String): Boolean {

        val getFeedUseCase = getGetFeedUseCase()
        val feedResult  = getFeedUseCase.invoke(entityId)
        if (feedResult is Result.Success) {
            if(feedResult.data == null){
                return false
            }
            feed = feedResult.data!!
        }else{
            return false
        }

        val notificationRepository = getNotificationRepository()
        val result = notificationRepository.insert(feed)
        if (result is Result.Success){
            preferences.feedsUnread = notificationRepository.getUnreadFeedsCount().toInt()
            notifications = result.data
        }else{
            return false
        }

        return true
    }

    override suspend fun createNotificationBuilder(): NotificationCompat.Builder{
        // TRUST and TRUST_LIST items always get a single notification, even when isGroup is true.
        return if (isGroup && feed.contentType == "GENERIC"){
            buildGroupFeed()
        }else{
            buildSingleFeed()
        }
    }

    private fun buildGroupFeed(): NotificationCompat.Builder {
        // The count is the size of the list kept by initialize: three stored items give a title
        // formatted with 3 and three inbox lines.
        val summary = resources.getString(R.string.format_d_Allania_Events, notifications.size)
        val style = NotificationCompat.InboxStyle()
            .setBigContentTitle(summary)
        return with(NotificationCompat.Builder(context, channelId)) {
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setSmallIcon(R.drawable.notification_icon)
            setTicker(summary)
            setContentTitle(summary)
            setContentText("...")
            setStyle(style)
            setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            setGroupSummary(true)
            setGroup(getGroupTag())
            priority = NotificationCompat.PRIORITY_DEFAULT
            // Lines are added after setStyle, which is fine because the builder holds this same
            // InboxStyle object and reads its lines only at build time.
            notifications.forEach {
                // Each title is URL-decoded first and then parsed as legacy HTML.
                style.addLine(HtmlCompat.fromHtml(Uri.decode(it.title),HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
            this
        }
    }

    private fun buildSingleFeed(): NotificationCompat.Builder {
        val content = feed.content
        // getTextAndTitle returns the pair as (summary, text), so this order has to match; text
        // becomes the title and summary the body.
        val (summary, text) = getTextAndTitle()

        return with(NotificationCompat.Builder(context, channelId)) {
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setSmallIcon(R.drawable.notification_icon)
            setTicker(text)
            setContentTitle(text)
            setContentText(summary)
            setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            priority = NotificationCompat.PRIORITY_DEFAULT
            val size = resources.getDimensionPixelSize(R.dimen.icon_size_big)
            // TRUST_LIST and unknown types get neither a large icon nor a style.
            when(feed.contentType){
                "GENERIC" -> {
                    setGenericFeedBuilder(content,text,summary,size,this)
                }
                "TRUST" -> {
                    setTrustFeedBuilder(content,text,summary,size,this)
                }
                else -> {}
            }
            this
        }
    }

    override fun action1(builder: NotificationCompat.Builder) {
        when(feed.contentType){
            "GENERIC" -> {
                with(builder){
                    addAction(NotificationCompat.Action(R.drawable.svg_thumb_up,
                        resources.getString(R.string.Like),
                        actionIntent(getNotificationId(), 36,feed.id,getGroupTag())))
                }
            }
            "TRUST" -> {
                // Expects at least one entry in users; only the first one is used, and an already
                // trusted user gets no action.
                val user = feed.content.users[0] as User
                if(!user.isTrusted){
                    with(builder){
                        addAction(NotificationCompat.Action(R.drawable.notification_icon,
                            resources.getString(R.string.format_Trust_s__common, user.name),
                            actionIntent(getNotificationId(), 33, user.userId.toString(), feed.id)))
                    }
                }
            }
        }
    }

    override fun action2(builder: NotificationCompat.Builder) {
        with(builder){
            addAction(NotificationCompat.Action(R.drawable.svg_eye,
                resources.getString(R.string.View),
                createActionIntent(1, feed.id)))
        }
    }

    override fun contentActionIntent(): PendingIntent {
       return createActionIntent(1, feed.id)
    }

    override fun deleteActionIntent(): PendingIntent {
        // GENERIC passes the group tag in both positions, while other types pass the feed id and
        // then the tag.
        return if(feed.contentType == "GENERIC"){
            actionIntent(getNotificationId(),17,getGroupTag(),getGroupTag())
        }else{
            actionIntent(getNotificationId(),20,feed.id,getGroupTag())
        }
    }

    private fun getTextAndTitle(): Pair<CharSequence, CharSequence> {
        var text: CharSequence = ""
        var summary: CharSequence = ""
        // An unknown contentType leaves both values as empty strings.
        when(feed.contentType){
            "GENERIC" -> {
                text = Uri.decode(feed.content.title)
                summary = HtmlCompat.fromHtml(Uri.decode(feed.content.text),HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            "TRUST" -> {
                // TRUST takes its title from the first user's name and uses the body text as it
                // is, with no decoding.
                text = (feed.content.users[0] as User).name.toString()
                summary = feed.content.text
            }
            "TRUST_LIST" -> {
                text = feed.content.title
                summary = feed.content.text
            }
        }
        return Pair(summary,text)
    }

    private fun setTrustFeedBuilder(
        content: FeedContent,
        text: CharSequence,
        summary: CharSequence,
        size: Int,
        builder: NotificationCompat.Builder
    ) {
        // Same first-user rule as action1; that user's avatar is loaded at the big icon size.
        val user = content.users[0] as User
        val avatar = user.avatar

        val style = NotificationCompat.BigTextStyle()
            .setBigContentTitle(text)
            .bigText(summary)
        builder.setLargeIcon(Utils.loadLargeIcon(context,avatar,size))
            .setStyle(style)
    }

    private fun setGenericFeedBuilder(
        content: FeedContent,
        text: CharSequence,
        summary: CharSequence,
        size: Int,
        builder: NotificationCompat.Builder
    ) {
        val charSequence:String? = content.imageUrl
        var imgBitmap:Bitmap?
        val style:NotificationCompat.Style
        var error = false
        // With no image URL, the app icon becomes the large icon and the expanded view is plain
        // big text.
        if (TextUtils.isEmpty(charSequence)) {
            imgBitmap = Utils.toBitmap(context, R.drawable.svg_app_icon)
            style = NotificationCompat.BigTextStyle()
                .setBigContentTitle(text)
                .bigText(summary)
        }else {
            val point = MContext.getScreenSize()
            val loadedBitmap = try {
                // Blocks the calling coroutine's thread until Glide delivers the bitmap, sized to
                // the screen width by half of it: a 1080-pixel-wide screen requests 1080 by 540.
                Glide.with(context)
                    .asBitmap()
                    .load(charSequence)
                    .submit(point.x, point.x / 2)
                    .get()
            } catch (e: Exception) {
                NConstant.LOG.toLog(e)
                // Draw the placeholder instead; the big picture is then left out
                val drawable: Drawable = ContextCompat.getDrawable(context, R.drawable.svg_placeholder)!!
                // The placeholder bitmap uses the drawable's intrinsic size, and its bounds cover
                // the whole canvas so it is drawn unscaled.
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                error = true
                bitmap
            }

            // Center-crops whichever bitmap was obtained, loaded or placeholder, into a
            // size-by-size square for the collapsed large icon.
            imgBitmap = ThumbnailUtils.extractThumbnail(loadedBitmap, size, size)
            style = NotificationCompat.BigPictureStyle()
                .setBigContentTitle(text)
                .setSummaryText(summary)
                .bigPicture(if(error) null else loadedBitmap)
                .bigLargeIcon(Utils.toBitmap(context, R.drawable.svg_app_icon))
        }
        builder.setLargeIcon(imgBitmap).setStyle(style)
    }

}
