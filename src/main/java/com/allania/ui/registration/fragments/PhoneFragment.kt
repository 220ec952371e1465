/*
 * Runs the phone-number step of registration. Typed text, phone-number hints and country picks
 * from CountriesDialog all write to the RegistrationProfile shared through the activity view
 * model. Each edit disables the activity's action button and queues the text on InnerHandler,
 * which validates it off the main thread and calls onPhoneValidated with a national number or
 * null. onPhoneValidated stores the result and posts the button's new enabled state back through
 * the button's own queue. onCreate must run before onViewCreated, because the handler, the dialog
 * and regActivity are created there.
 */
package com.allania.ui.registration.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.analytics.RegistrationAnalytics
import com.allania.analytics.RegistrationEvents
import com.allania.databinding.FragmentRegistrationPhoneBinding
import com.allania.dialog.v4.CountriesDialog
import com.allania.domain.Country911
import com.allania.facade.Facade
import com.allania.interfaces.ObjectsReceiver
import com.allania.model.RegistrationProfile
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.RegistrationViewModel
import com.allania.ui.registration.adapters.PhonePagerAdapter
import com.allania.ui.registration.interfaces.RegistrationDefaults
import com.allania.ui.registration.interfaces.RegistrationInterface
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import com.zhpan.indicator.utils.IndicatorUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhoneFragment : Hilt_PhoneFragment(R.layout.fragment_registration_phone), ObjectsReceiver,
    BindItems<FragmentRegistrationPhoneBinding> by BindItemsImpl(),
    ToastMessage by ToastMessageImpl(),
    RegistrationInterface by RegistrationDefaults() {

    override val actionBtnText: String
        get() = Facade.application.getString(R.string.Continue)
    override val showHeader: Boolean
        get() = false
    private lateinit var mHandler: InnerHandler

    private var adapter: PhonePagerAdapter? = null

    @Inject
    lateinit var analytics: Analytics

    private val registrationViewModel: RegistrationViewModel by activityViewModels()
    /**
     * Read through the activity-scoped view model on every access, so this page and the other
     * registration steps share one profile object.
     */
    private val regProfile: RegistrationProfile
        get() = registrationViewModel.regProfile

    private lateinit var countriesDialog: CountriesDialog
    private var country: Country911? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            try {
                val phone = Identity.getSignInClient(requireActivity())
                    .getPhoneNumberFromIntent(result.data)
                // removePrefix drops country.code only when the digits start with it, so
                // "16505550100" with code "1" becomes "6505550100". If no country was resolved,
                // country!! throws and the catch below logs the failure.
                val strPhone = Utils.leaveOnlyDigital(phone).removePrefix(country!!.code)
                // setText fires the TextWatcher, so a hinted number goes through the same
                // debounced validation as typed input.
                binding.phone.setText(strPhone)
            } catch (e: Exception) {
                Log.e("PhoneFragment", "Phone Number Hint failed")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity.
        regActivity = requireActivity() as RegistrationActivity
        countriesDialog = CountriesDialog(requireContext(), this)
        // The handler is created once per fragment instance, outlives view recreation and is
        // stopped only in onDestroy.
        mHandler = InnerHandler(this)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        // bindItems stores the binding so that the binding and isBinded members used elsewhere
        // stay valid until destroyItems runs.
        val binding = FragmentRegistrationPhoneBinding.bind(v)
        bindItems(binding)
        val itm = binding
        adapter = PhonePagerAdapter(this)
        itm.phonePager.adapter = adapter
        initPagerIndicator(binding)
        initPhone(binding)
        initCountry(binding)
    }

    private fun initCountry(binding: FragmentRegistrationPhoneBinding) {
        // findCountry may return null. In that case country stays null and the profile's codes are
        // left untouched.
        country = countriesDialog.findCountry(regProfile.countryCode)
        country?.let {
            // This call passes two objects (the country and null), so onObjectsReceive skips the
            // phone re-set that a one-object call from the dialog would trigger.
            onObjectsReceive(R.id.code_country_select_dialog, it, null)
        }
        binding.countryView.setOnClickListener { countriesDialog.show(regProfile.countryCode) }
    }

    private fun initPhone(binding: FragmentRegistrationPhoneBinding) {
        with(binding.phone) {
            if (regProfile.phoneNumber != null) {
                setText(regProfile.phoneNumber)
            }
            // Moves the cursor to the end of any restored number.
            setSelection(length())
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable) {
                    val phone = s.toString().trim { it <= ' ' }
                    // The button stays disabled until a later onPhoneValidated re-enables it, so
                    // the action cannot run on text that has not been checked.
                    if (regActivity.actionBtn.isEnabled) {
                        regActivity.actionBtn.isEnabled = false
                    }
                    mHandler.checkPhone(regProfile, phone)
                }
            })
            // Every time the field gains focus, a new hint request is made.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) hintLocalPhoneNumber()
            }
        }
    }

    private fun initPagerIndicator(binding: FragmentRegistrationPhoneBinding) {
        with(binding.indicatorView) {
            setIndicatorStyle(4)
            setSlideMode(4)
            setSliderGap(IndicatorUtils.dp2px(10f).toFloat())
            setSliderHeight(28f)
            setSliderWidth(28f, 80f)
            val pager = binding.phonePager
            setupWithViewPager(pager)
        }
    }

    /**
     * If the request succeeds, its PendingIntent is launched through
     * phoneNumberHintIntentResultLauncher. Failures are only logged and leave the field unchanged.
     */
    private fun hintLocalPhoneNumber() {
        val request = GetPhoneNumberHintIntentRequest.builder().build()
        Identity.getSignInClient(requireActivity())
            .getPhoneNumberHintIntent(request)
            .addOnSuccessListener { result ->
                try {
                    phoneNumberHintIntentResultLauncher.launch(
                        IntentSenderRequest.Builder(result).build()
                    )
                } catch (e: Exception) {
                    Log.e("PhoneFragment", "Launching the PendingIntent failed")
                }
            }
            .addOnFailureListener {
                Log.e("PhoneFragment", "Phone Number Hint failed")
            }
    }

    override fun onInitPageWhenSelected() {
        // The action button belongs to the activity, so this page reinstalls its own click
        // listener whenever the page is selected. Analytics records the profile's phone and
        // country at click time.
        regActivity.actionBtn.setOnClickListener {
            regActivity.authMobile()
            analytics.send(RegistrationAnalytics(RegistrationEvents.SendPhone).apply {
                phone = regProfile.phoneNumber
                country = regProfile.countryCode
            })
        }
        if (isBinded) {
            // Re-checks the current text so the shared button reflects this page. The check is
            // skipped when no view is bound.
            mHandler.checkPhone(regProfile, binding.phone.text.toString())
        }
    }

    /**
     * Called from handleMessage on the handler's looper thread. A null argument means the number
     * is invalid; phoneCode is then reset to the selected country's code, undoing any code written
     * by a parse.
     */
    private fun onPhoneValidated(phoneNumber: String?) {
        val correct = phoneNumber != null
        regProfile.phoneNumber = phoneNumber
        if (phoneNumber == null) {
            country?.let {
                regProfile.phoneCode = it.code
            }
        }
        if (regActivity.isBinded) {
            // A change is scheduled only when the state would differ. The tag carries the desired
            // value, and removeCallbacks keeps only the latest request, which then runs on the
            // view's thread after 50 ms.
            if (regActivity.actionBtn.isEnabled != correct) {
                regActivity.actionBtn.tag = correct
                regActivity.actionBtn.removeCallbacks(mChangeRun)
                regActivity.actionBtn.postDelayed(mChangeRun, 50)
            }
        }
    }

    /**
     * Applies whatever tag onPhoneValidated set last. The keyboard is hidden only when the button
     * becomes enabled.
     */
    private val mChangeRun = Runnable {
        val enable = regActivity.actionBtn.tag as Boolean
        regActivity.actionBtn.isEnabled = enable
        if (enable) {
            Utils.hideKeyboard(regActivity.actionBtn)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyItems()
    }

    override fun onDestroy() {
        // quitSafely delivers messages that are already due and then stops the looper. Delayed
        // checks that are still pending are dropped.
        mHandler.looper.quitSafely()
        super.onDestroy()
    }

    /**
     * objects[0] must be a Country911. Any code other than code_country_select_dialog throws.
     */
    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        when (code) {
            R.id.code_country_select_dialog -> {
                val country = objects[0] as Country911
                binding.countryView.setText(country.letter2)
                this.country = country
                regProfile.countryCode = country.letter2
                regProfile.phoneCode = country.code
                if (objects.size == 1) {
                    // Setting the same text re-fires the TextWatcher, so the number is revalidated
                    // against the new phoneCode.
                    binding.phone.setText(binding.phone.text)
                }
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    // Validates the entered number on a worker thread, debounced by 250 ms.
    class InnerHandler(private val fragment: PhoneFragment) :
        Handler(Utils.newWorkerLooper("PhoneProcessorThread", 10)) {
        private val numberUtil = PhoneNumberUtil.getInstance()

        /**
         * nationalNumber stays null unless phoneCode is set and the digits pass validation. The
         * raw-input object is tried first. Otherwise phoneCode plus the digits is parsed with
         * countryCode as the region; if parsing fails, number keeps the raw-input object and the
         * second validity check runs on it.
         */
        override fun handleMessage(msg: Message) {
            val params = msg.obj as Pair<*, *>
            val regProfile = params.first as RegistrationProfile
            var nationalNumber: String? = null
            if (regProfile.phoneCode != null) {
                val phoneNumber = Utils.leaveOnlyDigital(params.second.toString())
                // At least eight digits are required. For example, "1234567" has seven, so it
                // yields null without any formatting.
                if (phoneNumber.length > 7) {
                    var number = Phonenumber.PhoneNumber()
                    number.setRawInput(regProfile.phoneCode + phoneNumber)
                    val fortmatedPhone =
                        numberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
                    if (PhoneNumberUtils.isGlobalPhoneNumber(fortmatedPhone)) {
                        if (numberUtil.isValidNumber(number)) {
                            nationalNumber = number.nationalNumber.toString()
                        } else {
                            try {
                                number = numberUtil.parse(
                                    regProfile.phoneCode + phoneNumber, regProfile.countryCode
                                )
                            } catch (ignore: NumberParseException) {
                            }

                            if (numberUtil.isValidNumber(number)) {
                                // The parsed country code replaces the profile's phoneCode, so a
                                // code typed into the number can override the selected country.
                                regProfile.phoneCode = number.countryCode.toString()
                                nationalNumber = number.nationalNumber.toString()
                            }
                        }
                    }
                }
            }
            fragment.onPhoneValidated(nationalNumber)
        }

        /**
         * Debounces checks: each call removes any pending message with what 10 before queuing a
         * new one. Three keystrokes 100 ms apart produce one validation, 250 ms after the last
         * keystroke.
         */
        fun checkPhone(
            profile: RegistrationProfile,
            string: String
        ) {
            val msg = obtainMessage()
            msg.what = 10
            msg.obj = Pair(profile, string)
            super.removeMessages(10)
            super.sendMessageDelayed(msg, 250)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = PhoneFragment()
    }
}
