/*
 * Shows the help contacts held in the activity's ProfileViewModel and keeps the screen blocked
 * while a reload is pending. onRefresh sets the block and asks the view model to reload, and the
 * collector started in onCreate clears the block and pushes the list when a result comes in.
 * Whether anything is checked decides the DELETE action, and onUpdateSuccess returns it to NONE.
 */
package com.allania.ui.trust_circle.help_contacts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.db.entities.user.User
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.ui.trust_circle.adapter.MyContactsAdapter
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.fragment_starter.FragmentStarter

/**
 * The user's help contacts. Checked contacts can be removed; the add button picks more from the
 * phone book.
 */
class MyHelpContactsFragment : BMyContactsFragment<User>() {

    /**
     * Shared with MyPhoneContactsFragment, which is opened in the same activity and reads
     * helpContacts from this instance when it applies.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Lazy because requireActivity() throws before the fragment is attached; the host must be a
     * BActivity or the cast throws.
     */
    private val fragmentStarter by lazy {
        val bActivity = requireActivity() as BActivity
        FragmentStarter(bActivity.supportFragmentManager, bActivity.fragmentContainer)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        latestResultFlow(profileViewModel.helpContacts) {
            setBlock(false)
            // The collector starts in onCreate, before the view exists, so a result that arrives
            // while isBinded is false still clears the block but leaves the list alone.
            if (isBinded) setData(it.data.toTypedArray())
        }
    }

    override fun newAdapter(b: Bundle?): MyContactsAdapter<User> =
        object : MyContactsAdapter<User>(this@MyHelpContactsFragment) {
            override fun onChecked(user: User, hasChecked: Boolean) {
                setContactsAction(if (hasChecked) ContactsAction.DELETE else ContactsAction.NONE)
            }
        }

    override fun getEmptyStringRes(): Int = R.string.No_help_contacts

    override fun getTitleStringRes(): Int = R.string.Help_contacts

    override fun onRefresh() {
        setBlock(true)
        profileViewModel.getHelpContacts()
    }

    /**
     * Delete keeps the unchecked contacts and sends them as the new list.
     */
    override fun onContactsAction(action: Int): Boolean {
        if (action == ContactsAction.DELETE) {
            // Example: with A, B and C listed and B checked, [A, C] is sent and nothing is added.
            updateMyContactsRequest(getChecked(false), emptyList())
            return true
        }
        return false
    }

    override fun onUpdateSuccess(success: Boolean) {
        // Runs whatever the success flag is, so the action also resets after a failed update.
        setContactsAction(ContactsAction.NONE)
    }

    override fun getAddBtnListener(): View.OnClickListener =
        View.OnClickListener { fragmentStarter.start(MyPhoneContactsFragment.newInstance()) }

    companion object {
        @JvmStatic
        fun newInstance() = MyHelpContactsFragment()
    }
}
