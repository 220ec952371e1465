/*
 * Shows a list of users for an emergency event or a drill, lets the user search them by name,
 * check some and invite the checked ones to the event. The event id and drill flag come from the
 * arguments built by newArguments, or from saved state, and onCreate registers handlers for the
 * view model's search and invite results. Typing in the toolbar SearchView goes through makeSearch
 * and executeRequest to the view model, and the search results fill the adapter. The Next button
 * sends the checked ids through invite2Event, and the invite result closes the screen. mSearch is
 * shared state: it drives which request is sent and is passed to the adapter with each result.
 */
package com.allania.ui.emergency.invite

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allania.R
import com.allania.application.MContext
import com.allania.db.entities.user.User
import com.allania.db_old.ContentHelper
import com.allania.interfaces.OnBackPressedListener
import com.allania.ui.emergency.adapter.InviteAdapter
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.ui.main.profile.old.ProfileFragment
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteOtherFragment : Hilt_InviteOtherFragment(), OnBackPressedListener, View.OnClickListener {
    companion object {
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"
        /**
         * Bundles the event id and drill flag under the same keys that onCreate reads and
         * onSaveInstanceState writes.
         */
        fun newArguments(eventId: String, isDrillMode: Boolean): Bundle {
            val b = Bundle(2)
            b.putString(EXTRA_0, eventId)
            b.putBoolean(EXTRA_1, isDrillMode)
            return b
        }
    }

    private val emergencyViewModel by activityViewModels<EmergencyViewModel>()
    private var mIsDrillMode = false
    private var mEventId: String? = null
    private lateinit var mAdapter: InviteAdapter
    private var mRefreshLayout: SwipeRefreshLayout? = null
    private var mSearch: String? = null
    private var mSearchView: SearchView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is preferred over the arguments; both hold the same two keys, so either
        // source restores the same fields.
        val b = savedInstanceState ?: requireArguments()
        mEventId = b.getString(EXTRA_0)
        mIsDrillMode = b.getBoolean(EXTRA_1)
        mAdapter = InviteAdapter(this)
        // Starts as "" rather than null, so the first makeSearch with fewer than three characters
        // sees a non-null value and requests the default invite list.
        mSearch = ""
        searchUsersResult()
        inviteResult()
    }

    override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View {
        return inflater.inflate(R.layout.fragment_training, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        mRefreshLayout = v.findViewById<View>(R.id.refresh_layout) as SwipeRefreshLayout
        val list = v.findViewById<View>(R.id.list_view) as ListView
        // Pull-to-refresh is turned off; the layout only shows progress through setBlock.
        mRefreshLayout!!.isEnabled = false
        Utils.style(mRefreshLayout!!)
        list.adapter = mAdapter
        Utils.registerOnClick(v, this, R.id.btn_next, R.id.btn_cancel)

        // Сброс для закрашивания статус бара
        val w = requireActivity().window
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // statusBarColor set below take effect. Drill mode uses blue, otherwise orange, matching
        // the toolbar colour set in onSetActionToolbar.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (mIsDrillMode) {
            w.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.blue_new)
        } else {
            w.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.orange_new)
        }
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.setTitle(R.string.Invite_other)
        if (mIsDrillMode) {
            actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.blue_new)))
        } else {
            actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.orange_new)))
        }
    }

    override fun onCleanUp() {
        Utils.cleanUp(mRefreshLayout!!)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem( R.id.action_search)
        if (searchItem != null) {
            mSearchView = searchItem.actionView as SearchView?
            if (mSearchView != null) {
                mSearchView?.setOnQueryTextListener(mQueryTextListener)
                mSearchView?.setOnCloseListener(mCloseListener)
                // Lets the expanded search field span the full screen width.
                mSearchView?.maxWidth = MContext.getScreenSize().x
                // When the menu is rebuilt while a query is held, the search view is expanded
                // again and the query is put back and submitted.
                if (!TextUtils.isEmpty(mSearch)) mSearchView?.setIconified(false)
                mSearchView?.setQuery(mSearch, true)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onPause() {
        super.onPause()
        Utils.hideKeyboard(mRefreshLayout!!)
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        b.putString(EXTRA_0, mEventId)
        b.putBoolean(EXTRA_1, mIsDrillMode)
    }

    private val mCloseListener = SearchView.OnCloseListener {
        makeSearch("")
        false
    }

    private val mQueryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // The trim predicate removes spaces and all control characters at both ends before the
            // length check in makeSearch.
            makeSearch(query.trim { it <= ' ' })
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            makeSearch(newText.trim { it <= ' ' })
            return true
        }
    }

    /**
     * Sends a request only when the effective query changes. For example, with mSearch null, "fir"
     * sets mSearch and searches by prefix. "FIR" then matches ignoring case and sends nothing.
     * "fi" clears mSearch to null and loads the invite list, and a following "f" sends nothing
     * because mSearch is already null.
     */
    fun makeSearch(search: String) {
        if (search.length >= 3) {
            if (!search.equals(mSearch, ignoreCase = true)) {
                mSearch = search
                executeRequest()
            }
        } else {
            if (mSearch != null) {
                mSearch = null
                executeRequest()
            }
        }
    }

    /**
     * Shows progress first; the handlers registered in searchUsersResult and inviteResult turn it
     * off when a result arrives.
     */
    private fun executeRequest() {
        setBlock(true)
        if (mSearch != null) {
            emergencyViewModel.getByNamePrefix(mSearch!!)
        } else {
            emergencyViewModel.getInviteUsers()
        }
    }

    override fun setBlock(setBlock: Boolean) {
        Utils.setRefreshing(mRefreshLayout!!, setBlock)
    }

    override fun onBackPressed(): Boolean {
        // If the search view is expanded, it is collapsed and false is returned; if it is already
        // collapsed, true is returned.
        return if (mSearchView!!.isIconified) {
            true
        } else {
            mSearchView?.isIconified = true
            false
        }
    }

    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        if (code == R.id.code_user) {
            // For R.id.code_user, objects is read as the user, the checked state and whether to
            // open the profile, in that order.
            val user = objects[0] as User
            val check = objects[1] as Boolean
            val open = objects[2] as Boolean
            if (open) {
                if (ContentHelper.allowOperationWithProfile(mRefreshLayout, user)) {
                    startFragment(ProfileFragment.newInstance(user, true), true)
                }
            } else {
                mAdapter.setChecked(user, check)
                // Unchecking a user collapses the search view and hides the keyboard.
                if (!check) {
                    mSearchView?.isIconified = true
                    Utils.hideKeyboard(mSearchView!!)
                    mSearchView?.isIconified = true
                }
            }
        } else {
            super.onObjectsReceive(code, *objects)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_cancel) {
            requireActivity().onBackPressed()
        } else if (v.id == R.id.btn_next) {
            val users: Array<String> = mAdapter.getCheckedUserIds()
            // With nothing checked, no request is sent and a snackbar asks the user to select
            // someone.
            if (users.isNotEmpty()) {
                setBlock(true)
                emergencyViewModel.invite2Event(mEventId!!, *users)
            } else {
                Utils.hideKeyboard(v)
                Utils.showSnackBar(v, R.string.Select_someone)
            }
        }
    }

    private fun searchUsersResult() {
        latestResultFlow( emergencyViewModel.searchUsers ) {
            setBlock(false)
            // The current query is passed along with the users, so the adapter gets the same
            // search text that produced this result.
            mAdapter.setDataAndNotify(mSearch, *it.data.toTypedArray())
        }
    }

    private fun inviteResult() {
        latestResultFlow( emergencyViewModel.inviteResult ) {
            setBlock(false)
            // A completed invite clears the progress and leaves the screen through the activity's
            // back handling.
            requireActivity().onBackPressed()
        }
    }
}
