/*
 * Shows a dialog that cannot be cancelled, where the user enters a join key to join an account.
 * Creating the object builds and shows the dialog at once, so show() only calls the constructor.
 * Join is enabled only for text that is not blank, and it starts the request through the
 * fragment's AccountsViewModel. The dialog stays open while the request runs. An error shows its
 * message and re-enables Join; success shows a snackbar, notifies the fragment with CODE and
 * dismisses. The text watcher is attached in onShow and removed in onDismiss.
 */
package com.allania.ui.accounts

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.allania.R
import com.allania.api.ApiException
import com.allania.fragment.v4.BFragment
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import java.lang.ref.WeakReference

class AddServicesDialog private constructor(fragment: AccountsFragment): DialogInterface.OnShowListener, DialogInterface.OnDismissListener,
    View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * This weak reference is used only for the snackbar view and Utils.receiveObjects.
     * accountsFragment holds a strong reference to the same fragment for the view model and
     * context.
     */
    private val mFragment = WeakReference<BFragment>(fragment)
    private val accountsFragment = fragment
    private val mDialog: AlertDialog
    /**
     * lateinit because the positive button is taken in onShow, after the dialog is shown.
     */
    private lateinit var mButton: Button
    private val mEditText: EditText
    private val mTvError: TextView
    private val mProgressBar: View

    companion object {
        @JvmField
        val CODE = R.id.code_add_services

        fun show(fragment: AccountsFragment) {
            AddServicesDialog(fragment)
        }
    }

    init {
        val context = fragment.context!!
        val layout: View = LayoutInflater.from(context).inflate(R.layout.dialog_add_services, null, false)
        mEditText = layout.findViewById(R.id.edit_text)
        mTvError = layout.findViewById(R.id.text_view)
        mProgressBar = layout.findViewById(R.id.progress_bar)
        mProgressBar.measure(2000, 2000)
        // The error text is as tall as the progress bar, so the height stays the same when
        // setRefreshing swaps one for the other.
        mTvError.minimumHeight = mProgressBar.measuredHeight
        mEditText.setOnEditorActionListener(this)
        Utils.changeVisibility(mProgressBar, View.GONE)
        mDialog = AlertDialog.Builder(
            context,
            android.R.style.Theme_Material_Light_Dialog_NoActionBar
        )
            .setView(layout)
            .setCancelable(false)
            .setTitle(R.string.Enter_joinkey)
            .setPositiveButton(R.string.Join, null)
            .setNegativeButton(R.string.b_CANCEL, null)
            .create()
        mDialog.setOnShowListener(this)
        mDialog.setOnDismissListener(this)
        mDialog.show()
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.gray))
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.gray))
    }

    override fun onShow(dialog: DialogInterface) {
        // Setting the button's own click listener after show means a Join click does not dismiss
        // the dialog; only the success path in onClick calls dismiss.
        mButton = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        mButton.setOnClickListener(this)
        mButton.isEnabled = false
        mEditText.addTextChangedListener(this)
        Utils.showKeyboard(mEditText)
    }

    override fun onDismiss(dialog: DialogInterface) {
        mEditText.removeTextChangedListener(this)
    }

    override fun onClick(v: View) {
        // This guard also covers the IME send path, so blank input or a request already in flight
        // is ignored.
        if ( mButton.isEnabled ) {
            // The listener is registered before addAccount is called, because addAccountResult has
            // no replay and a result emitted with no collector would be lost.
            accountsFragment.latestResultFlow(accountsFragment.accountsModel.addAccountResult, {
                mTvError.text = ApiException.getMessage(it.exception)
                setRefreshing(false)
            }, onSuccess = {
                Utils.showSnackBar(mFragment.get()!!.view, R.string.joined_community)
                Utils.receiveObjects(mFragment, CODE)
                Utils.hideKeyboard(mEditText)
                mDialog.dismiss()
            })

            setRefreshing(true)
            // Trimming drops every character up to and including space at both ends. For example,
            // " AB12\n" becomes "AB12".
            val s = mEditText.text.toString().trim { it <= ' ' }
            accountsFragment.accountsModel.addAccount(s)
        }
    }

    private fun setRefreshing(refresh: Boolean) {
        // With refresh true the button is disabled, the error is hidden and the progress bar is
        // shown. With false this reverses, showing any error text that was set.
        mButton.isEnabled = !refresh
        Utils.changeVisibility(mTvError, if (refresh) View.GONE else View.VISIBLE)
        Utils.changeVisibility(mProgressBar, if (refresh) View.VISIBLE else View.GONE)
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if ( actionId == EditorInfo.IME_ACTION_SEND ) {
            // onClick ignores its argument, so a new throwaway View is enough; the same enabled
            // check applies.
            onClick(View(accountsFragment.context))
            true
        } else false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // For example, input of "   " trims to empty, which disables Join.
        mButton.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
    }
}
