/*
 * Shows recommended users from the activity-scoped ProfileViewModel in a list, with a toolbar
 * search filter and row actions to open a profile, trust or untrust a user, or toggle following
 * their trusts. onCreate builds the adapter and starts collecting view-model results. onStart
 * calls requestForUsers, which turns the refresh spinner on and asks for recommendations. The
 * recommendedUsers collector fills the adapter and stops the spinner. The trustResult collector
 * stops the spinner and requests the list again, so every trust change triggers a reload. The view
 * binding exists only between onViewCreated and onDestroyView, which is why setBlock checks
 * isBinded.
 */
package com.allania.ui.trust_circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.application.MContext
import com.allania.databinding.FragmentToolbarRefreshlayoutListviewBinding
import com.allania.db.entities.user.User
import com.allania.db_old.ContentHelper
import com.allania.dialog.v4.ConfirmActionDialog
import com.allania.fragment.v4.BToolbarFragment
import com.allania.interfaces.OnBackPressedListener
import com.allania.popup.GotItPopup
import com.allania.ui.main.profile.old.ProfileFragment
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.adapter.TrustUsersAdapter
import com.allania.ui.trust_circle.help_contacts.MyHelpContactsFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter
import com.allania.utility.result.Result
import java.lang.ref.WeakReference

class BuildMyNetworkContactsFragment :
    BToolbarFragment(),
    OnBackPressedListener,
    View.OnClickListener,
    BindItems<FragmentToolbarRefreshlayoutListviewBinding> {

    /**
     * Stays null until the options menu is created; onBackPressed treats null as "no search to
     * collapse".
     */
    private var mSearchView: SearchView? = null
    /**
     * Holds the last applied filter, normalised by Utils.checkEmpty, so that repeated identical
     * queries are skipped.
     */
    private var mSearch: String? = null
    private lateinit var mAdapter: TrustUsersAdapter
    private lateinit var bActivity: BActivity
    private val bindItemsImpl = BindItemsImpl<FragmentToolbarRefreshlayoutListviewBinding>()
    /**
     * Scoped to the hosting activity, so the view model and its result flows outlive this
     * fragment's view.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Lazy because bActivity is assigned only in onCreate; the first start() call must come after
     * onCreate.
     */
    private val fragmentStarter by lazy {
        FragmentStarter(
            bActivity.supportFragmentManager,
            bActivity.fragmentContainer
        )
    }

    companion object {
        fun newInstance() = BuildMyNetworkContactsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a BActivity.
        bActivity = requireActivity() as BActivity
        mAdapter = TrustUsersAdapter(WeakReference(this), null)
        // Collectors are registered once per fragment instance here, not once per view creation.
        waitResults()
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_toolbar_refreshlayout_listview, container, false)
    }
    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        val binding = FragmentToolbarRefreshlayoutListviewBinding.bind(v)
        bindItems(binding)
        Utils.style(binding.refreshLayout)
        // Pull-to-refresh is disabled; the layout serves only as a busy indicator driven by
        // setBlock.
        binding.refreshLayout.isEnabled = false
        binding.listView.adapter = mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyItems()
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.Build_my_network)
    }

    override fun onStart() {
        super.onStart()
        // The list is reloaded every time the fragment becomes visible again.
        requestForUsers()
    }

    override fun onCleanUp() {
        Utils.cleanUp(binding.refreshLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        if (searchItem != null) {
            mSearchView = searchItem.actionView as SearchView
            if (mSearchView != null) {
                mSearchView!!.setOnQueryTextListener(newQueryTextListener())
                mSearchView!!.setOnCloseListener(newCloseListener())
                mSearchView!!.setMaxWidth(MContext.getScreenSize().x)
            }
        }
    }

    private fun newQueryTextListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String): Boolean {
                // Strips leading and trailing whitespace and control characters, so " ann "
                // filters as "ann". Returning false leaves the SearchView's default handling in
                // place.
                makeSearch(s.trim { it <= ' ' })
                return false
            }

            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }
        }
    }

    private fun newCloseListener(): SearchView.OnCloseListener {
        return SearchView.OnCloseListener {
            // Closing the search clears the filter.
            makeSearch(null)
            false
        }
    }

    fun makeSearch(search: String?) {
        // Avoids refiltering when the query did not change, for example when typing a trailing
        // space that trimming removes.
        if (Utils.areEquals(mSearch, search)) {
            return
        }
        mSearch = Utils.checkEmpty(search)
        mAdapter.filterWithSearch(mSearch)
    }

    override fun setBlock(setBlock: Boolean) {
        // Flow collectors can call this while no view exists, so the binding is touched only while
        // it is bound.
        if (isBinded) {
            Utils.setRefreshing(binding.refreshLayout, setBlock)
        }
    }

    /**
     * Returns false only after collapsing an expanded search view; returns true when there is no
     * search view or it is already collapsed.
     */
    override fun onBackPressed(): Boolean {
        if (mSearchView != null) {
            if (mSearchView!!.isIconified) {
                return true
            }
            mSearchView!!.isIconified = true
            Utils.hideKeyboard(mSearchView!!)
            mSearchView!!.isIconified = true
            return false
        }
        return true
    }

    /**
     * The payload is expected as (action Int, User); any other shape makes the casts throw.
     */
    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        if (code == R.id.code_trust_user) {
            val action = objects[0] as Int
            val user = objects[1] as User
            when (action) {
                0 -> {
                    if (ContentHelper.allowOperationWithProfile(binding.refreshLayout, user)) {
                        fragmentStarter.start(ProfileFragment.newInstance(user, false))
                    }
                }
                // Trusting is sent at once, while untrusting goes through ConfirmActionDialog with
                // the trust call as its confirm callback.
                1 -> {
                    val trust2 = !user.isTrusted
                    if (trust2) {
                        trust(user, trust2)
                    } else {
                        ConfirmActionDialog(
                            requireActivity(),
                            R.string.Untrust_this_user,
                            { trust(user, trust2) },
                            null
                        )
                    }
                }
                2 -> {
                    // Expects isFollowTrusts to be non-null. The flipped value is sent to the view
                    // model, the spinner is shown, and the change is recorded in
                    // UserInteractionCenter.
                    val ft = !user.isFollowTrusts!!
                    profileViewModel.trustUser(user, ft)
                    setBlock(true)
                    UserInteractionCenter.getInstance().setFollowTrusts(user.id, ft)
                }
            }
        } else {
            super.onObjectsReceive(code, *objects)
        }
    }

    /**
     * Shows the spinner until trustResult emits; that collector then reloads the recommendations.
     */
    private fun trust(trust: User, trust2: Boolean) {
        profileViewModel.trustUser(trust, trust2)
        setBlock(true)
        UserInteractionCenter.getInstance().setTrustUser(trust.id, trust2)
    }

    private fun waitResults(){
        // Each emission replaces the adapter contents with the result's list, spread into the
        // vararg setter.
        latestResultFlow(profileViewModel.recommendedUsers){
            setBlock(false)
            mAdapter.setDataAndNotify(*it.data.toTypedArray())
        }
        latestResultFlow(profileViewModel.trustResult){
            setBlock(false)
            requestForUsers()
        }
    }

    private fun requestForUsers(){
            setBlock(true)
            profileViewModel.getTrustRecommendation()
    }

    /**
     * layout_contacts opens another instance of this same fragment, and layout_help_contacts opens
     * the help-contacts screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_contacts_info -> {
                GotItPopup.show(v, R.string.Add_people_you_trust)
            }
            R.id.iv_help_contacts_info -> {
                GotItPopup.show(v, R.string.Choose_5_contacts)
            }
            R.id.layout_contacts -> {
                fragmentStarter.start(newInstance())
            }
            R.id.layout_help_contacts -> {
                fragmentStarter.start(MyHelpContactsFragment.newInstance())
            }
            else -> {}
        }
    }

    /**
     * Binding state is delegated to bindItemsImpl; binding is valid only while isBinded is true.
     */
    override fun bindItems(b: FragmentToolbarRefreshlayoutListviewBinding) = bindItemsImpl.bindItems(b)
    override fun destroyItems() = bindItemsImpl.destroyItems()
    override val binding get() = bindItemsImpl.binding
    override val isBinded get() = bindItemsImpl.isBinded
}
