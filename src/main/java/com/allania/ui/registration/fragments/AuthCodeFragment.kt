/*
 * Wires one registration page: onCreate registers an SMS callback on RegistrationActivity, and
 * onViewCreated binds the code field and keeps the activity's action button enabled only while the
 * field holds a full code. onInitPageWhenSelected fills in the description and points the button
 * at confirmCode. The SMS path and the button both end in confirmCode, which passes the code to
 * RegistrationViewModel.codeConfirm. The view model is scoped to the activity, so regProfile is
 * the same object the other registration pages see.
 */
package com.allania.ui.registration.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.analytics.RegistrationAnalytics
import com.allania.analytics.RegistrationEvents
import com.allania.facade.Facade
import com.allania.model.Profile
import com.allania.model.RegistrationProfile
import com.allania.permissions.Permissions
import com.allania.receiver.sms_retriever.SMSRetrieverCodes
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.RegistrationViewModel
import com.allania.ui.registration.interfaces.RegistrationDefaults
import com.allania.ui.registration.interfaces.RegistrationInterface
import com.allania.utility.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Takes the SMS code, typed or read by the SMS retriever, and confirms it. RegistrationActivity
 * routes by the status of the confirmed user.
 */
@AndroidEntryPoint
class AuthCodeFragment : Hilt_AuthCodeFragment(R.layout.fragment_registration_auth_code),
    RegistrationInterface by RegistrationDefaults() {

    @Inject
    lateinit var permissions: Permissions

    @Inject
    lateinit var profile: Profile

    @Inject
    lateinit var analytics: Analytics

    private val registrationViewModel: RegistrationViewModel by activityViewModels()
    /**
     * Read from the shared view model on each access rather than kept in a field here.
     */
    private val regProfile: RegistrationProfile
        get() = registrationViewModel.regProfile

    /**
     * Set to null in onDestroyView; the SMS callback and the button reach it only through safe
     * calls, so they skip it while no view exists.
     */
    private var codeView: EditText? = null
    private var descriptionView: TextView? = null

    override val headerText: String
        get() = Facade.application.getString(R.string.reg_auth_code_title)
    override val actionBtnText: String
        get() = Facade.application.getString(R.string.Continue)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because the SMS callback and the page methods all reach the activity
        // through it.
        regActivity = requireActivity() as RegistrationActivity
        // Set before PhoneFragment's button starts the retriever through authMobile.
        regActivity.setOnSmsReceived { code, text ->
            if (code == SMSRetrieverCodes.Ok) {
                analytics.send(RegistrationAnalytics(RegistrationEvents.SMSReceived))
                // Setting the text also fires the TextWatcher, which enables the action button
                // when the code is full.
                codeView?.setText(text)
                // Confirms at once, so a received code needs no button press; if the view is gone,
                // the code is still sent and only the keyboard step is skipped.
                confirmCode(text)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        descriptionView = ViewCompat.requireViewById(view, R.id.description)
        codeView = ViewCompat.requireViewById<EditText>(view, R.id.code).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable) {
                    regActivity.actionBtn.isEnabled = isCodeComplete(s.toString())
                }
            })
        }
    }

    override fun onInitPageWhenSelected() {
        descriptionView?.text = getString(R.string.format_reg_auth_code_sent_s, regProfile.fullMobileNumber)
        // Set again on every selection because actionBtn belongs to the activity, not to this
        // page.
        regActivity.actionBtn.setOnClickListener {
            codeView?.let { confirmCode(it.text.toString()) }
        }
        // Recomputed for text typed before the page was selected again; with no view the code is
        // null, which gives false and leaves the button off.
        regActivity.actionBtn.isEnabled = isCodeComplete(codeView?.text?.toString())
        codeView?.requestFocus()
    }

    /**
     * Counts what Utils.leaveOnlyDigital leaves: a length of 5 gives false, and exactly 6 gives
     * true.
     */
    private fun isCodeComplete(code: String?): Boolean =
        code != null && Utils.leaveOnlyDigital(code).length == CODE_LENGTH

    private fun confirmCode(code: String) {
        codeView?.let { Utils.hideKeyboard(it) }
        // Sends the form reduced by Utils.leaveOnlyDigital, the same form that isCodeComplete
        // measures.
        registrationViewModel.codeConfirm(Utils.leaveOnlyDigital(code))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        codeView = null
        descriptionView = null
    }

    companion object {
        /** The SMS retriever reads the code as six digits. */
        private const val CODE_LENGTH = 6

        @JvmStatic
        fun newInstance() = AuthCodeFragment()
    }
}
