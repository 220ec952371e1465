/*
 * Plays one media URI with ExoPlayer inside a toolbar fragment and keeps the screen awake while
 * playback runs. onCreate reads the URI, audio flag and resume position from saved state. On first
 * creation it reads them from the arguments built by newInstance instead, then builds the player.
 * onViewCreated attaches the player to the view, seeks and starts playback. Player callbacks drive
 * the buffering spinner and the keep-screen-on flag, onPause and onResume toggle playWhenReady,
 * and onCleanUp releases the player and drops the binding held by BindItemsImpl.
 */
package com.allania.fragment.v4

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.allania.R
import com.allania.databinding.FragmentVideoPlayerBinding
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import kotlin.properties.Delegates

class ExoPlayerFragment : BToolbarFragment(), Player.Listener,
    BindItems<FragmentVideoPlayerBinding> {
    private lateinit var uri: String
    private lateinit var exoPlayer: ExoPlayer
    /**
     * Delegates.notNull makes any read before onCreate assigns a value throw
     * IllegalStateException.
     */
    private var position: Long by Delegates.notNull()
    private var isAudio: Boolean by Delegates.notNull()
    private val bindItemsImpl = BindItemsImpl<FragmentVideoPlayerBinding>()
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Saved state wins over arguments, so a recreated fragment resumes where it was. A fresh
        // fragment gets C.TIME_UNSET instead, which onViewCreated takes as "start from the
        // beginning".
        b?.let {
            uri = it.getString(EXTRA_0).toString()
            isAudio = it.getBoolean(EXTRA_1)
            position = it.getLong(CURRENT_POSITION)
        } ?: run {
            val bundle = requireArguments()
            uri = bundle.getString(EXTRA_0).toString()
            isAudio = bundle.getBoolean(EXTRA_1)
            position = C.TIME_UNSET
        }
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        // The flag is set before playback starts; onIsPlayingChanged, the ended state and
        // onCleanUp clear it later.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater, container: ViewGroup?, b: Bundle?
    ): View = inflater.inflate(R.layout.fragment_video_player, container, false)


    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        // The chain stores the binding in bindItemsImpl, then reads it back through the binding
        // property.
        val binding = FragmentVideoPlayerBinding.bind(v).apply { bindItems(this) }.let { binding }
        binding.exoplayerView.apply {
            player = exoPlayer
        }

        // The toolbar is hidden in landscape
        binding.toolbar.root.isVisible = resources.configuration.orientation !=
                Configuration.ORIENTATION_LANDSCAPE

        val mediaItem = MediaItem.fromUri(uri)
        exoPlayer.apply {
            addListener(this@ExoPlayerFragment)
            setMediaItem(mediaItem)
            prepare()
            // Seek only when a position was saved; for example, a rotation at 42000 ms saves 42000
            // and playback resumes there.
            if (position != C.TIME_UNSET)
                seekTo(position)
            play()
        }
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        b.putString(EXTRA_0, uri)
        b.putBoolean(EXTRA_1, isAudio)
        b.putLong(CURRENT_POSITION, exoPlayer.currentPosition)
    }

    /**
     * The spinner shows only in STATE_BUFFERING; INVISIBLE keeps its layout space, so the video
     * does not shift.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        binding.progressBar.visibility =
            if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.INVISIBLE
        if (playbackState == Player.STATE_ENDED) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    /**
     * The window flag is cleared and the player released here, so neither outlives the fragment's
     * cleanup.
     */
    override fun onCleanUp() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        exoPlayer.release()
        destroyItems()
    }


    override fun onPause() {
        super.onPause()
        // Pausing through playWhenReady keeps the loaded media and position, so onResume continues
        // from the same point.
        exoPlayer.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.playWhenReady = true
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        // An empty title leaves the toolbar blank above the video.
        actionBar.title = ""
    }

    override fun bindItems(binder: FragmentVideoPlayerBinding) {
        bindItemsImpl.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsImpl.destroyItems()
    }

    override val binding: FragmentVideoPlayerBinding get() = bindItemsImpl.binding

    override val isBinded: Boolean
        get() = bindItemsImpl.isBinded


    companion object {

        private const val CURRENT_POSITION = "CURRENT_POSITION"
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"

        fun newInstance(uri: String, isAudio: Boolean = false): ExoPlayerFragment =
            ExoPlayerFragment().apply { arguments = arguments(uri, isAudio) }

        /**
         * These keys match those written in onSaveInstanceState, so onCreate reads both sources
         * the same way.
         */
        fun arguments(uri: String, isAudio: Boolean = false): Bundle = Bundle(2).apply {
            putString(EXTRA_0, uri)
            putBoolean(EXTRA_1, isAudio)
        }

    }


}
