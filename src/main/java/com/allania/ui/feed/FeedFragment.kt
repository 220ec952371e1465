/*
 * Shows a paged notification feed in a pull-to-refresh list, with its FeedViewModel shared through
 * the host activity. Adapter callbacks send like and trust changes to the view model, open titles,
 * bodies and images in BrowserActivity, and open user profiles through a FragmentStarter. Every
 * onStart and every swipe refresh cancels the previous collection job and starts a new one. That
 * job clears the refresh spinner and hands each PagingData to the adapter. onCreate must assign
 * bActivity before anything reads the lazy fragmentStarter.
 */
package com.allania.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.activity.v4.BrowserActivity
import com.allania.databinding.FragmentNewNotificationsBinding
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.user.User
import com.allania.db_old.ContentHelper
import com.allania.dialog.v4.ConfirmActionDialog
import com.allania.ui.main.profile.old.ProfileFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.fragment_starter.FragmentStarter
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FeedFragment : Hilt_FeedFragment(),
    BindItems<FragmentNewNotificationsBinding> by BindItemsImpl(),
    SwipeRefreshLayout.OnRefreshListener,
    ToastMessage by ToastMessageImpl() {
    
    /**
     * Scoped to the host activity, so the view model outlives this fragment's view and is shared
     * with other fragments of that activity.
     */
    private val feedViewModel: FeedViewModel by activityViewModels()
    lateinit var bActivity: BActivity

    /**
     * Built on first read from bActivity, so it is only valid after onCreate has run.
     */
    private val fragmentStarter by lazy {
        FragmentStarter(bActivity.supportFragmentManager, bActivity.fragmentContainer)
    }

    lateinit var adapter: FeedPagingAdapter

    /**
     * Keeps the running collection so the next start can cancel it; otherwise repeated onStart
     * calls and refreshes would leave several collectors submitting to one adapter.
     */
    private var feedsJob: Job? = null

    override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_notifications, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bActivity = requireActivity() as BActivity
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        val binding = FragmentNewNotificationsBinding.bind(v)
        bindItems(binding)

        // A fresh adapter is built for each new view, so its listeners are attached before the
        // list shows any data.
        setAdapter()
        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setOnRefreshListener(this)
        Utils.style(binding.refreshLayout)
    }

    private fun setAdapter() {
        adapter =
            FeedPagingAdapter(requireContext(), this)
                .apply {
                    setLikeClickListener {
                        feedViewModel.updateLiked(it.id, it.liked)
                    }
                    setTitleClickListener {
                        BrowserActivity.start(requireContext(), it)
                    }
                    setBodyClickListener {
                        BrowserActivity.start(requireContext(), it)
                    }
                    setImageClickListener {
                        BrowserActivity.start(requireContext(), it)
                    }
                    setUserClickListener {
                        handleUserClick(it)
                    }
                    setTrustClickListener { feed, user ->
                        handleTrustClick(user, feed)
                    }
                }
    }

    private fun handleTrustClick(user: User, feed: Feed) {
        // Acts only when the ContentHelper check passes for this user and the user is not the
        // current profile, so nobody changes trust on their own account.
        if (ContentHelper.allowOperationWithProfile(binding.refreshLayout, user)
            && !profile.isCurrent(user)) {
            // Flips the current state, for example an untrusted user yields trust = true and the
            // update runs at once.
            val trust = !user.isTrusted
            // Both updates are wrapped together so the same pair runs either directly or from the
            // dialog's confirm action.
            val runnable: Runnable = Runnable {
                UserInteractionCenter.getInstance().setTrustUser(user.id, trust)
                feedViewModel.trustUser(feed.id, user, trust)
            }
            // Trusting happens immediately; untrusting asks for confirmation first
            if (trust) runnable.run()
            else ConfirmActionDialog(requireActivity(), R.string.Untrust_this_user, runnable, null)
        }
    }

    private fun handleUserClick(user: User) {
        if (ContentHelper.allowOperationWithProfile(binding.refreshLayout, user)) {
            fragmentStarter.start(ProfileFragment.newInstance(user, false))
        }
    }

    /**
     * Cleans the recycler view while the binding is still held, then releases the bound views.
     */
    override fun onCleanUp() {
        Utils.cleanUp(binding.recyclerView)
        destroyItems()
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.setTitle(R.string.notifications)
    }

    override fun onStart() {
        super.onStart()
        startGetFeeds()
    }

    override fun onResume() {
        super.onResume()
        // Marks the feed as viewed on every resume, including a return from a profile or the
        // browser.
        feedViewModel.feedViewed()
    }

    override fun onRefresh() {
        startGetFeeds()
    }

    private fun startGetFeeds() {
        // Cancels first, so only the newest job feeds the adapter.
        feedsJob?.cancel()
        feedsJob = lifecycleScope.launch {
            // collectLatest abandons work on an older PagingData once a newer one arrives, and
            // each emission stops the refresh spinner before submitting.
            feedViewModel.getPagedFeeds().collectLatest { pagingData ->
                setBlock(false)
                adapter.submitData(pagingData)
            }
        }
    }
    
    override fun setBlock(setBlock: Boolean) {
        // Skips the spinner update when no binding is held, for example after onCleanUp.
        if (isBinded) Utils.setRefreshing(binding.refreshLayout, setBlock)
    }

    companion object {
        fun newInstance(): FeedFragment {
            return FeedFragment()
        }
    }
}
