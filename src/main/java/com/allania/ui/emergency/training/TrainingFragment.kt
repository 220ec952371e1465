/*
 * Shows a list of training-mode users that can be checked, filtered by a search query or
 * long-pressed to open a profile. onCreate builds the adapter and subscribes to the view model's
 * trainingUsers result. onStart requests the list and calls setBlock(true), and the result handler
 * calls setBlock(false). The layout binding lives in a delegate and is valid only between
 * bindItems in onViewCreated and destroyItems in onCleanUp. The next button returns the checked
 * user ids to the host activity under ACTION and EXTRA, then finishes it.
 */
package com.allania.ui.emergency.training

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.allania.R
import com.allania.application.MContext
import com.allania.databinding.FragmentTrainingBinding
import com.allania.db.entities.user.User
import com.allania.db_old.ContentHelper
import com.allania.interfaces.OnBackPressedListener
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.ui.main.profile.old.ProfileFragment
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrainingFragment : Hilt_TrainingFragment(), View.OnClickListener,
    OnBackPressedListener, BindItems<FragmentTrainingBinding> {
    /**
     * Created in onCreate, so any use before onCreate throws.
     */
    private lateinit var mAdapter: TrainingAdapter
    /**
     * Last applied query after Utils.checkEmpty. makeSearch compares new input against it to skip
     * a repeated filter.
     */
    private var mSearch: String? = null
    /**
     * Null until onCreateOptionsMenu runs. onClick for the header and onBackPressed dereference it
     * with !!, so both expect the menu to exist.
     */
    private var mSearchView: SearchView? = null
    private val bindItemsDelegate = BindItemsImpl<FragmentTrainingBinding>()
    private val emergencyViewModel: EmergencyViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter = TrainingAdapter(this)
        // Registered once, before any request, and collected while the fragment is started.
        latestResultFlow(
            emergencyViewModel.trainingUsers
        ) {
            // Clears the loading state before the adapter is refilled with the received list.
            setBlock(false)
            val data = it.data
            mAdapter.setDataAndNotify(*data.toTypedArray())
        }
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_training, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(
            FragmentTrainingBinding.bind(
                v
            )
        )
        val inflater = LayoutInflater.from(v.context)
        // The header is inflated without a parent and added before the adapter is set.
        val view = inflater.inflate(R.layout.view_header_training, null)
        // Pull-to-refresh is off, so the layout only serves as the loading indicator driven by
        // setBlock.
        binding.refreshLayout.isEnabled = false
        Utils.style(binding.refreshLayout)
        binding.listView.addHeaderView(view)
        binding.listView.adapter = mAdapter
        Utils.registerOnClick(v, this, R.id.btn_cancel, R.id.btn_next)
        // The header's clicks go to onClick and are matched there by view id.
        view.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // The result that clears the loading state is observed from onCreate. The request
        // follows, then the indicator is shown.
        emergencyViewModel.getTrainingUsers_2()
        setBlock(true)
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        actionBar.setTitle(R.string.Training_Mode)
    }

    override fun onCleanUp() {
        Utils.cleanUp(binding.refreshLayout)
        destroyItems()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
        val search = menu.findItem(R.id.action_search)
        if (search != null) {
            mSearchView = search.actionView as SearchView?
            if (mSearchView != null) {
                mSearchView!!.setOnQueryTextListener(mQueryTextListener)
                mSearchView!!.setOnCloseListener(mCloseListener)
                mSearchView!!.maxWidth = MContext.getScreenSize().x
            }
        }
    }

    private val mQueryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The trim drops leading and trailing spaces and control characters, so "ab " and
                // "ab" give the same query.
                makeSearch(newText.trim { it <= ' ' })
                return false
            }
        }
    private val mCloseListener = SearchView.OnCloseListener {
        // A null query is passed on close, which clears the adapter's filter.
        makeSearch(null)
        false
    }

    fun makeSearch(search: String?) {
        // The adapter is refiltered only when Utils.areEquals reports a change. For example,
        // typing a trailing space after "ab" sends "ab" again and does nothing.
        if (!Utils.areEquals(mSearch, search)) {
            mSearch = Utils.checkEmpty(search)
            mAdapter.filterWithSearch(mSearch)
        }
    }

    override fun setBlock(block: Boolean) {
        Utils.setRefreshing(binding.refreshLayout, block)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cancel -> requireActivity().onBackPressed()
            R.id.btn_next -> {
                // The dialog is requested before the result is set and the activity finishes.
                showLocationDialog(11)
                val hostActivity: Activity = activity!!
                hostActivity.setResult(
                    Activity.RESULT_OK, Intent(ACTION)
                        .putExtra(EXTRA, mAdapter.checkedUserIds)
                )
                hostActivity.finish()
            }
            R.id.layout_select_allania -> {
                // Clicking the header expands a collapsed search view.
                if (mSearchView!!.isIconified) mSearchView!!.isIconified = false
            }
            else -> {
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true when the search is already collapsed. Otherwise it collapses the search and
        // returns false.
        return if (mSearchView!!.isIconified) {
            true
        } else {
            mSearchView!!.isIconified = true
            false
        }
    }

    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        // objects must hold a User, the checked flag and the long-click flag, in that order; other
        // types make the casts throw.
        if (code == R.id.code_user) {
            val user = objects[0] as User
            val checked = objects[1] as Boolean
            val isLongClick = objects[2] as Boolean
            if (isLongClick) {
                // A long click opens the profile only when ContentHelper allows it. A plain click
                // only updates the adapter's check state.
                if (ContentHelper.allowOperationWithProfile(binding.refreshLayout, user)) {
                    startFragment(ProfileFragment.newInstance(user, true), true)
                }
            } else mAdapter.setChecked(user, checked)
        } else super.onObjectsReceive(code, *objects)
    }

    companion object {
        const val ACTION = "TrainingFragment.ACTION"
        const val EXTRA = "TrainingFragment.EXTRA"
    }

    override fun bindItems(binder: FragmentTrainingBinding) {
        // Binding state is kept by the delegate, and the members below forward to it.
        bindItemsDelegate.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsDelegate.destroyItems()
    }

    override val binding: FragmentTrainingBinding
        get() = bindItemsDelegate.binding

    override val isBinded: Boolean
        get() = bindItemsDelegate.isBinded
}
