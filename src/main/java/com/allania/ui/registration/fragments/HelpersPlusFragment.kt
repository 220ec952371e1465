/*
 * Lets the user enter an account code on one registration page, or skip that step, using the two
 * action buttons that belong to the hosting RegistrationActivity. onCreate stores the activity,
 * and onViewCreated binds the layout. Each time the page is selected, onInitPageWhenSelected
 * attaches this page's click handlers to the shared buttons. The primary button hands the typed
 * code to the activity, and the second button goes straight to the main screen; both send the same
 * analytics event with a skip flag. Binding, activity and toast handling are delegated to helper
 * objects.
 */
package com.allania.ui.registration.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.analytics.RegistrationAnalytics
import com.allania.analytics.RegistrationEvents
import com.allania.databinding.FragmentRegistrationHelpersPlusBinding
import com.allania.facade.Facade
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.interfaces.RegistrationDefaults
import com.allania.ui.registration.interfaces.RegistrationInterface
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.result.Result
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HelpersPlusFragment: Hilt_HelpersPlusFragment(R.layout.fragment_registration_helpers_plus), ToastMessage,
    RegistrationInterface, BindItems<FragmentRegistrationHelpersPlusBinding> {

    @Inject
    lateinit var analytics: Analytics

    /**
     * Helper objects that the interface members below forward to, so this fragment holds no
     * binding or activity state of its own.
     */
    private val toastMessage = ToastMessageImpl()
    private val registrationDefaults = RegistrationDefaults()
    private val bindItemsImpl = BindItemsImpl<FragmentRegistrationHelpersPlusBinding>()

    /**
     * Labels are looked up from the application context on every read, not cached when the
     * fragment is created.
     */
    override val headerText:String get() = Facade.application.getString(R.string.reg_helpers_plus_title)
    override val actionBtnText:String get() = Facade.application.getString(R.string.Continue)
    override val actionBtn2Text:String get() = Facade.application.getString(R.string.reg_helpers_plus_btn2_text)
    override val isBackVisible:Boolean get() = registrationDefaults.isBackVisible
    override val isActionBtn2Visible:Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any other activity, and
        // regActivity must be set before any page callback reads it.
        regActivity = requireActivity() as RegistrationActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder:FragmentRegistrationHelpersPlusBinding = FragmentRegistrationHelpersPlusBinding.bind(view)
        // The binding must be stored before onInitPageWhenSelected or the text watcher reads it
        // through `binding`.
        bindItems(binder)
        with(binder) {
            code.addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // The shared action button is enabled only while the code field holds at least
                    // one character, so an empty code cannot be submitted.
                    regActivity.actionBtn.isEnabled = s.toString().isNotEmpty()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the stored binding along with the view, so `binding` must not be read again until
        // the next onViewCreated.
        destroyItems()
    }

    /**
     * The activity's buttons are shared by every page, and setOnClickListener replaces whatever
     * handler the previously selected page attached, so this must run again each time this page is
     * shown.
     */
    override fun onInitPageWhenSelected() {
        regActivity.actionBtn.setOnClickListener(View.OnClickListener {
            regActivity.addHelpersPlusAccount(binding.code.text.toString())
            // The keyboard is hidden after the code has been passed to the activity.
            Utils.hideKeyboard(binding.code)
            analytics.send(RegistrationAnalytics(RegistrationEvents.HelpersPlus).apply {
                skipAccountReg = false
                // The code is read from the field again at click time, so it matches the value
                // passed to addHelpersPlusAccount above.
                accountCode = binding.code.text.toString()
            })
        })
        regActivity.actionBtn2.setOnClickListener(View.OnClickListener {
            // Skipping bypasses the code entirely and leaves registration for the main screen.
            regActivity.startMainActivity();
            analytics.send(RegistrationAnalytics(RegistrationEvents.HelpersPlus).apply {
                skipAccountReg = true
            })
        })
    }

    override fun bindItems(binder: FragmentRegistrationHelpersPlusBinding) {
        bindItemsImpl.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsImpl.destroyItems()
    }

    override val binding: FragmentRegistrationHelpersPlusBinding
        get() = bindItemsImpl.binding

    override val isBinded: Boolean
        get() = bindItemsImpl.isBinded

    /**
     * Stored in registrationDefaults, so reads before onCreate sets it depend on how that class
     * handles an unset activity.
     */
    override var regActivity: RegistrationActivity
        get() = registrationDefaults.regActivity
        set(activity) {
            registrationDefaults.regActivity = activity
        }

    override val showFooter: Boolean
        get() = registrationDefaults.showFooter

    override val showHeader: Boolean
        get() = registrationDefaults.showHeader

    override fun showToast(context: Context, result: Result.Error) {
        toastMessage.showToast(context, result)
    }

    override fun showToast(context: Context, text: String) {
        toastMessage.showToast(context, text)
    }

    companion object {
        @JvmStatic
        fun newInstance() = HelpersPlusFragment()
    }
}
