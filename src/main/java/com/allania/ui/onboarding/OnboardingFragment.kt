/*
 * Runs the onboarding screen inside MainActivity, using OnboardingAdapter for the pages. A
 * page-change callback switches the title, the description and the next-button label, and starts
 * the third page's points animation. The next button moves forward one page, and on the last page
 * it switches the main tab, goes back and records that onboarding was seen. A celebration GIF
 * plays until a 4-second flow started in onStart hides it.
 */
package com.allania.ui.onboarding

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.allania.R
import com.allania.databinding.FragmentOnboardingBinding
import com.allania.preferences.Preferences
import com.allania.ui.main.MainActivity
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.latestLifecycleFlow
import com.zhpan.indicator.utils.IndicatorUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

@AndroidEntryPoint
class OnboardingFragment :
    Hilt_OnboardingFragment(),
    BindItems<FragmentOnboardingBinding> by BindItemsImpl() {

    companion object {

        fun getIntent(context: Context): Intent =
            Intent(context, OnboardingFragment::class.java)

        fun newInstance() = OnboardingFragment()

    }

    lateinit var adapter: OnboardingAdapter

    /**
     * Hilt injects this field. It holds the seenOnboarding flag that is written when onboarding
     * finishes.
     */
    @Inject
    lateinit var preferences: Preferences

    private lateinit var mainActivity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mainActivity = requireActivity() as MainActivity
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ) = inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(FragmentOnboardingBinding.bind(v))
        with(binding) {

            adapter = OnboardingAdapter(
                listOf(
                    R.drawable.onboarding_slide_1,
                    R.drawable.onboarding_slide_2,
                    R.drawable.onboarding_slide_3,
                    R.drawable.onboarding_slide_4
                )
            )

            pager.adapter = adapter
            // A limit of 3 covers every page, so ViewPager2 builds the third page's holder before
            // the user reaches it. This is what lets onPageSelected(2) read adapter.thirdItem.
            pager.offscreenPageLimit = 3

            indicatorView.apply {
                setIndicatorStyle(4)
                setSlideMode(4)
                // Only the gap is converted from 10 dp to pixels. The height and widths are passed
                // as raw values.
                setSliderGap(IndicatorUtils.dp2px(10F).toFloat())
                setSliderHeight(28F)
                setSliderWidth(28F, 80F)
            }.setupWithViewPager(pager)

            // The GIF keeps looping in fireworks until onStart hides the view.
            Glide.with(requireContext())
                .asGif()
                .load(R.drawable.selebration_gif)
                .into(fireworks)

            // A TextSwitcher builds its child views from this factory. Each setText then
            // cross-fades between them using the fade animations set below.
            title.setFactory {
                TextView(requireActivity()).apply {
                    gravity = Gravity.CENTER
                    textSize = 30f
                    setTextColor(resources.getColor(R.color.black, null))
                }
            }

            title.inAnimation =
                AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            title.outAnimation =
                AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)

            description.setFactory {
                TextView(requireActivity()).apply {
                    gravity = Gravity.CENTER
                    textSize = 14f
                    setTextColor(resources.getColor(R.color.dark_gray, null))
                }
            }

            description.inAnimation =
                AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            description.outAnimation =
                AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The label is reset to "next" on every selection, so moving back from page 2
                    // to page 1 restores it. Pages 2 and 3 override it.
                    nextBtn.text = getString(R.string.next)
                    val (titleText, descriptionText) = when (position) {
                        0 -> {
                            Pair(
                                getString(R.string.onboarding_title_1),
                                getString(R.string.onboarding_description_1)
                            )
                        }

                        1 -> {
                            Pair(
                                getString(R.string.onboarding_title_2),
                                getString(R.string.onboarding_description_2)
                            )
                        }

                        2 -> {
                            nextBtn.text = getString(R.string.see_training)
                            // The points animation restarts from 613 every time page 2 is
                            // selected, including when the user swipes back to it.
                            adapter.thirdItem.bind()
                            Pair(
                                getString(R.string.onboarding_title_3),
                                getString(R.string.onboarding_description_3)
                            )
                        }

                        3 -> {
                            nextBtn.text = getString(R.string.see_training)
                            Pair(
                                getString(R.string.onboarding_title_4),
                                getString(R.string.onboarding_description_4),
                            )
                        }

                        else -> throw IllegalStateException()
                    }

                    title.setText(titleText)
                    description.setText(descriptionText)
                }
            })

            // Pages 0 and 1 advance one page. Page 2 finishes onboarding, and any other position
            // does nothing.
            nextBtn.setOnClickListener {
                when (pager.currentItem) {
                    0, 1 -> {
                        pager.currentItem += 1
                    }

                    2 -> {
                        // Tab 1 is selected before the back navigation closes this screen, and the
                        // seen flag is stored afterwards.
                        mainActivity.selectTab(1)
                        mainActivity.onBackPressed()
                        preferences.seenOnboarding = true
                    }

                    else -> Unit
                }
            }

            // Closing does not set seenOnboarding, so only the next button on page 2 marks
            // onboarding as seen.
            closeIcon.setOnClickListener {
                mainActivity.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The delay starts again on every onStart. For example, returning to the screen after 2
        // seconds waits another 4 seconds before fireworks is hidden.
        latestLifecycleFlow(startDelay(4000)) {
            binding.fireworks.visibility = View.GONE
        }
    }

    /**
     * This is a cold flow: each collection waits the given time and then emits a single 0, whose
     * value the collector ignores.
     */
    private fun startDelay(milliSeconds: Long) = flow {
        delay(milliSeconds)
        emit(0)
    }

    private fun handlePointsAnimation() {
        ValueAnimator.ofInt(613, 1570)
            .apply {
                duration = duration
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                }
            }.start()
    }

    override fun onCleanUp() {
        destroyItems()
    }
}
