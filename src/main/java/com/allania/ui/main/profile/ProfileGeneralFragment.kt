/*
 * Shows a user's general profile as a list of sections in a recycler, built on view models shared
 * with the host activity. The user arrives as JSON in the arguments, is read back in onCreate and
 * is saved again in onSaveInstanceState. onViewCreated binds the view, builds the adapter and its
 * click callbacks, then watches the account services so a Community section can be added or
 * removed. The host must be MainActivity, because the fragment starter uses that activity's
 * fragment manager and container.
 */
package com.allania.ui.main.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.flexbox.FlexboxLayoutManager
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.application.MContext
import com.allania.databinding.FragmentProfileTabGeneralBinding
import com.allania.db.entities.user.User
import com.allania.interfaces.ObjectsReceiver
import com.allania.preferences.Preferences
import com.allania.ui.accounts.AccountsFragment
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.main.MainActivity
import com.allania.ui.main.capacitations.UserEngagementViewModel
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel
import com.allania.ui.main.profile.adapters.ProfileGeneralAdapter
import com.allania.ui.main.profile.adapters.ProfileRecyclerItems
import com.allania.ui.main.profile.old.ProfileEditFragment
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.TrustCircleActivity
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ProfileGeneralFragment : Hilt_ProfileGeneralFragment(), ObjectsReceiver,
    BindItems<FragmentProfileTabGeneralBinding> by BindItemsImpl<FragmentProfileTabGeneralBinding>(){

    companion object {

        /**
         * The same key serves the creation arguments and the saved instance state, so onCreate can
         * read from either bundle.
         */
        const val EXTRA_0 = "EXTRA_0"

        fun newInstance(user: User) =
            ProfileGeneralFragment().apply {
                this.arguments = Bundle().apply {
                    putString(EXTRA_0, User.toJson(user))
                }
            }
    }

    @Inject
    lateinit var preferences: Preferences

    private lateinit var mainActivity: MainActivity
    private val engagementModel: UserEngagementViewModel by activityViewModels()
    private val modulesModel: ModulesViewModel by activityViewModels()
    private val profileModel: ProfileViewModel by activityViewModels()
    private val accountsModel: AccountsViewModel by activityViewModels()
    private lateinit var adapter: ProfileGeneralAdapter
    private lateinit var user: User

    /**
     * Lazy, so it is built on first use, after onCreate has set mainActivity; using it earlier
     * would fail on the uninitialised lateinit.
     */
    private val fragmentStarter: FragmentStarter by lazy {
        FragmentStarter(mainActivity.supportFragmentManager, mainActivity.fragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments, so after recreation the user comes from
        // the copy written in onSaveInstanceState.
        user = User.fromJson((savedInstanceState ?: requireArguments()).getString(EXTRA_0).toString())
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        mainActivity = requireActivity() as MainActivity
    }

    override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?) =
        inflater.inflate(R.layout.fragment_profile_tab_general, container, false)

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        // Must run before initRecyclerAdapter, which reads binding.profileRecycler.
        bindItems(FragmentProfileTabGeneralBinding.bind(v))
        initRecyclerAdapter()
        handleUserEngagement()
        // Runs after initRecyclerAdapter because both result callbacks use the lateinit adapter.
        handleAccounts()
    }

    private fun handleAccounts() {
        latestResultFlow(accountsModel.accountServices,
            onError = {
                adapter.data.remove(ProfileRecyclerItems.Community)
                adapter.notifyDataSetChanged()
            },
            onSuccess = {
                // The community item goes just before the last item
                if (it.data.isNotEmpty()) adapter.apply{
                    // The flow can emit more than once, and this check stops Community from being
                    // inserted twice.
                    if (!data.contains(ProfileRecyclerItems.Community)) {
                        // With Main, Training and Assistance, lastIndex is 2, so Community goes to
                        // index 2 and the list becomes Main, Training, Community, Assistance.
                        data.add(data.lastIndex, ProfileRecyclerItems.Community)
                        notifyDataSetChanged()
                    }
                }
            }
        )
    }

    private fun handleUserEngagement(){
    }

    /**
     * The getter builds a new lambda each time it is read; each one delegates to
     * handleEditProfile.
     */
    private val editProfileCallback: () -> Unit
        get() = { handleEditProfile() }

    private val trustCircleCallback: () -> Unit
        get() = { startTrustCircle() }

    private val seeAllCallback: () -> Unit
        get() = {
            val broadcastManager = LocalBroadcastManager.getInstance(MContext.getApp())
            val seeAllIntent = Intent("SEE_ALL_GAINS_EVENT")
            broadcastManager.sendBroadcast(seeAllIntent)
        }

    private fun initRecyclerAdapter(){

        ProfileGeneralAdapter(
            this,
            engagementModel,
            modulesModel,
            accountsModel,
            profileModel
        ).apply{
            // Restores the account choice that setOnAccountChange saved earlier, so a newly built
            // adapter starts on that account.
            lastSelectedAccountId = preferences.profileSelectedAccountId
            setEditProfileCallback(editProfileCallback)
            setTrustCircleClick(trustCircleCallback)
            setSeeAllGainsClick(seeAllCallback)
            setRecentMedalClick { learningModule, engaged, total ->
                BottomSheet(learningModule, engaged, total).show(parentFragmentManager, null)
            }
            setFinishMedalClick{coachingType, list ->
                BottomSheet(coachingType, list).show(parentFragmentManager, null)
            }
            setAccountUserClick {  }
            // On an account change, the engagement data for that account is fetched again, and the
            // id is saved in preferences and on the adapter so the choice outlasts this view.
            setOnAccountChange {
                engagementModel.fetchAccountEngagement(it)
                preferences.profileSelectedAccountId = it
                lastSelectedAccountId = it
            }
            setSeeAllCommunitiesClick {
                fragmentStarter.start(AccountsFragment.newInstance())
            }
            // Assigned inside apply so the callbacks and handleAccounts can reach the adapter
            // through the field.
            adapter = this

        }.also {
            binding.profileRecycler.adapter = it
            binding.profileRecycler.layoutManager = FlexboxLayoutManager(requireActivity())
            // Sets the base order of sections; handleAccounts places Community relative to the
            // last one.
            it.data.apply {
                add(ProfileRecyclerItems.Main)
                add(ProfileRecyclerItems.Training)
                add(ProfileRecyclerItems.Assistance)
            }
            it.notifyDataSetChanged()
        }

    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        // Stores the current user under EXTRA_0, which onCreate reads first on recreation.
        b.putString(EXTRA_0, user.toJson())

    }

    override fun onCleanUp() {
        // Pairs with bindItems in onViewCreated and releases the binding held by the delegate.
        destroyItems()
    }

    private fun handleEditProfile(){
        requireContext().also{
            startActivity(ContainerActivity.newIntent(it, true, ProfileEditFragment::class.java,
                null), true)
        }
    }

    private fun startTrustCircle() =
        startActivity(TrustCircleActivity.newInstance(requireActivity()))

}
