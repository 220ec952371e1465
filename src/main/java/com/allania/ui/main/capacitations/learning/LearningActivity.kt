/*
 * Shows one learning class as a pager of lesson pages followed by a single exam-result page, with
 * swiping turned off. The class id, module id and optional next-class name come from saved state
 * or the launching intent. The view model loads the class, and its first successful result builds
 * the pager. Buttons and back presses move between pages, and each move tells the new current
 * lesson page that it is active. A successful exam submission advances to the result page, whose
 * actions finish the activity with either the score or the class id.
 */
package com.allania.ui.main.capacitations.learning

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allania.databinding.ActivityLearningBinding
import com.allania.db.entities.learning.LClass
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LearningActivity :
    Hilt_LearningActivity(),
    BindItems<ActivityLearningBinding> {
    private lateinit var classId: String
    private lateinit var moduleId: String
    private var nextName: String? = null
    private var pagerAdapter: ScreenSlidePagerAdapter? = null
    private val bindItemsImpl = BindItemsImpl<ActivityLearningBinding>()

    val model: LearningClassViewModel by viewModels()
    private val engagementModel: UserEngagementViewModel by viewModels()

    var examResultFragment: ExamResultFragment? = null

    lateinit var learningClass: LClass

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        val binding = ActivityLearningBinding.inflate(layoutInflater)
        bindItems(binding)
        setContentView(binding.root)

        // Saved state wins over the launching intent. Both use the same keys, so a recreated
        // activity reopens the same class. A missing class or module id throws here.
        val data = b ?: intent.extras!!
        classId = data.getString(EXTRA_CLASS_ID)!!
        moduleId = data.getString(EXTRA_MODULE_ID)!!
        nextName = data.getString(EXTRA_NEXT_CLASS_NAME)

        model.getClass(classId)

        // A failed class load shows the message and leaves the screen through onError. A failed
        // exam submission, below, only shows a snackbar.
        latestResultFlow(
            model.classResult,
            { onError(it.exception) }
        ) {
            learningClass = it.data
            initPager()
        }

        latestResultFlow(
            engagementModel.examResult,
            { Utils.showSnackBar(binding.root, it.exception.message) }
        ) {
            // After a successful submission the pager steps forward, normally from the last lesson
            // onto the result page.
            onNextPressed()
        }
    }

    fun submitExam() {
        engagementModel.submitExam(learningClass, moduleId, nextName == null)
    }

    private fun initPager() {
        supportActionBar?.title = learningClass.name
        if (learningClass.isPassedExam) learningClass.attachAnswers()

        val pager = binding.pager
        // The title and answers are applied on every class result, but the adapter is created only
        // once, so later emissions do not rebuild the pages.
        if (pagerAdapter != null) return
        pagerAdapter = ScreenSlidePagerAdapter(this, learningClass)
        pager.adapter = pagerAdapter
        pager.isUserInputEnabled = false
        // Keeps every lesson page alive off screen. With 5 lessons the limit is 5, so all 6 pages
        // can stay created. coerceAtLeast(1) matters because ViewPager2 rejects a limit of 0 when
        // a class has no lessons.
        pager.offscreenPageLimit = learningClass.lessons.size.coerceAtLeast(1)
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        b.putString(EXTRA_CLASS_ID, classId)
        b.putString(EXTRA_MODULE_ID, moduleId)
        b.putString(EXTRA_NEXT_CLASS_NAME, nextName)
    }

    private fun onError(e: Throwable) {
        Utils.showSnackBar(binding.root, e.message)
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The position is stored in the view model so that onResume can restore it after the
        // activity is recreated.
        model.lastItem = binding.pager.currentItem
        setYouAreOn()
    }

    override fun onResume() {
        super.onResume()
        engagementModel.fetchUserEngagement()
        // The position is restored only while the binding is alive.
        if (isBinded) {
            binding.pager.setCurrentItem(model.lastItem)
            setYouAreOn()
        }
    }

    override fun onCleanUp() {
        destroyItems()
    }

    override val fragmentContainer: Int get() = if (isBinded) binding.root.id else 0

    private fun setYouAreOn() {
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default equals
        // the position, so page 2 is found as "f2".
        val fragment = supportFragmentManager.findFragmentByTag(
            "f${binding.pager.currentItem}"
        )

        if (fragment is LearningPageFragment) fragment.youAreOn()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("f${binding.pager.currentItem}")
        // A page implementing ViewPager2BackListener can block the back press by returning false
        // from canGoBack. On page 0 the activity closes; otherwise it steps one page back.
        if (fragment is ViewPager2BackListener && !fragment.canGoBack()) return
        if (binding.pager.currentItem == 0) {
            super.onBackPressed()
        } else {
            binding.pager.currentItem = binding.pager.currentItem - 1
            setYouAreOn()
        }
    }

    fun onNextPressed() {
        // With 3 lessons the pages are 0 to 3. From page 2 this moves to the result page 3, and on
        // page 3 the check fails and nothing happens.
        if (binding.pager.currentItem < learningClass.lessons.size) {
            binding.pager.currentItem = binding.pager.currentItem + 1
            setYouAreOn()
        }
    }

    fun gotoFirstPage() {
        binding.pager.currentItem = 0
        setYouAreOn()
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity, private val learningClass: LClass) :
        FragmentStateAdapter(fa) {
        /**
         * One page per lesson plus the trailing result page.
         */
        override fun getItemCount(): Int = learningClass.lessons.size + 1

        override fun createFragment(position: Int): Fragment {
            return if (position < learningClass.lessons.size) {
                LearningPageFragment.newInstance(learningClass.lessons[position].id)
            } else {
                // The result fragment is kept in examResultFragment, so any later request for the
                // last position returns the same instance.
                if (examResultFragment == null) {
                    examResultFragment = ExamResultFragment.newInstanceForClass(nextName)
                }
                examResultFragment!!
            }
        }
    }

    fun gotoCoursesList() {
        val intent = Intent()
        // The caller receives the score from the engagement model under the "score" key.
        intent.putExtra("score", engagementModel.getScore())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun gotoNextCourse() {
        val intent = Intent()
        // The caller receives this class's id under the "classId" key.
        intent.putExtra("classId", learningClass.id)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * These keys are shared by the launch intent and the saved instance state.
         */
        private const val EXTRA_CLASS_ID = "EXTRA_0"
        private const val EXTRA_NEXT_CLASS_NAME = "EXTRA_1"
        private const val EXTRA_MODULE_ID = "EXTRA_2"

        @JvmStatic
        fun newInstance(context: Context, classId: String, moduleId: String, nextName: String?): Intent {
            return Intent(context, LearningActivity::class.java).apply {
                putExtra(EXTRA_CLASS_ID, classId)
                putExtra(EXTRA_MODULE_ID, moduleId)
                putExtra(EXTRA_NEXT_CLASS_NAME, nextName)
            }
        }

        @JvmStatic
        fun start(context: Context, classId: String, moduleId: String, nextName: String?) {
            context.startActivity(newInstance(context, classId, moduleId, nextName))
        }
    }

    override fun bindItems(binder: ActivityLearningBinding) = bindItemsImpl.bindItems(binder)

    override fun destroyItems() = bindItemsImpl.destroyItems()

    override val binding: ActivityLearningBinding get() = bindItemsImpl.binding

    override val isBinded: Boolean get() = bindItemsImpl.isBinded
}
