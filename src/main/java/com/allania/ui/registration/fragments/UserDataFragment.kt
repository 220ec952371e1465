/*
 * Collects a user's first name, last name, birth date and gender as one registration step, and
 * keeps the host activity's shared action button enabled only while all four are filled. Text
 * watchers, the date picker callback and the radio group each call handleChange, which
 * re-evaluates the button. onInitPageWhenSelected installs the button's click handler, which
 * writes the values into the activity-scoped registration profile, reports them to analytics and
 * moves the activity to its next stage. The view binding is set in onViewCreated and released in
 * onDestroyView.
 */
package com.allania.ui.registration.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.DatePicker
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.analytics.RegistrationAnalytics
import com.allania.analytics.RegistrationEvents
import com.allania.databinding.FragmentRegistrationUserDataBinding
import com.allania.dialog.old.TermsAndPolicyDialog
import com.allania.facade.Facade
import com.allania.interfaces.OnBackPressedListener
import com.allania.model.Profile
import com.allania.model.RegistrationProfile
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.RegistrationViewModel
import com.allania.ui.registration.dialogs.DatePickerDlg
import com.allania.ui.registration.interfaces.OnKeyboardVisibilityListener
import com.allania.ui.registration.interfaces.RegistrationDefaults
import com.allania.ui.registration.interfaces.RegistrationInterface
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.toText
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**The purpose of this fragment is to receive from the user first name, last name, date of birth and gender.*/
@AndroidEntryPoint
class UserDataFragment
	: Hilt_UserDataFragment(R.layout.fragment_registration_user_data)
	, RegistrationInterface by RegistrationDefaults()
	, OnKeyboardVisibilityListener
	, OnBackPressedListener
	, BindItems<FragmentRegistrationUserDataBinding> by BindItemsImpl()
{
	// Scoped to the activity, so the regProfile filled here is the same instance the other
	// registration stages read.
	private val registrationViewModel: RegistrationViewModel by activityViewModels()
	private val regProfile: RegistrationProfile get() = registrationViewModel.regProfile
	@Inject lateinit var analytics: Analytics
	@Inject lateinit var profile: Profile
	// Starts at the current date and time and serves as the picker's initial date; the picker
	// callback overwrites only its day, month and year, so the time of day stays from creation.
	private val birthday = Calendar.getInstance()


	companion object {
		@JvmStatic fun newInstance() = UserDataFragment()
	}

	override val headerText: String
		get() = Facade.application.getString(R.string.reg_user_data_title)

	override val actionBtnText: String
		get() = Facade.application.getString(R.string.accept_and_continue)

	override val isBackVisible: Boolean
		get() = false

	private fun isActionBtnEnabled(): Boolean = with (binding) {
		// A checkedRadioButtonId of -1 means no gender is chosen; birthDate gets text only from
		// the picker callback.
		firstName.text.isNotEmpty() && lastName.text.isNotEmpty() && birthDate.text.isNotEmpty() && radios.checkedRadioButtonId != -1
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The cast throws if the fragment is hosted by any other activity; regActivity is stored
		// here so that listeners can reach the shared action button.
		regActivity = requireActivity() as RegistrationActivity
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindItems(FragmentRegistrationUserDataBinding.bind(view))
		with (binding) {
			terms.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.dark_green))
			terms.movementMethod = LinkMovementMethod.getInstance()
			terms.setOnClickListener {
				val ft: FragmentTransaction = regActivity.supportFragmentManager.beginTransaction()
				// Any fragment already tagged "dialog" is removed first so that a second terms
				// dialog is not stacked; the back stack entry lets Back close it.
				regActivity.supportFragmentManager.findFragmentByTag("dialog")?.let {
					ft.remove(it)
				}
				ft.addToBackStack("dialog")
				val newFragment: DialogFragment = TermsAndPolicyDialog.newInstance(false)
				newFragment.show(ft, "dialog")
			}
			// Both are needed: focus opens the picker on the first tap, and click opens it on
			// later taps while the field already has focus.
			birthDate.onFocusChangeListener = OnFocusChangeListener { _: View?, b: Boolean -> if (b) showDatePickerDialog() }
			birthDate.setOnClickListener { showDatePickerDialog() }
			firstName.addTextChangedListener(object: TextWatcher {
				override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /*dummy*/ }
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /*dummy*/ }
				override fun afterTextChanged(p0: Editable?) { handleChange() }
			})
			lastName.addTextChangedListener(object: TextWatcher {
				override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /*dummy*/ }
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /*dummy*/ }
				override fun afterTextChanged(p0: Editable?) { handleChange() }
			})
			radios.setOnCheckedChangeListener { radiogroup: RadioGroup, _: Int ->
				Utils.hideKeyboard(radiogroup)
				handleChange()
			}
		}
	}

	private fun showDatePickerDialog() {
		DatePickerDlg(birthday) { _: DatePicker, year, month, dayOfMonth ->
			birthday[Calendar.DAY_OF_MONTH] = dayOfMonth
			birthday[Calendar.MONTH] = month
			birthday[Calendar.YEAR] = year
			binding.birthDate.setText(birthday.toText())
			handleChange()
		}.show(childFragmentManager, "datePicker")
	}

	override fun onInitPageWhenSelected() {
		// The listener is set again each time this page is selected, because the button is shared
		// with the other stages.
		regActivity.actionBtn.setOnClickListener {
			with (binding) {
				// For example, " Ann " and "Lee" become "Ann Lee".
				regProfile.name = firstName.text.trim().toString() + " " + lastName.text.trim()
				regProfile.birthday.timeInMillis = birthday.timeInMillis
				regProfile.age = Utils.getAge(birthday)
				// "another" covers any checked radio other than man or woman; the button cannot be
				// enabled with nothing checked.
				regProfile.gender =
					if (man.isChecked) "male"
					else if (woman.isChecked) "female"
					else "another"
				// Reports the entered name, gender and age to analytics.
				analytics.send(RegistrationAnalytics(RegistrationEvents.UserData).apply {
					name = regProfile.name
					gender = regProfile.gender
					age = regProfile.age
				})
				regActivity.gotoNextStage()
			}
		}
		// Sets the button state at once, so it reflects fields that were already filled when the
		// page is selected again.
		handleChange()
	}

	private fun handleChange() {
		regActivity.actionBtn.isEnabled = isActionBtnEnabled()
	}

	// Hides the terms text while the keyboard is shown; the isBinded check skips callbacks that
	// arrive when no binding is set.
	override fun onVisibilityChanged(visible: Boolean) { if (isBinded) binding.terms.isVisible = !visible }

	override fun onBackPressed(): Boolean = isBackVisible

	override fun onDestroyView() {
		super.onDestroyView()
		// Pairs with bindItems in onViewCreated, so the binding does not outlive the view.
		destroyItems()
	}
}
