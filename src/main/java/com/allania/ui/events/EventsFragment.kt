/*
 * Shows a paged, pull-to-refresh list of a user's events and routes taps on items to other
 * screens. The user arrives as JSON in the arguments, is decoded in onCreate and stored on the
 * view model, which later steps read. onViewCreated binds the layout, starts watching for
 * emergency results and builds the adapter; onStart then collects the paged flow and requests
 * events. The refresh spinner also serves as a busy indicator during emergency lookups.
 */
package com.allania.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allania.R
import com.allania.application.MSettings
import com.allania.databinding.FragmentNewListBublicEventsBinding
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.invite.EventInviteActivity
import com.allania.db.entities.user.User
import com.allania.ui.load_state.LoadStateAdapter
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EventsFragment : Hilt_EventsFragment(), SwipeRefreshLayout.OnRefreshListener,
    ToastMessage by ToastMessageImpl(),
    BindItems<FragmentNewListBublicEventsBinding> by BindItemsImpl() {

    /**
     * Set in initAdapter during onViewCreated, so onStart, onResume and onRefresh rely on the view
     * having been created first.
     */
    lateinit var adapter: EventsPagingAdapter

    private val eventsViewModel: EventsViewModel by viewModels()

    /**
     * Lets a repeated onStart cancel the previous collector instead of adding a second one.
     */
    private var eventsJob: Job? = null

    companion object {
        const val EXTRA_0 = "EXTRA_0"

        @JvmStatic
        fun arguments(user: User) = Bundle(1).apply {
            putString(EXTRA_0, User.toJson(user))
        }

        fun newInstance(user: User) = EventsFragment().apply {
            arguments = EventsFragment.arguments(user)
        }
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_new_list_bublic_events, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the entry is absent, toString() yields the text "null", and that is what fromJson
        // receives.
        eventsViewModel.user = User.fromJson(requireArguments().getString(EXTRA_0).toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter and the refresh setup read binding, so the layout is bound first.
        bindItems(FragmentNewListBublicEventsBinding.bind(view))
        waitForEmergency()
        initAdapter()
        binding.refreshLayout.setOnRefreshListener(this)
        Utils.style(binding.refreshLayout)
    }

    private fun initAdapter() {
        val eventsAdapter = EventsPagingAdapter(this) {
            // A null isAccepted counts as not accepted, so such items fall through to the profile
            // checks.
            val clickedState = it.isAccepted ?: false

            // Accepted events open the emergency screen; open events of the own profile open the invite screen
            if (it.inviteStatus == "accept" && clickedState) {
                // The spinner stays on until the waitForEmergency callback turns it off.
                setBlock(true)

                MSettings.instance.currentEmergency = null

                eventsViewModel.getEmergencyEvent(it.id)
            } else if (profile.isCurrent(eventsViewModel.user) && it.activityStatus == "opened") {
                EventInviteActivity.start(requireContext(), it)
            } else if (profile.isCurrent(eventsViewModel.user)) {
                // Own events that are neither accepted nor opened only show a toast; such taps on
                // another user's events do nothing.
                Utils.showToast(context, R.string.out_of_event)
            }
        }

        binding.activitiesRecycler.apply {
            // The header shows the paging load state, and its retry reruns the failed load.
            adapter = eventsAdapter.withLoadStateHeader(LoadStateAdapter {
                eventsAdapter.retry()
            })
            layoutManager =
                LinearLayoutManager(activity)
        }

        adapter = eventsAdapter
    }


    private fun waitForEmergency() {
        // Each delivered result ends the busy state and opens the emergency screen with its data.
        latestResultFlow(eventsViewModel.emergencyEvent) {
            setBlock(false)
            activity?.startActivity(
                EmergencyActivity.newInstance(requireContext(), it.data, false)
            )
        }
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        if (profile.isCurrent(eventsViewModel.user)) {
            actionBar.setTitle(R.string.My_Activities)
        } else {
            // Other users' lists get a title formatted with that user's first name.
            actionBar.setTitle(getString(R.string.format_s_Activities, eventsViewModel.user.firstName))
        }
    }

    override fun onStart() {
        super.onStart()
        loadEvents()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the start and, when bound, scrolls back to the top.
        adapter.refresh()
        if (isBinded) {
            binding.activitiesRecycler.smoothScrollToPosition(0)
        }
    }

    override fun onRefresh() {
        adapter.refresh()
    }

    override fun onCleanUp() {
        if (isBinded)
            Utils.cleanUp(binding.refreshLayout)
    }

    override fun setBlock(setBlock: Boolean) {
        if (isBinded)
            // Guarded because collectors in lifecycleScope can call this after the view and its
            // binding are gone.
            Utils.setRefreshing(binding.refreshLayout, setBlock)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyItems()
    }

    private fun loadEvents() {
        eventsJob?.cancel()
        eventsJob = lifecycleScope.launch {

            eventsViewModel.eventsFlow
                .collectLatest { data ->
                    setBlock(false)
                    // collectLatest cancels an unfinished submitData when newer paging data
                    // arrives, so only the latest list is shown.
                    adapter.submitData(data)
                }
        }
        // Sent on every call, so each onStart issues a fresh request for the user decoded in
        // onCreate.
        eventsViewModel.accept(UiAction.GetEvents(eventsViewModel.user))
    }
}
