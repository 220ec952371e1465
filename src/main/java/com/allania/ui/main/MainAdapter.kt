/*
 * Drives a three-tab pager: it creates the fragment for each position on demand and keeps a weak
 * reference to each one it creates. When the pager reports a selection, it sends a usage event for
 * that tab and tells every remembered fragment which tab is now active. A fragment is only
 * notified after getItem has created it.
 */
package com.allania.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.allania.R
import com.allania.analytics.UsageAnalytics
import com.allania.analytics.UsageEvents
import com.allania.application.MContext
import com.allania.fragment.v4.BFragment
import com.allania.hilt.AnalyticsInjector
import com.allania.hilt.AnalyticsInjectorImpl
import com.allania.interfaces.OnPageSelectedListener
import com.allania.ui.main.capacitations.TabHelpersPlusFragment
import com.allania.ui.main.home.HomeFragment
import com.allania.ui.main.profile.TabProfileFragment

import java.lang.ref.WeakReference
import java.util.Locale

class MainAdapter(
    manager: FragmentManager,
    private val mFeedId: String?,
    private val mCall4Help: Boolean
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), AnalyticsInjector by AnalyticsInjectorImpl() {

    private var previousPosition = -1

    companion object {
        /**
         * Index order sets the tab positions (0 Home, 1 training, 2 Profile), and getItem and
         * onPageSelected rely on the same indices.
         */
        private val TITLES = intArrayOf(
            R.string.Home, R.string.training, R.string.Profile
        )
    }

    /**
     * One slot per tab, filled by getItem and null until that position is created; weak references
     * let the fragments be collected once the FragmentManager lets go of them.
     */
    private val mPageSelectedListener: Array<WeakReference<BFragment>?> = arrayOfNulls(TITLES.size)

    override fun getCount(): Int {
        return TITLES.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
        return MContext.getString(TITLES[position])!!.uppercase(Locale.ROOT)
    }

    /**
     * Each call stores the new instance in its slot, replacing any earlier reference for that
     * position.
     */
    override fun getItem(position: Int): Fragment {
        val abstractFragment: BFragment = when (position) {
            0 -> {
                HomeFragment.newInstance() as BFragment
            }
            1 -> {
                TabHelpersPlusFragment.newInstance() as BFragment
            }
            2 -> {
                TabProfileFragment.newInstance() as BFragment
            }
            else -> {
                // Any position outside the three tabs is rejected.
                throw IllegalStateException()
            }
        }
        mPageSelectedListener[position] = WeakReference(abstractFragment)
        return abstractFragment
    }

    fun onPageSelected(activePosition: Int) {
        // Positions other than 0 to 2 send no event but still update the fragments below.
        when (activePosition) {
            0 -> {
                getAnalytics().send(UsageAnalytics(UsageEvents.Home))
            }
            1 -> {
                getAnalytics().send(UsageAnalytics(UsageEvents.Training))
            }
            2 -> {
                getAnalytics().send(UsageAnalytics(UsageEvents.Profile))
            }
        }
        previousPosition = activePosition
        // Selecting 1, for example, gives slot 0 (1, false) and slot 1 (1, true); empty slots and
        // collected references are skipped, and the cast assumes each stored fragment implements
        // OnPageSelectedListener.
        for (i in mPageSelectedListener.indices) {
            val listener = mPageSelectedListener[i]
            if (listener != null) {
                (listener.get() as OnPageSelectedListener?)?.onPageSelected(
                    activePosition,
                    activePosition == i
                )
            }
        }
    }

    /**
     * Scans in tab order and returns null if no fragment has been created yet or all have been
     * collected.
     */
    fun getFirstNonnullFragment(): BFragment? {
        for (listener in mPageSelectedListener) {
            if (listener != null) {
                listener.get()?.let {
                    return@getFirstNonnullFragment it
                }
            }
        }
        return null
    }
}
