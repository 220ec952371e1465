/*
 * Builds the scrolling page for one lesson. Each Section in data becomes a row whose items are
 * created as views at bind time and stacked with a ConstraintSet; the items can be text, headers,
 * links, images, questions, YouTube clips and DASH videos. One last row holds the previous and
 * next buttons. The hosting fragment supplies click, full-screen and player callbacks through the
 * setter methods, and the click setters must be called before a link or button is tapped.
 * Finishing a YouTube clip or answering a question calls setSubmit, which reads the row state
 * through canContinue to enable or disable the next button, while full screen moves a player view
 * from its row frame into rootView and back.
 */
package com.allania.ui.main.capacitations.learning.adapter

import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.allania.R
import com.allania.databinding.ItemLearningActionsBinding
import com.allania.databinding.LearningPageSectionBinding
import com.allania.db.entities.learning.Item
import com.allania.db.entities.learning.LClass
import com.allania.db.entities.learning.Lesson
import com.allania.db.entities.learning.Section
import com.allania.db.entities.learning.SectionType
import com.allania.ui.main.capacitations.learning.LearningPageFragment
import com.allania.utility.Utils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import java.util.regex.Pattern

/**
 * rootView is the container that a player view is moved into while it is full screen. canContinue
 * scans parentFragment.binding.recyclerView.
 */
class LearningPageAdapter(
    val parentFragment: LearningPageFragment,
    val lesson: Lesson,
    val learningClass: LClass,
    val rootView: LinearLayout)
  : RecyclerView.Adapter<ViewHolder>() {

    /**
     * SECTION_ITEM and ACTIONS_ITEM are the two view types. EXO_PLAYER_HEIGHT and MARGIN are pixel
     * values passed to layout params and constraint margins.
     */
    companion object {
        private const val EXO_PLAYER_HEIGHT = 600
        private const val MARGIN = 8
        private const val SECTION_ITEM = 1
        private const val ACTIONS_ITEM = 2
    }

    /**
     * True unless some attached section row has YouTube clips that have not all reached the ended
     * state. Only children the RecyclerView currently holds are checked, so recycled rows are not
     * counted. A row with no clips never blocks, because the isNotEmpty test comes before
     * hasViewdAllVideos, which returns false for an empty map.
     */
    private val canContinue: Boolean
        get() {
            val count = parentFragment.binding.recyclerView.childCount
            for (x in 0 until count) {
                val holder = parentFragment.binding.recyclerView.getChildViewHolder(parentFragment.binding.recyclerView.getChildAt(x))
                if (holder is ItemHolder) {
                    if (holder.videos.isNotEmpty() && !holder.hasViewdAllVideos) return false
                }
            }
            return true
        }

    /**
     * One Glide request manager, tied to the fragment's context, is shared by every image item.
     */
    private val glide = Glide.with(parentFragment.requireContext())
    /**
     * These three are lateinit, so each must be set through its setter before a link or button is
     * tapped; otherwise invoking it throws UninitializedPropertyAccessException.
     */
    private lateinit var linkClick: (url: String) -> Unit
    private lateinit var nextClick: () -> Unit
    private lateinit var prevClick: () -> Unit
    /**
     * The full-screen callbacks are optional. When they are null, ItemHolder still moves the view
     * but notifies nobody.
     */
    private var enterFullScreen: (() -> Unit)? = null
    private var exitFullScreen: (() -> Unit)? = null
    /**
     * Set in onCreateViewHolder so that question clicks and clip endings can refresh the next
     * button. It stays null until the actions row is first created.
     */
    var actionsHolder: ActionsHolder? = null
    /**
     * Positions 0 until data.size map to these sections, and the adapter adds one more position
     * for the actions row.
     */
    var data: MutableList<Section> = mutableListOf()

    /**
     * Re-evaluates the next button when the page is shown. It does nothing if the actions row has
     * not been created yet.
     */
    fun youAreOn() {
        actionsHolder?.setSubmit()
    }

    fun setLinkClickListener(listener: (url: String) -> Unit) {
        linkClick = listener
    }

    fun setNextListener(listener: () -> Unit) {
        nextClick = listener
    }

    fun setPrevListener(listener: () -> Unit) {
        prevClick = listener
    }

    fun setEnterFullScreenListener(listener: () -> Unit) {
        enterFullScreen = listener
    }

    fun setExitFullScreenListener(listener: () -> Unit) {
        exitFullScreen = listener
    }


    /**
     * One extra item for the actions row: for example, three sections give four items, with the
     * actions row at position 3.
     */
    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == data.size) {
            ACTIONS_ITEM
        }
        else SECTION_ITEM
    }

    /**
     * The actions holder is remembered so that section rows and youAreOn can reach setSubmit.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SECTION_ITEM) {
            val view = inflater.inflate(R.layout.learning_page_section, parent, false)
            val holder = ItemHolder(view)
            holder
        }
        else {
            val view = inflater.inflate(R.layout.item_learning_actions, parent, false)
            val holder = ActionsHolder(view)
            actionsHolder = holder
            holder
        }
    }

    /**
     * Position data.size is always the actions row, matching getItemViewType. setSubmit runs after
     * onBindView so the enabled state reflects the rows as they are now.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == data.size) {
            holder as ActionsHolder
            holder.onBindView()
            holder.setSubmit()
        }
        else {
            holder as ItemHolder
            holder.onBindView(data[position])
        }
    }

    inner class ActionsHolder(itemView: View) : ViewHolder(itemView) {

        private val binding = ItemLearningActionsBinding.bind(itemView)

        /**
         * Next is enabled when no attached row still has unwatched YouTube clips. On an exam it is
         * also enabled when every question is answered and the exam is not yet passed.
         */
        fun setSubmit() {
            binding.btnNext.isEnabled = canContinue ||
                    (lesson.isExam() && learningClass.hasAllAnswers && !learningClass.isPassedExam)
        }

        /**
         * Branch order matters. A one-lesson class hides next and makes previous exit, whatever
         * the lesson type. An intro leads forward and exits backward, and an exam offers exit once
         * passed and submit otherwise; all other lessons step back and forth.
         */
        fun onBindView() {
            if (learningClass.lessons.size == 1) {
                binding.btnNext.visibility = View.GONE
                binding.btnPrev.text = parentFragment.getString(R.string.exit_class)
            }
            else if (lesson.isIntro()) {
                binding.btnNext.text = parentFragment.getString(R.string.next_lesson)
                binding.btnPrev.text = parentFragment.getString(R.string.exit_class)
            }
            else if (lesson.isExam()) {
                if (learningClass.isPassedExam) {
                    binding.btnNext.text = parentFragment.getString(R.string.exit_class)
                }
                else {
                    setSubmit()
                    binding.btnNext.text = parentFragment.getString(R.string.submit_class_exam)
                }
                binding.btnPrev.text = parentFragment.getString(R.string.prev_lesson)
            }
            else {
                binding.btnNext.text = parentFragment.getString(R.string.next_lesson)
                binding.btnPrev.text = parentFragment.getString(R.string.prev_lesson)
            }
            // The listeners are set on every bind and call whichever callback is stored at click
            // time.
            binding.btnNext.setOnClickListener { nextClick.invoke() }
            binding.btnPrev.setOnClickListener { prevClick.invoke() }
        }
    }

    /**
     * Builds one section's views in code inside itemLayout. controls holds the views in the order
     * they were added, and chainControls stacks them top to bottom. constraintSet collects margins
     * as views are created and is applied once, at the end of onBindView.
     */
    inner class ItemHolder(itemView: View) : ViewHolder(itemView) {

        private val binding = LearningPageSectionBinding.bind(itemView)
        private val controls = mutableListOf<View>()
        private var constraintSet = ConstraintSet()
        /**
         * Starts at 0, so the first id handed out is 1.
         */
        private var id = 0

        // Each read hands out the next view id for this section
        private val nextId: Int
            get() { return ++id }

        /**
         * The clone runs first so the set starts from itemLayout's own constraints before any
         * generated view is added.
         */
        init {
            constraintSet.clone(binding.itemLayout)
        }

        /**
         * The YouTube players of this section, keyed by their view id. setYoutube fills the map,
         * and its state and configuration callbacks use it to track the playing and ended states.
         */
        val videos = mutableMapOf<Int, VideoHolder>()
        /**
         * False when the section has no YouTube clips; otherwise true only if every clip has
         * reached the ended state.
         */
        val hasViewdAllVideos: Boolean
            get() {
                if (videos.isNotEmpty()) {
                    for (video in videos.values) {
                        if (!video.isViewed) return false
                    }
                }
                else return false
                return true
            }

        /**
         * isViewed is set once the clip ends and lasts until the row is rebound. onBindView calls
         * stop, which releases the player.
         */
        inner class VideoHolder(private var player: YouTubePlayerView) {

            var isViewed = false
            var isPlaying = false

            fun stop() {
                player.release()
            }

        }

        /**
         * Detaches the player view from its row frame, inserts it first in rootView at full size,
         * then notifies the fragment through the adapter's callback.
         */
        fun enterFullScreen(frame: FrameLayout, v: View) {
            frame.removeView(v)
            v.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            rootView.removeView(v)
            rootView.addView(v, 0)
            enterFullScreen?.invoke()
        }

        /**
         * Reverses enterFullScreen: the view goes back into its frame with the given height. That
         * height is WRAP_CONTENT for YouTube and EXO_PLAYER_HEIGHT for ExoPlayer.
         */
        fun exitFullScreen(frame: FrameLayout, v: View, height: Int) {
            rootView.removeView(v)
            v.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height)
            frame.removeView(v)
            frame.addView(v)
            exitFullScreen?.invoke()
        }

        /**
         * Links each view's top to the previous view's bottom, and back again, with MARGIN. The
         * first view is pinned to the parent top and the last to the parent bottom with 48 px. For
         * controls a, b and c, a.top goes to the parent top, b and c join their predecessors, and
         * c.bottom goes to the parent bottom.
         */
        private fun chainControls(constraints: ConstraintSet) {
            constraints.connect(controls[0].id, ConstraintSet.TOP, binding.itemLayout.id, ConstraintSet.TOP)
            for (x in controls.indices) {
                val view = controls[x]
                if (x != 0) {
                    constraints.connect(view.id, ConstraintSet.TOP, controls[x-1].id, ConstraintSet.BOTTOM, MARGIN)
                    constraints.connect(controls[x-1].id, ConstraintSet.BOTTOM, view.id, ConstraintSet.TOP, MARGIN)
                }
            }
            constraints.connect(controls[controls.size-1].id, ConstraintSet.BOTTOM, binding.itemLayout.id, ConstraintSet.BOTTOM, 48)

            // A width of 0 means match constraints, so every control stretches between parent
            // start and end, less the side margins set when it was created.
            for (x in controls) {
                constraints.constrainWidth(x.id, 0)
                constraints.constrainHeight(x.id, ConstraintSet.WRAP_CONTENT)
                constraints.connect(x.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraints.connect(x.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraints.applyTo(binding.itemLayout)
        }

        /**
         * The order of calls decides the vertical order, since chainControls follows controls.
         */
        private fun addSectionItemView(v: View) : View {
            binding.itemLayout.addView(v)
            controls.add(v)
            return v
        }

        /**
         * A fresh id is assigned before the margins are set, because ConstraintSet entries are
         * keyed by view id.
         */
        private fun newTextView(text: String, size: Float = 16f) : TextView {
            val view = TextView(parentFragment.context)
            view.id = nextId
            view.text = text
            view.textSize = size
            constraintSet.setMargin(view.id, ConstraintSet.START, 16)
            constraintSet.setMargin(view.id, ConstraintSet.END, 16)
            return addSectionItemView(view) as TextView
        }

        /**
         * The !! means a header must carry text. The header spans the full width with zero side
         * margins. Only non-empty text gets the 150 px minimum height, the centering and the
         * padding, so an empty header stays a bare colored strip.
         */
        private fun setHeaderItem(item: Item) {
            val view = newTextView(item.text!!, 20f)
            view.setBackgroundResource(R.color.orange_new)
            constraintSet.setMargin(view.id, ConstraintSet.START, 0)
            constraintSet.setMargin(view.id, ConstraintSet.END, 0)
            if (view.text.isNotEmpty()) {
                constraintSet.constrainMinHeight(view.id, 150)
                view.gravity = Gravity.CENTER_VERTICAL
                view.setPadding(32, 32, 32, 32)
            }
        }

        /**
         * Title and text items differ only in size: 20 sp against the default 16.
         */
        private fun setTitleItem(item: Item) {
            newTextView(item.text!!, 20f).setPadding(32, 32, 32, 32)
        }

        private fun setTextItem(item: Item) {
            newTextView(item.text!!).setPadding(32, 32, 32, 32)
        }

        /**
         * Shows the raw url as blue text, and a tap passes the same url to the link callback.
         */
        private fun setLinkItem(item: Item) {
            val view = newTextView(item.url!!)
            view.setTextColor(ContextCompat.getColor(parentFragment.requireContext(), R.color.blue))
            view.setPadding(32, 0, 16, 16)
            view.setOnClickListener { linkClick.invoke(item.url!!) }
        }

        /**
         * Glide loads the file url into the view asynchronously, with 32 px side margins.
         */
        private fun setImageItem(item: Item) {
            val view = ImageView(parentFragment.requireContext())
            view.id = nextId
            glide.load(item.file?.url).into(view)
            constraintSet.setMargin(view.id, ConstraintSet.START, 32)
            constraintSet.setMargin(view.id, ConstraintSet.END, 32)
            addSectionItemView(view)
        }

        /**
         * The YouTube view is wrapped in a FrameLayout so the frame keeps its place in the chain
         * while the player moves to rootView for full screen. Automatic initialization is off so
         * the view is started here with controls(0), and onReady then installs the
         * DefaultPlayerUiController.
         */
        private fun setYoutube(item: Item) {
            val options = IFramePlayerOptions.Builder().controls(0).build()
            val context = binding.itemLayout.context
            val layout = FrameLayout(context)
            layout.id = nextId
            constraintSet.setMargin(layout.id, ConstraintSet.START, 32)
            constraintSet.setMargin(layout.id, ConstraintSet.END, 32)
            val view = YouTubePlayerView(parentFragment.requireContext())
            view.id = nextId
            view.enableAutomaticInitialization = false
            view.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.initialize(object : AbstractYouTubePlayerListener() {

                override fun onReady(youTubePlayer: YouTubePlayer) {
                    val controller = DefaultPlayerUiController(view, youTubePlayer)
                    view.setCustomPlayerUi(controller.rootView)
                    // The clip is only cued at 0 seconds, not started, and a url the pattern does
                    // not match leaves the player empty. The fragment's stop-playing callback
                    // pauses this player.
                    val videoId = item.url!!.extractYoutubeVideoId()
                    if (videoId != null) youTubePlayer.cueVideo(videoId, 0f)
                    parentFragment.setStopPlayingListener {
                        youTubePlayer.pause()
                    }
                }

                override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                    Utils.showToast(parentFragment.requireContext(), error.name)
                }

                // Looks up the VideoHolder by view id; it is stored at the end of setYoutube,
                // after initialize. ENDED marks the clip as viewed and re-checks the next button,
                // which can enable it when this was the last unwatched clip.
                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    when (state) {
                        PlayerConstants.PlayerState.PLAYING -> {
                            videos[view.id]!!.isPlaying = true
                        }
                        PlayerConstants.PlayerState.PAUSED -> {
                            videos[view.id]!!.isPlaying = false
                        }
                        PlayerConstants.PlayerState.ENDED -> {
                            videos[view.id]!!.isPlaying = false
                            videos[view.id]!!.isViewed = true
                            actionsHolder?.setSubmit()
                        }
                        else -> {}
                    }
                }
            }, options)
            view.addFullScreenListener(object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    enterFullScreen(layout, view)
                }

                override fun onYouTubePlayerExitFullScreen() {
                    exitFullScreen(layout, view, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

            })
            // Turning to landscape while playing goes full screen, and turning to portrait while
            // paused or stopped leaves it. Landscape while paused, or portrait while playing,
            // changes nothing.
            parentFragment.setOnConfigurationChangedListener { newConfig ->
                val isPlaying = videos[view.id]!!.isPlaying
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && isPlaying) {
                    view.enterFullScreen()
                }
                else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isPlaying) {
                    view.exitFullScreen()
                }
            }
            parentFragment.setExitFullScreenListener {
                view.exitFullScreen()
            }
            // The player view observes the fragment's lifecycle.
            parentFragment.lifecycle.addObserver(view)
            layout.addView(view)
            addSectionItemView(layout)
            // videos is what canContinue and hasViewdAllVideos read.
            videos[view.id] = VideoHolder(view)
        }

        /**
         * Plays a DASH manifest from item.url with ExoPlayer inside a FrameLayout, at a fixed
         * EXO_PLAYER_HEIGHT. These clips are never added to videos, so they never hold back the
         * next button.
         */
        private fun setVideoItem(item: Item) {
            val layout = FrameLayout(binding.itemLayout.context)
            layout.id = nextId
            constraintSet.setMargin(layout.id, ConstraintSet.START, 32)
            constraintSet.setMargin(layout.id, ConstraintSet.END, 32)
            val view = StyledPlayerView(layout.context)
            view.id = nextId
            view.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, EXO_PLAYER_HEIGHT, Gravity.BOTTOM)
            // A local flag captured by the player listener and the configuration callback.
            var isPlaying = false
            val player = ExoPlayer.Builder(view.context).build()
            player.addListener(object : Player.Listener {
                // The window is kept on only while the player reports playing. The flag is cleared
                // on pause and when playback ends.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        parentFragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }

                override fun onIsPlayingChanged(play: Boolean) {
                    isPlaying = play
                    if (isPlaying) {
                        parentFragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                    else {
                        parentFragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            })
            // The media item is typed as MPD, so the url must point to a DASH manifest.
            val mediaSource = DashMediaSource.Factory(DefaultHttpDataSource.Factory())
                .setDrmSessionManagerProvider(DefaultDrmSessionManagerProvider())
                .createMediaSource(
                    MediaItem.Builder().setUri(item.url!!).setMimeType(MimeTypes.APPLICATION_MPD).build()
                )
            player.setMediaSource(mediaSource)
            player.prepare()
            // onNewPlayer hands the player to the fragment.
            parentFragment.onNewPlayer(player)
            view.player = player
            parentFragment.setOnConfigurationChangedListener { newConfig ->
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && isPlaying) {
                    enterFullScreen(layout, view)
                }
                else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isPlaying) {
                    exitFullScreen(layout, view, EXO_PLAYER_HEIGHT)
                }
            }
            parentFragment.setExitFullScreenListener {
                exitFullScreen(layout, view, EXO_PLAYER_HEIGHT)
            }
            // The cast expects view.player to still be the ExoPlayer set above.
            parentFragment.setStopPlayingListener {
                (view.player as ExoPlayer).stop()
            }
            // The built-in full-screen button performs the same move as a rotation.
            view.setFullscreenButtonClickListener { isFullScreen ->
                if (isFullScreen) {
                    enterFullScreen(layout, view)
                }
                else {
                    exitFullScreen(layout, view, EXO_PLAYER_HEIGHT)
                }
            }
            layout.addView(view)
            addSectionItemView(layout)
        }

        /**
         * The question text is optional, and the answers are RadioButtons in a vertical
         * RadioGroup. A button starts checked when its id equals the saved selectedAnswer's id. A
         * click writes the answer back to the question object and re-checks the next button, which
         * on exams also depends on learningClass.hasAllAnswers.
         */
        private fun setQuestion(item: Item) {
            val question = item.question!!
            if (question.text != null) {
                newTextView(question.text!!).setPadding(32, 32, 32, 32)
            }
            val group = RadioGroup(parentFragment.requireContext())
            group.orientation = LinearLayout.VERTICAL
            group.id = nextId
            for (x in question.answers) {
                val button = RadioButton(parentFragment.requireContext())
                button.id = nextId
                button.text = x.text
                button.textSize = 16f
                button.setPadding(16, 16, 16, 16)
                if (question.selectedAnswer != null && question.selectedAnswer?.id == x.id) {
                    button.isChecked = true
                }
                group.addView(button)
                button.setOnClickListener {
                    question.selectedAnswer = x
                    group.check(button.id)
                    actionsHolder?.setSubmit()
                }
            }
            constraintSet.setMargin(group.id, ConstraintSet.START, 16)
            constraintSet.setMargin(group.id, ConstraintSet.END, 16)
            addSectionItemView(group)
        }

        fun onBindView(section: Section) {
            // Removes the previous section's views and players, then resets the chain list for
            // this bind; ids from nextId keep counting within this holder.
            for (v in controls) {
                ((v as? FrameLayout)?.getChildAt(0) as? StyledPlayerView)?.player?.stop()
                binding.itemLayout.removeView(v)
            }
            // Releasing the YouTube players and clearing videos resets the viewed state for the
            // new section.
            videos.values.forEach { it.stop() }
            videos.clear()
            controls.clear()
            // Items are built in list order, which becomes their vertical order. Types without a
            // case here add no view.
            for (item in section.items) {
                when (item.type) {
                    SectionType.Title -> setTitleItem(item)
                    SectionType.Text -> setTextItem(item)
                    SectionType.Image -> setImageItem(item)
                    SectionType.VideoLink -> setYoutube(item)
                    SectionType.Video -> setVideoItem(item)
                    SectionType.Question -> setQuestion(item)
                    SectionType.Link -> setLinkItem(item)
                    SectionType.Header -> setHeaderItem(item)
                    else -> {}
                }
            }
            // chainControls needs at least one control.
            if (controls.isNotEmpty()) {
                chainControls(constraintSet)
            }
        }

        fun String.extractYoutubeVideoId() : String? {
            val expression = "^((?:https?:)?//)?((?:www|m)\\.)?(youtube\\.com|youtu.be|youtube-nocookie.com)(/(?:[\\w\\-]+\\?v=|feature=|watch\\?|e/|embed/|v/)?)([\\w\\-]+)(\\S+)?\$"
            val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(this)
            return if (matcher.matches()) {
                matcher.group(5)
            }
            else null
        }

    }

}
