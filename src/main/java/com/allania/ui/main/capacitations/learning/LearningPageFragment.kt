/*
 * Shows one lesson of a learning class as a list of sections in a RecyclerView. The lesson id
 * comes from saved state or the arguments. When the activity-scoped view model emits its first
 * class result, the lesson is looked up and the adapter is built once. Adapter callbacks send
 * next, previous, exam and full-screen actions to the hosting LearningActivity. Listeners
 * registered from outside are kept in nullable fields and run on configuration changes, next and
 * back presses. Players added through onNewPlayer are released in onCleanUp.
 */
package com.allania.ui.main.capacitations.learning

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.activityViewModels
import com.google.android.exoplayer2.ExoPlayer
import com.allania.R
import com.allania.activity.v4.BrowserActivity
import com.allania.databinding.FragmentLearningPageBinding
import com.allania.db.entities.learning.Lesson
import com.allania.ui.main.capacitations.learning.adapter.LearningPageAdapter
import com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.latestResultFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LearningPageFragment : Hilt_LearningPageFragment(),
    ViewPager2BackListener, BindItems<FragmentLearningPageBinding> by BindItemsImpl() {

    companion object {
        /**
         * The same key is used for the arguments and the saved-state bundle, so onCreate can read
         * lessonId from whichever bundle it gets.
         */
        private const val ARG_LESSON_ID = "param1"

        @JvmStatic
        fun newInstance(lessonId: String) = LearningPageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_LESSON_ID, lessonId)
            }
        }
    }

    /**
     * Shared with the hosting activity, so every fragment of that activity sees the same class
     * result.
     */
    val model by activityViewModels<LearningClassViewModel>()

    private lateinit var lesson: Lesson
    private lateinit var lessonId: String
    private lateinit var learningActivity: LearningActivity

    private lateinit var adapter : LearningPageAdapter
    private val players = ArrayList<ExoPlayer>()
    private var onConfigurationChanged : ((Configuration) -> Unit)? = null
    private var onExitFullScreen : (() -> Unit)? = null
    private var onStopPlay : (() -> Unit)? = null
    /**
     * Set and cleared by the adapter's full-screen callbacks; canGoBack reads it to decide whether
     * a back press leaves full screen or leaves the page.
     */
    private var isFullScreen = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is any other activity. Saved state takes precedence over the
        // arguments, and a missing id throws at the !! below.
        learningActivity = requireActivity() as LearningActivity
        (savedInstanceState ?: requireArguments()).let { args ->
            lessonId = args.getString(ARG_LESSON_ID)!!
        }
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        FragmentLearningPageBinding.bind(v).also { binding ->
            bindItems(binding)

            // Every new result reassigns lesson, but setAdapter returns early after the first one,
            // so later results do not change the adapter's sections.
            latestResultFlow(model.classResult) { result ->
                lesson = result.data.findLesson(lessonId)
                setAdapter()
            }
        }
    }

    /**
     * Does nothing before the first class result arrives, because the adapter is not yet
     * initialized.
     */
    fun youAreOn() {
        if (::adapter.isInitialized) adapter.youAreOn()
    }


    private fun setAdapter() {
        // Keeps the adapter and its listeners from being built twice when the class result is
        // emitted again.
        if (::adapter.isInitialized)
            return
        adapter = LearningPageAdapter(
            this,
            lesson,
            learningActivity.learningClass,
            binding.root
        )
        binding.recyclerView.adapter = adapter
        with(adapter) {
                // `lesson` here is the adapter's lesson
                setNextListener {
                    // For an exam lesson, a passed exam goes to the courses list and an unpassed
                    // one is submitted; any other lesson stops playback, then advances.
                    if (lesson.isExam()) {
                        if (learningActivity.learningClass.isPassedExam)
                            learningActivity.gotoCoursesList()
                        else
                            learningActivity.submitExam()
                    } else {
                        onStopPlay?.invoke()
                        learningActivity.onNextPressed()
                    }
                }
                setPrevListener {
                    learningActivity.onBackPressed()
                }
                setLinkClickListener { url ->
                    BrowserActivity.start(requireContext(), url)
                }
                setEnterFullScreenListener {
                    isFullScreen = true
                    // API 30 and newer hide the status bar here; on older versions only the
                    // action bar is hidden.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        requireActivity().window.insetsController
                            ?.hide(WindowInsets.Type.statusBars())
                    learningActivity.supportActionBar?.hide()
                }
                setExitFullScreenListener {
                    isFullScreen = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        learningActivity.window.insetsController
                            ?.show(WindowInsets.Type.statusBars())
                    learningActivity.supportActionBar?.show()
                }
                // The adapter gets a mutable copy of the lesson's sections.
                data = lesson.sections.toMutableList()
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate restore lessonId after recreation with the same key it reads from the
        // arguments.
        outState.putString(ARG_LESSON_ID, lessonId)
    }

    override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View {
        return inflater.inflate(R.layout.fragment_learning_page, container, false)
    }


    fun onNewPlayer(exoPlayer: ExoPlayer) {
        players.add(exoPlayer)
    }

    /**
     * Destroys the bound items, then releases every player added through onNewPlayer.
     */
    override fun onCleanUp() {
        destroyItems() // for BindItems
        players.forEach {
            it.release()
        }
    }

    fun setOnConfigurationChangedListener(listener : (Configuration) -> Unit) {
        onConfigurationChanged = listener
    }

    fun setExitFullScreenListener(listener : () -> Unit) {
        onExitFullScreen = listener
    }

    fun setStopPlayingListener(listener: () -> Unit) {
        onStopPlay = listener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration on only if a listener was set.
        onConfigurationChanged?.invoke(newConfig)
    }

    override fun canGoBack(): Boolean {
        // Returning false means the back press only asked the exit listener to leave full screen;
        // returning true lets navigation go on after playback is stopped.
        if (isFullScreen) {
            onExitFullScreen?.invoke()
            return false
        } else {
            onStopPlay?.invoke()
            return true
        }
    }

}
