/*
 * Lists phone book contacts so the user can check the ones to add as help contacts. onRefresh
 * checks READ_CONTACTS on the calling thread. It then does the sync and the table read in one IO
 * block inside a view-lifecycle coroutine, and finally unblocks and fills the list. Checking
 * toggles APPLY and rebuilds the options menu. Applying depends on a help-contacts result already
 * loaded in the activity's ProfileViewModel.
 */
package com.allania.ui.trust_circle.help_contacts

import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.allania.R
import com.allania.db_old.AllaniaMetaData
import com.allania.domain.user.Contact
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.adapter.MyContactsAdapter
import com.allania.utility.Utils
import com.allania.utility.helper.ContactHelper
import com.allania.utility.result.Result
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Phone book contacts to add as help contacts. Apply sends the current help contacts plus the
 * checked contacts and goes back.
 */
@AndroidEntryPoint
class MyPhoneContactsFragment : Hilt_MyPhoneContactsFragment() {

    private val profileViewModel: ProfileViewModel by activityViewModels()

    override fun newAdapter(b: Bundle?): MyContactsAdapter<Contact> =
        object : MyContactsAdapter<Contact>(this@MyPhoneContactsFragment) {
            override fun onChecked(user: Contact, hasChecked: Boolean) {
                setContactsAction(if (hasChecked) ContactsAction.APPLY else ContactsAction.NONE)
                // The options menu is rebuilt on each check change, so it is redrawn for the new
                // action.
                requireActivity().invalidateOptionsMenu()
            }
        }

    override fun getEmptyStringRes(): Int = R.string.No_phone_contacts

    override fun getTitleStringRes(): Int = R.string.Help_contacts

    /**
     * Syncs the phone book into the contact table, when contacts may be read, then lists the table.
     */
    override fun onRefresh() {
        setBlock(true)
        val context = requireContext().applicationContext
        // Without the permission the sync is skipped but the table is still read, so rows from an
        // earlier sync still show.
        val canRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED
        // The view lifecycle scope is cancelled when the view is destroyed; viewLifecycleOwner
        // itself throws if onRefresh runs while there is no view.
        viewLifecycleOwner.lifecycleScope.launch {
            val contacts = withContext(Dispatchers.IO) {
                if (canRead) ContactHelper.InitContactHelperThread(context).run()
                readContacts()
            }
            setBlock(false)
            setData(contacts.toTypedArray())
        }
    }

    private fun readContacts(): List<Contact> {
        val contacts = mutableListOf<Contact>()
        var cursor: Cursor? = null
        // A null cursor or one with no rows leaves the list empty, and the finally block closes
        // the cursor even if building a Contact throws.
        try {
            cursor = requireContext().contentResolver.query(
                AllaniaMetaData.ContactContract.CONTENT_URI, null, null, null,
                ContactHelper.DEFAULT_SORT
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    // Each Contact is built from the cursor's current row, so the list keeps
                    // ContactHelper.DEFAULT_SORT order.
                    contacts.add(Contact(cursor))
                } while (cursor.moveToNext())
            }
        } finally {
            Utils.closeSilently(cursor)
        }
        return contacts
    }

    override fun onContactsAction(action: Int): Boolean {
        if (action == ContactsAction.APPLY) {
            // Without a loaded Success there is no base list, so nothing is sent and the action is
            // reported as not handled.
            val helpContacts = (profileViewModel.helpContacts.value as? Result.Success)?.data ?: return false
            // Example: help contacts [A, B] with phone contact X checked sends [A, B] together
            // with [X].
            updateMyContactsRequest(helpContacts, getChecked(true))
            return true
        }
        return false
    }

    override fun onUpdateSuccess(success: Boolean) {
        // On failure the screen stays open.
        if (success) pressBack()
    }

    override fun getAddBtnListener(): View.OnClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = MyPhoneContactsFragment()
    }
}
