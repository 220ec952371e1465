/*
 * Shows a paged list of feed entries in one of two row layouts, picked from each entry's
 * contentType string. getItemViewType turns that string into a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder back and fills
 * it. Clicks go to nullable lambdas stored by the set…Listener methods. Those lambdas are read
 * only when a click happens, so a listener set after binding still takes effect. While a row is
 * bound, its holder also collects a repository flow in the fragment's lifecycleScope, so like and
 * trust state refresh in place.
 */
package com.allania.ui.feed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.allania.R
import com.allania.databinding.ItemNotificationsGenericBinding
import com.allania.databinding.ItemNotificationsTrustBinding
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.user.User
import com.allania.facade.Facade
import com.allania.hilt.FeedRepositoryInjector
import com.allania.hilt.FeedRepositoryInjectorImpl
import com.allania.hilt.UserRepositoryInjector
import com.allania.hilt.UserRepositoryInjectorImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.flip
import com.allania.utility.extentions.loadCircularImage
import com.allania.utility.extentions.toText
import com.allania.utility.result.inScopeOf

/**
 * context serves Glide, strings and drawables; feedFragment is used only for its lifecycleScope,
 * which bounds every repository subscription a holder starts.
 */
class FeedPagingAdapter(val context: Context,
                        val feedFragment: FeedFragment) : PagingDataAdapter<Feed, ViewHolder>(differCallback) {
    private var likeClick: ((Feed) -> Unit)? = null
    private var titleClick: ((String) -> Unit)? = null
    private var imageClick: ((String) -> Unit)? = null
    private var bodyClick: ((String) -> Unit)? = null
    private var trustClick: ((Feed, User) -> Unit)? = null

    private var userClick: ((User) -> Unit)? = null
    /**
     * One Glide request manager tied to context, shared by every holder this adapter creates.
     */
    private val glide: RequestManager = Glide.with(context)

    fun setLikeClickListener(listener: (Feed) -> Unit) {
        likeClick = listener
    }

    fun setBodyClickListener(listener: (String) -> Unit) {
        bodyClick = listener
    }

    fun setTitleClickListener(listener: (String) -> Unit) {
        titleClick = listener
    }

    fun setImageClickListener(listener: (String) -> Unit) {
        imageClick = listener
    }

    fun setUserClickListener(listener: (User) -> Unit) {
        userClick = listener
    }


    fun setTrustClickListener(listener: (Feed, User) -> Unit) {
        trustClick = listener
    }


    companion object {
        const val GENERIC_FEED = 0
        const val TRUST_FEED = 1
        /**
         * Entries count as the same row when their ids match; the row is redrawn only when Feed's
         * equals reports a difference.
         */
        private val differCallback = object : DiffUtil.ItemCallback<Feed>() {
            override fun areItemsTheSame(oldItem: Feed, newItem: Feed) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Feed, newItem: Feed) = oldItem == newItem
        }
    }


    /**
     * A placeholder slot (getItem returns null) or any type other than the two strings throws, so
     * every loaded entry must be GENERIC or TRUST.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.contentType) {
            "GENERIC" -> GENERIC_FEED
            "TRUST" -> TRUST_FEED
            else -> {
                throw IllegalArgumentException("Feed type not supported" + getItem(position)?.contentType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TRUST_FEED -> {
                val view = layoutInflater.inflate(R.layout.item_notifications_trust, parent, false)
                TrustFeedItemHolder(view)
            }
            GENERIC_FEED -> {
                val view = layoutInflater.inflate(R.layout.item_notifications_generic, parent, false)
                GenericFeedItemHolder(view)
            }
            else -> {
                throw IllegalArgumentException("viewType not supported $viewType")
            }
        }
    }

    /**
     * The cast follows contentType, which is the same value getItemViewType used, so the holder
     * class always matches; a null item binds nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feed = getItem(position)
        when (feed?.contentType) {
            "GENERIC" -> {
                (holder as GenericFeedItemHolder).onBindView(feed)
            }
            "TRUST" -> {
                (holder as TrustFeedItemHolder).onBindView(feed)
            }
        }

    }

    inner class WebAppInterface {
        @JavascriptInterface
        fun handleClick(link: String) {
            bodyClick?.invoke(link)
        }
    }


    inner class GenericFeedItemHolder(itemView: View) : ViewHolder(itemView), FeedRepositoryInjector by FeedRepositoryInjectorImpl() {
        private val item = ItemNotificationsGenericBinding.bind(itemView)
        lateinit var feed: Feed

        @SuppressLint("SetJavaScriptEnabled")
        fun onBindView(initialFeed: Feed) {
            // feed is a field rather than a local so that flow updates and the click lambdas below
            // all see the latest copy.
            feed = initialFeed
            val builder = SpannableStringBuilder()
            // Each bind starts another collector in the fragment scope; the id check makes
            // collectors from earlier binds ignore their emissions once this holder shows a
            // different entry.
            getFeedRepository().observeFeed(feed.id).inScopeOf(feedFragment.lifecycleScope) {
                if (it.data.id == feed.id) {
                    feed = it.data
                    setLike(feed)

                }

            }

            val content = feed.content
            // The avatar shows a person only when exactly one user is attached; zero or several
            // users fall back to the group icon below.
            val user = if (content.users.size == 1) {
                content.users[0]
            } else {
                null
            }

            // Turns the two-character sequence backslash-n into a real line break, so a stored
            // "a\nb" becomes two lines.
            var htmlText = content.text.replace("\\n", System.lineSeparator())

            if (!TextUtils.isEmpty(htmlText)) {
                // Text that already contains markup keeps its line breaks as <br/> tags
                if (htmlText.contains("/>") || htmlText.contains("</")) {
                    htmlText = htmlText.replace("\n", "<br/>")
                    builder.append(Html.fromHtml(Uri.decode(htmlText), HtmlCompat.FROM_HTML_MODE_LEGACY))
                } else {
                    builder.append(Html.fromHtml(Uri.decode(htmlText), HtmlCompat.FROM_HTML_MODE_COMPACT))
                }
            }
            item.apply {
                header.title.text = Uri.decode(content.title)
                header.date.text = feed.publishDate.toText("d MMMM HH:mm")
                // Uri.decode turns percent escapes into characters, e.g. "%3Cb%3E" becomes "<b>",
                // before the markup reaches the WebView.
                val encodedHtml = Uri.decode(htmlText)
                itemBody.settings.javaScriptEnabled = true
                // Page script can then call injectedObject.handleClick(url) to report a tapped
                // link through WebAppInterface.
                itemBody.addJavascriptInterface(WebAppInterface(), "injectedObject")
                // A null base URL loads the string as a standalone document, decoded as UTF-8.
                itemBody.loadDataWithBaseURL(null, encodedHtml, "text/html", "UTF-8", null)

                setLike(feed)

                glide.load(content.imageUrl)
                        .into(image)

                user?.let {
                    Utils.loadAsCircle(glide, header.avatar, it.avatar, Facade.avatarPlaceholder)
                } ?: kotlin.run {
                    header.avatar.setBackgroundResource(R.drawable.circle_avatar)
                    header.avatar.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_another_helpers))
                }

                // The row redraws right away from the local change, then likeClick gets the
                // changed feed; a later flow emission replaces feed and redraws through setLike.
                likeBtn.setOnClickListener {
                    feed.liked = feed.liked.flip
                    setLike(feed)
                    likeClick?.let { it1 -> it1(feed) }


                }
                header.root.setOnClickListener {
                    // TextUtils.isEmpty is true for null, so the !! below only runs on a non-empty
                    // clickUrl.
                    if (!TextUtils.isEmpty(feed.content.clickUrl))
                        titleClick?.let { it1 -> it1(feed.content.clickUrl!!) }
                }
                image.setOnClickListener {
                    if (!TextUtils.isEmpty(feed.content.clickUrl))
                        imageClick?.let { it1 -> it1(feed.content.clickUrl!!) }
                }

                // Falls back to the feed's click URL when the view carries no link tag
                itemBody.setOnClickListener {
                    // With bodyClick set and a non-null tag, the tag's text is passed and the Unit
                    // result skips the elvis branch; a null tag returns null from let, and a null
                    // bodyClick skips let, so both reach the fallback, which again does nothing
                    // without a listener.
                    bodyClick?.let { it1 ->
                        val url = it.tag
                        if (url != null) {
                            it1(url.toString())
                        } else {
                            null
                        }
                    } ?: kotlin.run {
                        if (!TextUtils.isEmpty(feed.content.clickUrl))
                            bodyClick?.let { it1 -> it1(feed.content.clickUrl!!) }
                    }
                }

                // Only single-user entries have a user here, so on other rows the tap is ignored.
                header.avatar.setOnClickListener {
                    user?.let { it1 -> userClick?.let { it -> it(it1) } }
                }

            }
        }

        /**
         * Called at bind and on every flow emission, so both the like count and the orange or grey
         * icon follow the repository's copy of the entry.
         */
        private fun setLike(feed: Feed) {

            item.likeCount.text = context.getString(R.string.like_count, feed.content.likes.toString())

            val drawable = if (feed.liked) {
                R.drawable.ic_notifications_thumb_up_orange
            } else {
                R.drawable.ic_notifications_thumb_up_grey
            }
            item.likeBtn.setBackgroundResource(drawable)

        }
    }


    /**
     * user is a field so the click lambdas and the flow callback share the same, possibly
     * refreshed, user.
     */
    inner class TrustFeedItemHolder(itemView: View) : ViewHolder(itemView), UserRepositoryInjector by UserRepositoryInjectorImpl() {
        private val item: ItemNotificationsTrustBinding = ItemNotificationsTrustBinding.bind(itemView)
        lateinit var user: User

        fun onBindView(feed: Feed) {
            with(item) {
                header.date.text = feed.publishDate.toText("d MMMM HH:mm")
                val content = feed.content
                with(item) {
                    itemTitle.text = content.title
                    // Android N and later take the flags overload; older versions use the
                    // single-argument form.
                    itemText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(content.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(content.text)
                    }
                }

                // A trust entry must carry at least one user; only the first is shown and acted
                // on.
                if (content.users.isEmpty()) {
                    throw IllegalStateException("users must not be empty")
                }
                user = content.users[0]
                setControls(user)
                header.avatar.loadCircularImage(user.avatar, Facade.avatarPlaceholder)

                // Reads the user field when tapped, so after a flow update the listener gets the
                // refreshed user.
                header.avatar.setOnClickListener {
                    userClick?.invoke(user)
                }

                trustBtn.setOnClickListener {

                    trustClick?.invoke(feed, user)
                }

                // Same pattern as the generic row: each bind adds a collector, and the id check
                // ignores emissions for a user this holder no longer shows.
                userRepository.observeUser(user.id).inScopeOf(feedFragment.lifecycleScope,
                        onSuccess = {
                            if (it.data.id == user.id) {
                                user = it.data
                                setControls(user)
                            }
                        }
                )

            }

        }

        /**
         * A trusted user gets the orange icon and a fixed label; anyone else gets the grey icon
         * and a label formatted with their first name.
         */
        private fun setControls(user: User) {
            with(item) {
                val trustBtnDrawable = if (user.isTrusted) {
                    R.drawable.ic_notifications_trust_orange
                } else {
                    R.drawable.ic_notifications_trust_grey
                }
                trustBtn.setBackgroundResource(trustBtnDrawable)
                trustText.text = if (user.isTrusted) {
                    context.resources.getString(R.string.Trusted__user_card)
                } else {
                    context.resources.getString(R.string.format_Trust_s__user_card_home, user.firstName)
                }
            }

        }


    }
}
