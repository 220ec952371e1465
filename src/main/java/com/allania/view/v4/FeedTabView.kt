/*
 * Builds a custom tab for a feed TabLayout, with its title taken from the type string resource and
 * an icon looked up through Utils. setSelected switches the icon to its selected drawable, tints
 * it white and raises the alpha, and reverses all of that when deselected. The nested
 * SelectedListener keeps a ViewPager in step with the TabLayout. It also marks the FeedTabView of
 * each tab as selected or unselected, but only for tabs whose customView is a FeedTabView.
 */
package com.allania.view.v4

import android.graphics.Color
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.allania.R
import com.allania.databinding.ViewFeedTabBinding
import com.allania.type.FeedTabType
import com.allania.ui.main.MainActivity
import com.allania.utility.Utils

class FeedTabView(context: MainActivity, @FeedTabType val type: Int) :
    LinearLayoutCompat(context) {

    private var binding: ViewFeedTabBinding

    init {
        inflate(context, R.layout.view_feed_tab, this)
        binding = ViewFeedTabBinding.bind(this)
        binding.tvTabTitle.text = context.getString(type)
        binding.ivTabIcon.setImageResource(Utils.getFeedTabDrawable(type))
        // Runs the override below with false, so each tab starts with the plain icon and 0.6
        // alpha.
        isSelected = false
        // Only the training tab gets a fixed width of 250 pixels, and the other tabs keep their
        // default layout params.
        if (type == R.string.training) {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply { width = 250 }
        }
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            binding.ivTabIcon.setColorFilter(Color.WHITE)
            binding.ivTabIcon.setImageResource(Utils.getFeedSelectedTabDrawable(type))
            binding.ivTabIcon.alpha = 1f
            binding.tvTabTitle.alpha = 1f
        } else {
            binding.ivTabIcon.setColorFilter(null)
            binding.ivTabIcon.setImageResource(Utils.getFeedTabDrawable(type))
            binding.ivTabIcon.alpha = 0.6f
            binding.tvTabTitle.alpha = 0.6f
        }
        binding.tvTabTitle.isActivated = selected
    }

    class SelectedListener(layout: TabLayout, private val mPager: ViewPager) :
        OnTabSelectedListener {

        init {
            // Mark the initially current tab as selected
            onTabReselected(layout.getTabAt(mPager.currentItem)!!)
        }

        override fun onTabSelected(tab: Tab) {
            mPager.currentItem = tab.position
            onTabReselected(tab)
        }

        override fun onTabUnselected(tab: Tab) {
            (tab.customView as? FeedTabView)?.isSelected = false
        }

        override fun onTabReselected(tab: Tab) {
            (tab.customView as? FeedTabView)?.isSelected = true
        }
    }
}
