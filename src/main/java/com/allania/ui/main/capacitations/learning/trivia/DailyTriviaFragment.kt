/*
 * Shows one daily trivia question with up to four answer slots, accepts a single tap, and marks
 * that slot as correct or incorrect before moving on to a result screen. Once the view is bound,
 * the fragment subscribes to the activity-scoped view model's trivia result and fills the slots
 * from it. A tap maps a slot to an answer index and looks the answer up in the view model's
 * current trivia. The answer's correctness picks the colors, whether it is submitted, and what the
 * result screen shows. The `answered` flag and the one-second timer are the only mutable state,
 * and `onCleanUp` resets both.
 */
package com.allania.ui.main.capacitations.learning.trivia

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.allania.R
import com.allania.databinding.FragmentDailyTriviaBinding
import com.allania.fragment.v4.BFragment
import com.allania.ui.main.MainActivity
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.ExamResultFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.latestResultFlow
import com.transitionseverywhere.Recolor

class DailyTriviaFragment : BFragment(),
    BindItems<FragmentDailyTriviaBinding> by BindItemsImpl<FragmentDailyTriviaBinding>() {


    /**
     * Scoped to the activity, so this fragment reads the same trivia state as the other fragments
     * hosted by that activity.
     */
    private val engagementModel: UserEngagementViewModel by activityViewModels()

    private lateinit var mainActivity: MainActivity

    private var answerTimer: CountDownTimer? = null

    /**
     * Ensures only the first valid tap is graded; later taps return early until `onCleanUp` clears
     * it.
     */
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws `ClassCastException` if the fragment is hosted by any activity other
        // than `MainActivity`.
        mainActivity = requireActivity() as MainActivity
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_daily_trivia, container, false)

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(FragmentDailyTriviaBinding.bind(v))
        initFragment()
    }


    /**
     * Cancelling the timer stops `onFinish` from navigating after the views are gone, and clearing
     * `answered` lets a reused instance accept a new tap.
     */
    override fun onCleanUp() {
        answerTimer?.cancel()
        answerTimer = null
        answered = false
        destroyItems()
    }


    private fun initFragment() {
        val binding = binding
        binding.closeIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Response slots are laid out in reverse order: answer index 0 is shown in response4
        binding.response1Layout.setOnClickListener {
            handleUserResponse(3)
        }
        binding.response2Layout.setOnClickListener {
            handleUserResponse(2)
        }
        binding.response3Layout.setOnClickListener {
            handleUserResponse(1)
        }
        binding.response4Layout.setOnClickListener {
            handleUserResponse(0)
        }

        // Every emission rewrites the question and the slots. For example, with two answers,
        // indices 2 and 3 find nothing, so `response2Layout` becomes GONE and `response1Layout`
        // becomes INVISIBLE, which still takes up its space in the layout.
        latestResultFlow(engagementModel.dailyTriviaResult) {
            it.data.dailyTrivia?.run {
                binding.questionText.text = this.question
                (0..3).forEach { idx ->
                    when (idx) {
                        0 -> answers.getOrNull(idx)?.run {
                            binding.response4.text = this.text
                        } ?: kotlin.run { binding.response4Layout.visibility = View.GONE }
                        1 -> answers.getOrNull(idx)?.run {
                            binding.response3.text = this.text
                        } ?: kotlin.run { binding.response3Layout.visibility = View.GONE }
                        2 -> answers.getOrNull(idx)?.run {
                            binding.response2.text = this.text
                        } ?: kotlin.run { binding.response2Layout.visibility = View.GONE }
                        3 -> answers.getOrNull(idx)?.run {
                            binding.response1.text = this.text
                        } ?: kotlin.run { binding.response1Layout.visibility = View.INVISIBLE }
                    }
                }
            }
        }
    }


    private fun handleUserResponse(idx: Int) {
        // The answer is read from the view model's `dailyTrivia`, not from the flow data shown
        // above. If either is null or the index has no answer, the tap is ignored and `answered`
        // stays false.
        engagementModel.dailyTrivia?.run {
            answers?.getOrNull(idx)?.run {
                if (answered) return
                answered = true
                if (this.correct) {
                    handleAnswer(
                        idx,
                        R.drawable.ic_correct_icon,
                        R.string.trivia_correct,
                        R.color.exam_light_color2,
                        R.color.white
                    )
                    // Only correct answers are reported to the view model; a wrong answer only
                    // changes the UI.
                    engagementModel.submitCorrectTrivia(triviaId = engagementModel.dailyTrivia!!.id)
                } else {
                    handleAnswer(
                        idx,
                        R.drawable.ic_incorrect_icon,
                        R.string.trivia_incorrect,
                        R.color.trivia_failed,
                        R.color.white
                    )
                }
                // The one-second delay keeps the colored verdict visible. `onTick` is empty
                // because only `onFinish` matters: it leaves this screen and then opens the result
                // screen with the answer's correctness.
                answerTimer = object : CountDownTimer(1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        mainActivity.onBackPressed()
                        mainActivity.startFragment(
                            ExamResultFragment.newInstanceForTrivia(this@run.correct),
                            true,
                            true
                        )
                    }
                }.start()

            }
        }
    }

    /**
     * Uses the same reversed mapping as the click handlers, so index 0 resolves to `response4`;
     * any index outside 0..3 throws.
     */
    private fun viewsByIndex(idx: Int): Pair<TextView, FrameLayout> =
        with(binding) {
            when (idx) {
                0 -> Pair(response4, response4Layout)
                1 -> Pair(response3, response3Layout)
                2 -> Pair(response2, response2Layout)
                3 -> Pair(response1, response1Layout)
                else -> throw IllegalStateException()
            }
        }

    private fun handleAnswer(
        idx: Int,
        iconId: Int,
        textId: Int,
        backColorId: Int,
        textColorId: Int
    ) {
        viewsByIndex(idx).run {
            val textView = this.first
            val parent: ViewGroup = second

            // The transition is started before the view changes below, so the background recolor
            // and the text change animate within the slot.
            TransitionManager.beginDelayedTransition(
                parent,
                TransitionSet().addTransition(Recolor()).addTransition(Fade())
            )

            textView.apply {
                // Pins the current height so that replacing the answer with a shorter verdict text
                // does not shrink the slot.
                minHeight = height
                text = getString(textId)
                setTextColor(ContextCompat.getColor(requireActivity(), textColorId))
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconId,
                    0,
                    0,
                    0
                )
            }

            parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), backColorId))
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): DailyTriviaFragment {
            val fragment = DailyTriviaFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
