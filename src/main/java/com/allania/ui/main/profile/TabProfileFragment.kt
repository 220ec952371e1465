/*
 * Hosts the profile tabs in a ViewPager2 whose swiping is disabled. onViewCreated binds the layout
 * and installs a FragmentStateAdapter that builds the page fragments. The binding lives in
 * BindItemsImpl until onCleanUp, which also unregisters a local broadcast receiver from
 * LocalBroadcastManager.
 */
package com.allania.ui.main.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allania.R
import com.allania.databinding.FragmentTabNewestProfileBinding
import com.allania.interfaces.OnPageSelectedListener
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TabProfileFragment : Hilt_TabProfileFragment(), OnPageSelectedListener,
    BindItems<FragmentTabNewestProfileBinding> {

    companion object {
        fun newInstance(): TabProfileFragment {
            return TabProfileFragment()
        }
    }

    private val bindItemsImpl = BindItemsImpl<FragmentTabNewestProfileBinding>()
    /**
     * onReceive is empty, so any broadcast this receiver gets has no effect.
     */
    private val seeAllGainsEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_newest_profile, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(FragmentTabNewestProfileBinding.bind(v))

        binding.pager.apply {
            // The user cannot swipe between pages; the page changes only when code sets it.
            isUserInputEnabled = false

            // The adapter is built on the activity, so the page fragments are created through the
            // activity's fragment manager rather than this fragment's child manager.
            adapter = TabPagerAdapter(
                requireActivity() as FragmentActivity
            )
        }
    }

    override fun onCleanUp() {
        destroyItems()
        // requireContext throws if the fragment is no longer attached when cleanup runs.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(seeAllGainsEventReceiver)
    }

    override fun bindItems(binder: FragmentTabNewestProfileBinding) {
        bindItemsImpl.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsImpl.destroyItems()
    }

    override val binding: FragmentTabNewestProfileBinding
        get() = bindItemsImpl.binding

    override val isBinded: Boolean
        get() = bindItemsImpl.isBinded

    private inner class TabPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * The pager creates fragments only for positions below this count.
         */
        override fun getItemCount(): Int = 1

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> {
                // Passes profile.user to the general profile page.
                ProfileGeneralFragment.newInstance(profile.user)
            }
            1 -> {
                ProfileGainsFragment.newInstance()
            }
            else -> {
                // Any position other than 0 or 1 throws IllegalStateException.
                throw IllegalStateException()
            }
        }
    }

    /**
     * Empty implementation: a page selection has no effect here.
     */
    override fun onPageSelected(position: Int, currentPosition: Boolean) {

    }
}
