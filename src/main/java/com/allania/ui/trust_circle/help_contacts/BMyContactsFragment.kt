/*
 * An abstract base fragment that shows a searchable, checkable contact list with pull-to-refresh.
 * Subclasses supply the adapter, the strings, the add-button listener and the handling of actions.
 * onCreate builds the adapter, onViewCreated wires the views and starts the first refresh, and
 * subclasses push rows in through setData and setChecked. An integer contacts action decides which
 * toolbar button, Remove or Apply, the menu shows, and taps on it go back through
 * onContactsAction. Saving help contacts goes through the activity-scoped ProfileViewModel, with
 * the refresh spinner blocking the screen until the profile result arrives.
 */
package com.allania.ui.trust_circle.help_contacts

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.allania.R
import com.allania.api.ApiException
import com.allania.application.MContext
import com.allania.databinding.FragmentMyContactsBinding
import com.allania.db.entities.user.User
import com.allania.domain.user.Contact
import com.allania.fragment.v4.BToolbarFragment
import com.allania.interfaces.OnBackPressedListener
import com.allania.interfaces.UserInterface
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.adapter.MyContactsAdapter
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow

abstract class BMyContactsFragment<DATA: UserInterface>
    : BToolbarFragment(), BindItems<FragmentMyContactsBinding>
        by BindItemsImpl< FragmentMyContactsBinding>(),
    SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener,
    SearchView.OnCloseListener,
    OnBackPressedListener
{
    // Receives the saved state if there is one, otherwise the fragment arguments (see onCreate).
    abstract fun newAdapter(b: Bundle?): MyContactsAdapter<DATA>

    @StringRes
    abstract fun getEmptyStringRes(): Int

    @StringRes
    abstract fun getTitleStringRes(): Int

    private val profileViewModel: ProfileViewModel by activityViewModels()

    // Called with 11 when Apply is tapped and with 10 when Remove is tapped. The returned value is
    // ignored here.
    abstract fun onContactsAction(@ContactsAction action: Int): Boolean

    abstract fun onUpdateSuccess(success: Boolean)

    abstract fun getAddBtnListener(): View.OnClickListener?

    private lateinit var mAdapter: MyContactsAdapter<DATA>

    // Uses the lateinit adapter, so it must not be called before onCreate.
    fun getChecked(checked: Boolean): List<DATA> {
        return mAdapter.getChecked(checked)
    }

    fun setData(values: Array<DATA>?) {
        mAdapter.setData(values)
        mAdapter.notifyDataSetChanged()
        // The empty label is judged after the new data is set, so a null or empty array shows it.
        // The view must be bound at this point.
        Utils.changeVisibility(binding.tvEmpty, if (mAdapter.count == 0) View.VISIBLE else View.GONE)
    }

    fun setChecked(values: Array<DATA>?) {
        mAdapter.setChecked(values)
        mAdapter.notifyDataSetChanged()
    }

    @ContactsAction
    private var mContactsAction=0

    // Switching to 11 stores the mode but skips invalidateOptionsMenu, so the Apply item shows up
    // only on the next menu rebuild. Any other change rebuilds the menu at once.
    fun setContactsAction(@ContactsAction action: Int) {
        if (mContactsAction!=action) {
            mContactsAction=action
            when (mContactsAction) {
                11 -> return
            }
            requireActivity().invalidateOptionsMenu()
        }
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Every creation starts in mode 0, so the first menu build takes the else branch and
        // clears all checks.
        mContactsAction=0
        mAdapter = newAdapter(b ?: arguments)
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater, container: ViewGroup?, b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_contacts, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        FragmentMyContactsBinding.bind(v).apply {
            bindItems(this)

            with(binding) {
                refreshLayout.setOnRefreshListener(this@BMyContactsFragment)
                Utils.style(refreshLayout)
                listView.adapter = mAdapter

                val emptyTextRes=getEmptyStringRes()
                if (emptyTextRes!=0) {
                    tvEmpty.setText(emptyTextRes)
                }
                // A null listener from the subclass hides the add button entirely.
                getAddBtnListener()?.apply {
                    btnAdd.setOnClickListener(this)
                }?: run {
                    btnAdd.visibility=View.GONE
                }
                // The first load starts as soon as the views are bound.
                onRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            Utils.hideKeyboard(this.refreshLayout)
            Utils.cleanUp(this.refreshLayout)
            Utils.cleanUp(this.listView)
            Utils.cleanUp(this.btnAdd)
        }
    }

    override fun onCleanUp() {}

    override fun setBlock(value: Boolean) {
        // Only touches the spinner while a binding is attached, so a late call after the view is
        // gone does nothing.
        if (isBinded) {
            Utils.setRefreshing(binding.refreshLayout, value)
        }
    }

    fun showError(e: Exception) {
        Utils.showSnackBar(binding.refreshLayout, ApiException.getMessage(e))
    }

    fun updateMyContactsRequest(
        users: List<User>?, contacts: List<Contact>?
    ) {
        // The profile handler is set up before blocking and sending the update. When userProfile
        // delivers, it clears the spinner, reloads the list and reports success.
        latestResultFlow(profileViewModel.userProfile) {
            setBlock(false)
            onRefresh()
            onUpdateSuccess(true)
        }
        setBlock(true)
        // Null lists are sent as empty lists.
        profileViewModel.updateHelpContacts(users.orEmpty(), contacts.orEmpty())
    }

    private lateinit var mSearchView: SearchView
    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)
        with(actionBar) {
            setTitle(getTitleStringRes())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
        mSearchView = menu.findItem(R.id.action_search).actionView as SearchView
        with(mSearchView) {
            // Lets the expanded search field span the full screen width.
            maxWidth = MContext.getScreenSize().x
            setOnQueryTextListener(this@BMyContactsFragment)
            setOnCloseListener(this@BMyContactsFragment)
            // When the menu is rebuilt, a remembered non-empty query reopens the field and refills
            // it without submitting.
            if (!TextUtils.isEmpty(mLastSearch)) {
                this.isIconified = false
                this.setQuery(mLastSearch, false)
            }
        }

        // Mode 10 adds Remove and mode 11 adds Apply. In every other mode, each menu rebuild
        // clears all checks.
        when (mContactsAction) {
            10 -> {
                menu.add(Menu.NONE, R.id.menu_remove, 1, R.string.Remove).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setIcon(R.drawable.svg_trash_white)
                }
            }
            11 -> {
                menu.add(Menu.NONE, R.id.menu_apply, 1, R.string.Apply).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setIcon(R.drawable.svg_v_check)
                }
            }
            else -> {
                setChecked(null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_apply -> {
                onContactsAction(11)
                true
            }
            R.id.menu_remove -> {
                onContactsAction(10)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Filtering already happens on every text change, so a submit adds nothing. Returning false
    // leaves the default behaviour.
    override fun onQueryTextSubmit(query: String): Boolean = false

    // Closing drops the filter with null rather than an empty string. Returning false lets
    // SearchView collapse as usual.
    override fun onClose(): Boolean {
        makeSearch(null)
        return false
    }

    // Each change refilters the list at once with the trimmed text.
    override fun onQueryTextChange(newText: String): Boolean {
        // trims whitespace and control characters from both ends
        var startIndex = 0
        var skip = true
        val text = newText
        val lastIndex = text.length - 1
        var endIndex = lastIndex
        while (startIndex <= endIndex) {
            // Any char with code 32 or below counts as blank. The front is scanned first, then the
            // back once a non-blank char is found.
            val symbol = text[if (skip) startIndex else endIndex].code <= 32
            if (skip) {
                if (!symbol) {
                    skip = false
                } else {
                    startIndex++
                }
            } else {
                if (!symbol) {
                    break
                } else {
                    endIndex--
                }
            }
        }
        // For example, "  ab\n" gives startIndex 2 and endIndex 3, which yields "ab". All-blank or
        // empty input ends with startIndex past endIndex, which yields "".
        makeSearch(text.subSequence(startIndex, endIndex + 1).toString())
        return false
    }

    // Storing the query lets onCreateOptionsMenu restore it after the menu is recreated.
    private fun makeSearch(search: String?) {
        mLastSearch = search
        mAdapter.setQuery(search)
        mAdapter.notifyDataSetChanged()
    }

    private var mLastSearch: String? = null

    // mSearchView is set only in onCreateOptionsMenu, so the menu must exist first. An already
    // collapsed search returns true. Otherwise the search is collapsed, the keyboard is hidden and
    // false is returned.
    override fun onBackPressed(): Boolean {
        if (mSearchView.isIconified) {
            return true
        }
        mSearchView.isIconified = true
        Utils.hideKeyboard(mSearchView)
        mSearchView.isIconified = true
        return false
    }
}
