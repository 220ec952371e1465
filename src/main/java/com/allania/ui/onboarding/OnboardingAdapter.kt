/*
 * Shows a fixed three-page onboarding pager in which each position inflates its own layout. Only
 * the third page has a holder with behaviour: its points counter animates when the fragment calls
 * bind on the instance stored in thirdItem.
 */
package com.allania.ui.onboarding

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.allania.R
import com.allania.databinding.ItemOnboarding3Binding

class OnboardingAdapter(private val drawableList: List<Int>) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * The page count is fixed at 3 and does not depend on drawableList, so positions run from 0 to
     * 2.
     */
    override fun getItemCount(): Int = 3

    /**
     * Using the position as the view type gives each page its own layout, and holders are never
     * shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                EmptyViewHolder(
                    inflater.inflate(R.layout.item_onboarding_1, parent, false)
                )
            }

            1 -> {
                EmptyViewHolder(
                    inflater.inflate(R.layout.item_onboarding_2, parent, false)
                )
            }

            2 -> {
                // The holder is kept so the host can start its animation when the page is
                // selected, because onBindViewHolder does nothing.
                thirdItem = ThirdViewHolder(
                    inflater.inflate(R.layout.item_onboarding_3, parent, false)
                )
                thirdItem
            }

            else -> {
                throw IllegalStateException()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    /**
     * Reading this before the position-2 holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thirdItem: ThirdViewHolder

    inner class ThirdViewHolder(itemView: View) : ViewHolder(itemView) {

        val binding = ItemOnboarding3Binding.bind(itemView)

        /**
         * Each call resets the text to 613 and counts up to 1570 over 1500 ms, speeding up toward
         * the end.
         */
        fun bind() {
            binding.points.text = "613 Puntos"

            ValueAnimator.ofInt(613, 1570)
                .apply {
                    duration = 1500
                    interpolator = AccelerateInterpolator()
                    addUpdateListener {
                        binding.points.text = "${animatedValue} Puntos"
                    }
                }.start()
        }

    }

    inner class EmptyViewHolder(itemView: View) : ViewHolder(itemView)

}
