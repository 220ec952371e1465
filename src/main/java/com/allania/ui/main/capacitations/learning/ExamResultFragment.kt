/*
 * Shows the outcome of either a class exam or a trivia question, chosen by an int flag kept in the
 * fragment arguments. For a class, the result arrives through the activity-scoped engagement
 * model's examResult flow and is judged pass or fail by its score. For trivia, a boolean passed at
 * creation decides. Both outcomes restyle the same bound layout, and a pass also reads the user's
 * engagement to animate the points total. The mode fields are filled in onCreate, so it must run
 * before anything that calls isForClass.
 */
package com.allania.ui.main.capacitations.learning

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.allania.R
import com.allania.api_retrofit.engagement.ExamResult
import com.allania.databinding.FragmentExamResultBinding
import com.allania.db.entities.engagement.UserEngagement
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.setBackground
import com.allania.utility.extentions.setTextColor
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.result.Result
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class ExamResultFragment : Hilt_ExamResultFragment(), BindItems<FragmentExamResultBinding> by BindItemsImpl() {

    /**
     * These keys serve both as argument keys and as saved-state keys, so onCreate can read either
     * bundle the same way.
     */
    companion object {
        private const val EXTRA_FOR = "EXTRA_0"
        private const val EXTRA_NEXT_NAME = "EXTRA_1"
        private const val EXTRA_IS_CORRECT = "EXTRA_2"

        /**
         * These are the values stored under EXTRA_FOR. isForClass treats any other value as
         * trivia, including the 0 that getInt returns for a missing key.
         */
        private const val FOR_CLASS = 1
        private const val FOR_TRIVIA = 2

        @JvmStatic
        fun newInstanceForClass(nextClassName: String?) : ExamResultFragment {
            return ExamResultFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_FOR, FOR_CLASS)
                    putString(EXTRA_NEXT_NAME, nextClassName)
                }
            }
        }

        @JvmStatic
        fun newInstanceForTrivia(isCorrect: Boolean) : ExamResultFragment {
            return ExamResultFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_FOR, FOR_TRIVIA)
                    putBoolean(EXTRA_IS_CORRECT, isCorrect)
                }
            }
        }
    }

    private var nextClassName: String? = null
    /**
     * Both delegates throw if read before they are assigned. isCorrect is assigned only in trivia
     * mode, so it is read only on the non-class branches.
     */
    private var isCorrect by Delegates.notNull<Boolean>()
    private var forWhat by Delegates.notNull<Int>()

    /**
     * Both models are scoped to the host activity, so this fragment sees the same exam result and
     * engagement data that the activity holds.
     */
    private val model by activityViewModels<LearningClassViewModel>()
    private val engagementModel by activityViewModels<UserEngagementViewModel>()

    private fun isForClass(): Boolean {
        return forWhat == FOR_CLASS
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_exam_result, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored bundle takes priority over the arguments. onSaveInstanceState writes the same
        // keys, so either bundle carries the same fields.
        val arguments = savedInstanceState ?: requireArguments()
        forWhat = arguments.getInt(EXTRA_FOR)
        if (isForClass()) {
            nextClassName = arguments.getString(EXTRA_NEXT_NAME) }
        else {
            isCorrect = arguments.getBoolean(EXTRA_IS_CORRECT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set before any result setter runs, since both setters read from it.
        bindItems(FragmentExamResultBinding.bind(view))
        if (isForClass()) {
            // Class mode waits for the exam result; the block receives a success whose data is the
            // ExamResult.
            latestResultFlow(engagementModel.examResult) {
                setResult (it.data)
            }
        } else {
            // A correct trivia answer always awards a fixed 10 points.
            if (isCorrect) setSuccessResult(10)
            else setFailResult()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_FOR, forWhat)
        if (isForClass()) { outState.putString(EXTRA_NEXT_NAME, nextClassName) }
        else { outState.putBoolean(EXTRA_IS_CORRECT, isCorrect) }
    }

    private fun setResult(examResult: ExamResult) {
        // Only a full score counts as passed. A score of 80 shows the failure screen with no
        // points, while 100 shows success and animates +100.
        if (examResult.score < 100) {
            setFailResult()
        } else {
            setSuccessResult(examResult.score)
        }
        // Coaching is sent for passes and failures alike, after the screen has been styled.
        model.sendUserCoaching(examResult.classId, examResult.score)
    }

    private fun setFailResult() {
        with(binding) {
            root.setBackground(requireContext(), R.color.exam_failed_color)
            examIcon.setImageResource(R.drawable.ic_new_failed_exam_icon)
            captionText.text = requireContext().getString(R.string.exam_failed)
            captionText.setTextColor(requireContext(), R.color.exam_failed_text_color)

            notification.text = if (isForClass()) {
                requireContext().getString(R.string.exam_notification_failed)
            } else {
                requireContext().getString(R.string.trivia_notification_failed)
            }

            notification.setTextColor(requireContext(), R.color.exam_failed_text_color)
            // This is emptied so that the second notification line shows only in the passed state.
            notification2.text = ""
            if (isForClass()) {
                topBtn.text = requireContext().getString(R.string.exam_top_btn_failed)

                topBtn.setBackground(requireContext(), R.drawable.rect_white_corners_red)
                bottomBtn.text = requireContext().getString(R.string.exam_bottom_btn)
            } else {
                // Trivia has no retry action, so only the close button remains.
                topBtn.visibility = View.GONE
                bottomBtn.text = requireContext().getString(R.string.d_button_close)
            }

            bottomBtn.setBackground(requireContext(), R.drawable.bg_exam_btn_failed)
            bottomBtn.setTextColor(requireContext(), R.color.exam_failed_text_color)

            yourPoints.visibility = View.GONE
            points.visibility = View.GONE
            pointsAdd.visibility = View.GONE

            if (isForClass()) {
                // The cast throws unless the host is a LearningActivity, so class mode depends on
                // that host.
                val activity = requireActivity() as LearningActivity
                topBtn.setOnClickListener {
                    activity.gotoFirstPage()
                }
                bottomBtn.setOnClickListener {
                    activity.gotoCoursesList()
                }
            } else {
                bottomBtn.setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private fun setSuccessResult(addedPoints: Int) {
        with(binding) {
            root.setBackground(requireContext(), R.color.exam_passed_color)
            examIcon.setImageResource(R.drawable.ic_new_passed_exam_icon)

            captionText.text = requireContext().getString(R.string.exam_passed)
            captionText.setTextColor(requireContext(), R.color.exam_passed_text_color)

            notification.text = if (isForClass()) {
                requireContext().getString(R.string.exam_notification_passed)
            } else {
                requireContext().getString(R.string.trivia_notification_passed)
            }
            notification.setTextColor(requireContext(), R.color.exam_passed_text_color)

            notification2.text = requireContext().getString(R.string.exam_notification2_passed)

            if (isForClass()) {
                bottomBtn.text = requireContext().getString(R.string.exam_bottom_btn)
                // Without a next class name the button is hidden rather than shown with an
                // incomplete label.
                nextClassName?.let {
                    topBtn.text = requireContext().getString(R.string.exam_top_btn_succeed, it)
                    topBtn.setBackground(requireContext(), R.drawable.rect_white_corners)
                } ?: run {
                    topBtn.visibility = View.GONE
                }
            } else {
                topBtn.visibility = View.GONE
                bottomBtn.text = requireContext().getString(R.string.d_button_close)
            }

            bottomBtn.setBackground(requireContext(), R.drawable.bg_exam_btn_succeed)
            bottomBtn.setTextColor(requireContext(), R.color.exam_passed_text_color)

            yourPoints.visibility = View.VISIBLE
            points.visibility = View.VISIBLE
            pointsAdd.visibility = View.VISIBLE

            // The binding is passed as the receiver of the with block.
            handleUserPoints(this, addedPoints)

            if (isForClass()) {
                val activity = requireActivity() as LearningActivity
                topBtn.setOnClickListener {
                    activity.gotoNextCourse()
                }
                bottomBtn.setOnClickListener {
                    activity.gotoCoursesList()
                }
            } else {
                bottomBtn.setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private fun handleUserPoints(binding: FragmentExamResultBinding, addedPoints: Int) {
        // The points before this award are worked out backwards from the current total. For
        // example, a total of 250 with 10 added gives a start of 240, which counts up to 250 while
        // the badge starts at +10.
        latestResultFlow(engagementModel.userEngagementResult) { result: Result.Success<UserEngagement> ->
            val prevPoints = result.data.points - addedPoints
            binding.points.text = "$prevPoints"
            binding.pointsAdd.text = "+$addedPoints"
            binding.pointsAdd.visibility = View.VISIBLE


            // Over 1500 ms with acceleration, the total counts from the earlier value up to the
            // new one.
            val pointsAnimator = ValueAnimator.ofInt(prevPoints, prevPoints+addedPoints)
            pointsAnimator.duration = 1500
            pointsAnimator.interpolator = AccelerateInterpolator()
            pointsAnimator.addUpdateListener {
                binding.points.text = "${it.animatedValue}"
            }
            pointsAnimator.start()

            // This runs from 0 to addedPoints but is started with reverse below.
            val addedPointsAnimator = ValueAnimator.ofInt(0, addedPoints)
            addedPointsAnimator.duration = 1500
            addedPointsAnimator.interpolator = AccelerateInterpolator()
            addedPointsAnimator.addUpdateListener { valueAnimator ->
                binding.pointsAdd.text = "+${valueAnimator.animatedValue}"
            }
            addedPointsAnimator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) { }
                // Hides the badge once the countdown finishes; a reversed animation still delivers
                // onAnimationEnd.
                override fun onAnimationEnd(animator: Animator) { binding.pointsAdd.visibility = View.GONE }
                override fun onAnimationCancel(animator: Animator) { }
                override fun onAnimationRepeat(animator: Animator) { }

            })
            // reverse plays from the end value back to the start, so the badge counts down from
            // +addedPoints to +0 while the total rises.
            addedPointsAnimator.reverse()
        }
    }

    override fun onCleanUp() {
        // Releases the binding that bindItems set in onViewCreated.
        destroyItems()
    }
}
