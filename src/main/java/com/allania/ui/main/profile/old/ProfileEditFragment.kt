/*
 * Lets the user edit their profile in a form. onCreate builds a working EditProfile copy, or
 * restores it from saved state, and onViewCreated fills the form from it. obtainChanges copies the
 * form back into that copy on pause, on back and on save; on save the copy is handed to
 * EditProfileViewModel and the result is observed. The city field queries Places autocomplete and
 * stores the chosen placeId, the avatar comes from ImagePickHelper, and the birthday comes from a
 * DatePickerDialog. mProfile, etBirthdayValue, mLastQuery and mForceQuit are shared across these
 * callbacks, so onCreate must set them up before onViewCreated uses the client and adapter.
 */
package com.allania.ui.main.profile.old

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.snackbar.Snackbar
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.api.model.ApiProfile
import com.allania.api.model.Condition
import com.allania.databinding.FragmentProfileEditBinding
import com.allania.enums.ChatMessageType
import com.allania.enums.UserConditionType
import com.allania.fragment.v4.BToolbarFragment
import com.allania.interfaces.OnBackPressedListener
import com.allania.interfaces.OnPickManagerListener
import com.allania.model.EditProfile
import com.allania.model.place.Prediction
import com.allania.ui.DispatchActivity
import com.allania.ui.main.profile.old.adapter.CityAutocompleteAdapter
import com.allania.ui.main.profile.view_models.EditProfileViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.helper.ImagePickHelper
import com.nostra13.universalimageloader.core.assist.FailReason

import java.io.File
import java.util.Calendar

/**
 * One instance acts as the listener for clicks, dialog buttons, gender popup items, city text
 * changes, dropdown picks, focus, back presses and image-pick callbacks. The view binding comes
 * from the BindItemsImpl delegate: it is set in onViewCreated and released in onCleanUp.
 */
class ProfileEditFragment : BToolbarFragment(), View.OnClickListener,
    DialogInterface.OnClickListener, PopupMenu.OnMenuItemClickListener, TextWatcher,
    OnPickManagerListener,
    AdapterView.OnItemClickListener, View.OnFocusChangeListener, OnBackPressedListener,
    BindItems<FragmentProfileEditBinding> by BindItemsImpl() {

    /**
     * Created in onCreate with this fragment as its listener. Picked media comes back through
     * onActivityResult and then displayMediaFile.
     */
    private lateinit var mImagePicker: ImagePickHelper

    private lateinit var mPlaceholder: Drawable

    private lateinit var mGlide: RequestManager

    /**
     * Working copy that the form edits. It is written to the bundle under EXTRA_0 in
     * onSaveInstanceState and read back in onCreate, so unsaved edits survive recreation.
     */
    private lateinit var mProfile: EditProfile

    /**
     * Last city text that was searched or fetched. afterTextChanged compares against it, ignoring
     * case, so the same text is not sent to Places twice.
     */
    private var mLastQuery: String? = null

    private var placesClient: PlacesClient? = null

    private var bActivity: BActivity? = null

    /**
     * Set after a successful save or the snackbar Proceed action. When true, onBackPressed lets
     * the back go through even with unsaved changes.
     */
    private var mForceQuit: Boolean = false

    /**
     * Holds the latest predictions from successListenerSearch. onItemClick reads the placeId of a
     * prediction by its position.
     */
    private var mAdapter: CityAutocompleteAdapter? = null


    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        bActivity = requireActivity() as BActivity
        // Safe clone instance.
        val safeProfile = ApiProfile()
        // Only the user of profile is set on the fresh ApiProfile before it is wrapped in
        // EditProfile.
        safeProfile.setUser(profile.user)
        // A null bundle means a first start. Otherwise the copy saved in onSaveInstanceState is
        // used, keeping edits that were never saved.
        mProfile = if (b == null) {
            EditProfile(safeProfile)
        } else {
            b.getParcelable<Parcelable>(EXTRA_0) as EditProfile
        }

        mGlide = Glide.with(requireContext())
        // The !! throws if the placeholder drawable cannot be loaded.
        mPlaceholder = ContextCompat.getDrawable(requireContext(), R.drawable.svg_placeholder)!!

        // Places must be initialized with the key before createClient. Later calls dereference
        // placesClient with !!, so it has to exist before the text watcher or the place fetch run.
        Places.initialize(requireContext(), getString(R.string.google_android_api_key))
        placesClient = Places.createClient(requireContext())

        // Setup image picker helper.
        mImagePicker = ImagePickHelper(context, this)
        // Do this at first to restore internal state before onViewCreated().
        mImagePicker.saveOrRestoreInstance(b, false)

        // Made here and attached to etCity in onViewCreated.
        mAdapter = CityAutocompleteAdapter()
    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_profile_edit, container, false)
    }

    private var picker: DatePickerDialog? = null

    /**
     * Holds the chosen birthday. It is seeded from mProfile.birthday, replaced by the date picker,
     * and copied back into mProfile by obtainChanges while the age layout is hidden.
     */
    private var etBirthdayValue: Calendar = Calendar.getInstance()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(FragmentProfileEditBinding.bind(v))
        val binder = binding

        binder.let { binding ->
            Utils.loadAsCircle(mGlide, binding.ivAvatar, mProfile.avatar, mPlaceholder)
            binding.etName.setText(mProfile.name)
            binding.etAge.setText(mProfile.age.toString())
            etBirthdayValue.timeInMillis = mProfile.birthday
            // Shown as day/month/year without zero padding. Calendar.MONTH is zero-based, so 5
            // March 1990 prints as 5/3/1990.
            binding.etBirthday.setText(
                "${etBirthdayValue.get(Calendar.DAY_OF_MONTH)}/${
                    etBirthdayValue.get(Calendar.MONTH) + 1
                }/${etBirthdayValue.get(Calendar.YEAR)}"
            )
            binding.etGender.setText(Utils.getStringRes4Gender(mProfile.gender))
            binding.etGender.onFocusChangeListener = this
            // With no key listener the gender field takes no typed input; focus or a click opens
            // the gender popup instead.
            binding.etGender.keyListener = null
            binding.layoutSkills.apply {
                setData(mProfile.skills, true)
                this.visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.tv_title_capabilities)
                    .visibility = View.VISIBLE
                v.findViewById<View>(R.id.divider_skills).visibility = View.VISIBLE
            }
            // The text watcher drives autocomplete searches, and the item listener stores the
            // chosen placeId.
            binding.etCity.addTextChangedListener(this)
            binding.etCity.onItemClickListener = this
            binding.etCity.setAdapter(mAdapter)
            binding.etEmail.setText(mProfile.email)
        }
        // The stored placeId is resolved to a city name only on a first start; this fetch is
        // skipped after recreation.
        if (b == null) {
            mProfile.placeId?.let { id ->
                val placeFields = listOf(Place.Field.ID, Place.Field.NAME)
                val request = FetchPlaceRequest.builder(id, placeFields).build()
                // On success the name is written into etCity. The complete and failure listeners
                // only log.
                val task: Task<FetchPlaceResponse> = placesClient!!.fetchPlace(request)
                task.addOnSuccessListener(successListener)
                task.addOnCompleteListener(completeListener)
                task.addOnFailureListener(failureListener)
            }
        }

        binder.apply {
            // The stored value is looked up in the string array. If it is not found, indexOf gives
            // -1 and index 0 is selected instead.
            etOrganization.setSelection(
                resources.getStringArray(R.array.organizationSubGroup).toList()
                    .indexOf(mProfile.organizationSubGroup)
                    .takeIf { it != -1 } ?: 0
            )
            etRole.setText(mProfile.organizationSubGroupRole)
            etNationalIdNumber.setText(mProfile.nationalIdNumber)
            etJob.setText(mProfile.job)
            etHabilities.setText(mProfile.habilities)
            etStudy.setText(mProfile.study)
            etDriverLicence.setText(mProfile.driverLicence)
            etMedicalInsurance.setText(mProfile.medicalInsurance)
            etMedicalEmergencyInsurance.setText(mProfile.medicalEmergencyInsurance)
            etPersonNameIfEmergency.setText(mProfile.personNameIfEmergency)
            etPersonNumberIfEmergency.setText(mProfile.personNumberIfEmergency)
            etResidenceAddress.setText(mProfile.address)
            // Same lookup as the organization field: a stateOfResidence missing from the array
            // selects index 0.
            etResidenceDepartment.setSelection(
                resources.getStringArray(R.array.residenceDeparment).toList()
                    .indexOf(mProfile.stateOfResidence)
                    .takeIf { it != -1 } ?: 0
            )
            etGender.setOnClickListener(this@ProfileEditFragment)
            tvTextMedicalCondition.setOnClickListener(this@ProfileEditFragment)
        }

        // Routes the avatar edit and delete-account buttons to onClick(View).
        Utils.registerOnClick(
            v, this,
            R.id.btn_edit, R.id.btn_delete_account
        )

        // Fills the medical condition text from mProfile.conditions.
        setConditions()

        // Birthday is shown and age hidden. Because obtainChanges checks the visibility of
        // layout_age, it stores the birthday with age -1 rather than reading a typed age.
        v.findViewById<View>(R.id.layout_birthday).visibility = View.VISIBLE
        v.findViewById<View>(R.id.layout_age).visibility = View.INVISIBLE

        // No input type and no focus, so a tap reaches the click listener below and opens the
        // picker instead of the keyboard.
        binder.etBirthday.apply {
            inputType = InputType.TYPE_NULL
            isEnabled = true
            setTextIsSelectable(true)
            isFocusable = false
            isFocusableInTouchMode = false
        }

        binder.etBirthday.setOnClickListener {
            // The picker opens on the currently held birthday.
            val etBirthdayValueDay = etBirthdayValue.get(Calendar.DAY_OF_MONTH)
            val etBirthdayValueMonth = etBirthdayValue.get(Calendar.MONTH)
            val etBirthdayValueYear = etBirthdayValue.get(Calendar.YEAR)

            picker = DatePickerDialog(
                requireActivity(),
                R.style.datepicker, // Set default theme.
                { _, year, monthOfYear, dayOfMonth ->
                    binder.etBirthday.setText("$dayOfMonth/${monthOfYear + 1}/$year")
                    // A fresh Calendar keeps the current time of day; only day, month and year are
                    // replaced. The text is set with monthOfYear + 1 because the picker month is
                    // zero-based.
                    etBirthdayValue = Calendar.getInstance()
                    etBirthdayValue.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    etBirthdayValue.set(Calendar.MONTH, monthOfYear)
                    etBirthdayValue.set(Calendar.YEAR, year)
                },
                etBirthdayValueYear, etBirthdayValueMonth, etBirthdayValueDay
            )
            picker!!.show()
        }

        // The linearLayoutNew block is hidden on this screen.
        v.findViewById<View>(R.id.linearLayoutNew).visibility = View.GONE

        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // True when either storage permission is not granted. The request uses code 1, and the
        // answer arrives in onRequestPermissionsResult.
        val needRequestPermission = !permissions.all {
            (ContextCompat.checkSelfPermission(
                requireContext(),
                it
            )
                    == PackageManager.PERMISSION_GRANTED)
        }
        if (needRequestPermission) {
            requestPermissions(permissions, 1)
        }
    }

    override fun onSetActionToolbar(bar: ActionBar) {
        super.onSetActionToolbar(bar)
        bar.setHomeAsUpIndicator(R.drawable.svg_x)
        bar.setTitle(R.string.edit_profile)
    }

    /**
     * Non-strict, so partial edits reach mProfile before the state can be saved, without showing
     * Required errors.
     */
    override fun onPause() {
        super.onPause()
        obtainChanges(false)
        Utils.hideKeyboard(binding.etName)
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        // The picker's own state is saved next to the profile so a pick in progress can resume.
        mImagePicker.saveOrRestoreInstance(b, true)
        b.putParcelable(EXTRA_0, mProfile)
    }

    override fun onActivityResult(rc: Int, rs: Int, intent: Intent?) {
        super.onActivityResult(rc, rs, intent)
        // The picker handles the result and reports media through displayMediaFile.
        mImagePicker.onActivityResult(rc, rs, intent)
    }

    /**
     * Listeners are removed before destroyItems releases the binding.
     */
    override fun onCleanUp() {
        binding.etCity.removeTextChangedListener(this)
        binding.etCity.onItemClickListener = null
        destroyItems()
    }

    override
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_profile_edit, menu)
    }

    override
    fun onOptionsItemSelected(mi: MenuItem): Boolean {
        when (mi.itemId) {
            android.R.id.home -> {
                // The X icon goes through back handling, so the unsaved-changes check in
                // onBackPressed applies.
                requireActivity().onBackPressed()
                return true
            }
            R.id.menu_save -> {
                // Strict validation runs first; a failure leaves the errors on the fields and
                // saves nothing.
                if (obtainChanges(true)) {
                    if (mProfile.wasChanged()) {
                        Utils.hideKeyboard(binding.etName)
                        // The observer is attached before updateProfile is called. On success
                        // mForceQuit lets the following back press close the screen; on error the
                        // exception message is shown.
                        latestResultFlow(editProfileModel.user, onError = {
                            Utils.showSnackBar(
                                requireView(),
                                it.exception.message
                            )
                        }, onSuccess = {
                            mForceQuit = true
                            requireActivity().onBackPressed()
                        })
                        editProfileModel.updateProfile(mProfile)

                    } else {
                        Utils.showSnackBar(binding.etName, R.string.Nothing_was_changed)
                    }
                }
                return true
            }
            else -> return super.onOptionsItemSelected(mi)
        }
    }

    /**
     * Copies the form into mProfile. In strict mode an empty name or a non-positive age marks
     * Required and makes the result false; a field that fails keeps its old value in mProfile
     * while the other fields are still written.
     */
    private fun obtainChanges(strict: Boolean): Boolean {
        // Check if required is there.
        var requirementsAreMeet = true

        // NAME
        val name = binding.etName.text.toString().trim { it <= ' ' }
        if (name.isNotEmpty()) {
            mProfile.name = name
        } else {
            if (strict) {
                binding.layoutName.error = getString(R.string.Required)
                requirementsAreMeet = false
            }
        }

        // AGE
        if (requireView().findViewById<View>(R.id.layout_age).visibility == View.VISIBLE) {
            val age = Utils.toInteger(
                binding.etAge
                    .text.toString()
                    .trim { it <= ' ' }
            )
            // Only an age above 0 is stored; 0 or a negative value counts as missing.
            if (age > 0) {
                mProfile.age = age
            } else {
                if (strict) {
                    binding.layoutAge.error = getString(R.string.Required)
                    requirementsAreMeet = false
                }
            }
        }else {
            // The age -1 goes with a birthday-based profile whenever the age layout is not
            // visible.
            mProfile.birthday = etBirthdayValue.timeInMillis
            mProfile.age = -1
        }

        // SKILLS
        mProfile.setSkills(binding.layoutSkills.selectedSkills)

        // EMAIL
        val email = binding.etEmail.text.toString().trim { it <= ' ' }
        // An empty email is accepted and stored as empty. A non-empty email that fails the pattern
        // shows the error and returns false even in non-strict mode, keeping the previous email.
        if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.layoutEmail.error = getString(R.string.toast_error_email)
            requirementsAreMeet = false
        } else {
            mProfile.email = email
        }

        // These fields are copied without checks, so a cleared field overwrites the stored value
        // with an empty string.
        binding.apply {
            mProfile.organizationSubGroupRole = etRole.text.toString().trim { it <= ' ' }
            mProfile.nationalIdNumber = etNationalIdNumber.text.toString().trim { it <= ' ' }
            mProfile.job = etJob.text.toString().trim { it <= ' ' }
            mProfile.habilities = etHabilities.text.toString().trim { it <= ' ' }
            mProfile.study = etStudy.text.toString().trim { it <= ' ' }
            mProfile.driverLicence = etDriverLicence.text.toString().trim { it <= ' ' }
            mProfile.medicalInsurance = etMedicalInsurance.text.toString().trim { it <= ' ' }
            mProfile.medicalEmergencyInsurance = etMedicalEmergencyInsurance.text.toString().trim { it <= ' ' }
            mProfile.personNameIfEmergency = etPersonNameIfEmergency.text.toString().trim { it <= ' ' }
            mProfile.personNumberIfEmergency = etPersonNumberIfEmergency.text.toString().trim { it <= ' ' }
            mProfile.address = etResidenceAddress.text.toString().trim { it <= ' ' }
        }

        // Returns false if some fields are wrong.
        return requirementsAreMeet
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. If it was denied, a dialog offers to open this app's
        // details page in system settings.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Utils.newAlertDialogBuilder(requireContext())
                    .setTitle(R.string.permission_error_title)
                    .setMessage(R.string.permission_error_description)
                    .setPositiveButton(
                        R.string.d_button_settings
                    ) { _, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package URI points the settings screen at this app.
                        val uri = Uri.fromParts("package", requireContext().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                    .setNegativeButton(R.string.d_button_cancel, null)
                    .show()
            }
        }
    }

    override
    fun onClick(v: View) {
        // The keyboard is hidden first for every click routed here.
        Utils.hideKeyboard(v)
        when (v.id) {
            // Reached from the Proceed action of the snackbar in onBackPressed. Setting the flag
            // first lets the second back press pass.
            R.id.snackbar_action -> {
                mForceQuit = true;
                requireActivity().onBackPressed();
            }

            R.id.et_gender -> {
                val menu: PopupMenu = Utils.newPopupMenu(requireContext(), v)
                menu.inflate(R.menu.popup_gender)
                menu.setOnMenuItemClickListener(this)
                menu.show()
            }

            // When a permission is missing the request is made and the method returns, so the user
            // has to tap again after granting.
            R.id.btn_edit -> {
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                val needRequestPermission = !permissions.all {
                    (ContextCompat.checkSelfPermission(
                        requireContext(),
                        it
                    )
                            == PackageManager.PERMISSION_GRANTED)
                }
                if (needRequestPermission) {
                    requestPermissions(permissions, 1)
                    return;
                }

                mImagePicker.selectSource()
            }

            R.id.btn_delete_account -> {
                val alert = Utils.newAlertDialogBuilder(requireContext())
                    .setTitle(R.string.Confirm_Action)
                    .setMessage(R.string.Delete_account_message)
                    .setPositiveButton(R.string.Yes, this)
                    .setNegativeButton(R.string.b_CANCEL, null)
                alert.show()
            }
        }
    }

    override
    /**
     * Runs when Yes is confirmed on the delete dialog, and returns early if the fragment has no
     * activity. The removal result is observed before removeProfile() starts, and the progress
     * dialog is shown in between.
     */
    fun onClick(dialog: DialogInterface, which: Int) {
        val activity = this.activity
        if (activity !is Activity) {
            return
        }
        val pd = ProgressDialog(activity)
        pd.setMessage(getString(R.string.d_message_please_wait))
        pd.setCanceledOnTouchOutside(false)
        pd.isIndeterminate = true
        pd.setCancelable(false)
        latestResultFlow(editProfileModel.removeProfile,
            onError = {
                try {
                    // Dismiss is guarded because the dialog may already be gone, for example if
                    // the window was torn down.
                    pd.dismiss()
                } catch (e: Exception) {
                    // No op
                }
                Utils.showSnackBar(
                    requireView(),
                    it.exception.message
                )
            },
            onInit = {
                setBlock(false)
            },
            onSuccess = {
                try {
                    pd.dismiss()
                } catch (e: Exception) {
                    // No op
                }
                activity.finish()
                // Start to activity to realize about these changes.
                DispatchActivity.start(activity)
            })
        pd.show()
        editProfileModel.removeProfile()
    }

    override
    /**
     * Maps each popup item to a stored gender string. An unknown item id returns false, leaving
     * the event unhandled.
     */
    fun onMenuItemClick(item: MenuItem): Boolean {
        val gender: String
        when (item.itemId) {
            R.id.menu_another -> gender = "another"
            R.id.menu_female -> gender = "female"
            R.id.menu_male -> gender = "male"
            else -> return false
        }
        mProfile.gender = gender
        binding.etGender.setText(Utils.getStringRes4Gender(gender))
        return true
    }

    override
    fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override
    fun afterTextChanged(s: Editable?) {
        // Text set by choosing a dropdown entry would otherwise start a new search for the chosen
        // city.
        if (binding.etCity.isPerformingCompletion || s == null) {
            return;
        }
        val query = s.toString().trim { it <= ' ' }
        // Null becomes empty so the first comparison has a value.
        if (mLastQuery == null) {
            mLastQuery = ""
        }
        // The query needs more than 3 characters: "Lima" (4) searches, "Rom" (3) does not. Each
        // request gets a new session token.
        if (query.length > 3 && !query.equals(mLastQuery, true)) {
            mLastQuery = query
            val token = AutocompleteSessionToken.newInstance()
            val request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.CITIES)
                .setSessionToken(token)
                .setQuery(query)
                .build()
            val task = placesClient!!.findAutocompletePredictions(request)
            task.addOnSuccessListener(successListenerSearch)
            task.addOnFailureListener(failureListener)
        }
    }

    override
    /**
     * Loader callbacks that take no action in this screen.
     */
    fun onLoadingStarted(s: String?, view: View?) {

    }

    override
    fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {

    }

    override
    fun onLoadingFailed(s: String?, view: View?, reason: FailReason?) {

    }

    override
    fun onLoadingCancelled(s: String?, view: View?) {

    }

    override
    /**
     * A null file changes nothing. Otherwise the file becomes the avatar and is shown cropped to a
     * circle. Both paths return true.
     */
    fun displayMediaFile(media: File?, type: ChatMessageType): Boolean {
        if (media == null) {
            return true
        }
        mProfile.setAvatarFile(media)
        Utils.loadAsCircle(mGlide, binding.ivAvatar, mProfile.avatar, mPlaceholder)
        return true
    }

    override
    fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Only the placeId is stored; the city text itself is not copied into mProfile here.
        mProfile.placeId = mAdapter!!.getItem(position).placeId
        // When item was selected, user still has keyboard open.
        Utils.hideKeyboard(view)
    }

    override
    fun onFocusChange(v: View, hasFocus: Boolean) {
        // If focus was on gender text field -> prompt for gender.
        if (hasFocus && v.id == R.id.et_gender) {
            onClick(v)
        }
    }

    override
    /**
     * Collects edits non-strictly, then returns false to hold the back while changes are unsaved.
     * The snackbar's Proceed action calls onClick with the snackbar action view, which forces the
     * quit.
     */
    fun onBackPressed(): Boolean {
        obtainChanges(false)
        if (!mForceQuit && mProfile.wasChanged()) {
            Utils.hideKeyboard(requireView())
            Snackbar.make(
                binding.etName, R.string.Changes_not_save,
                Snackbar.LENGTH_LONG
            )
                .setAction(R.string.Proceed, this)
                .show()
            // User wants to quit now or later.
            return false
        }
        // Nothing changed and/or forced to quit.
        return true
    }

    /**
     * A conditions array arriving under code_conditions replaces mProfile.conditions through an
     * unchecked cast and refreshes the text. Any other code goes to the parent.
     */
    override  fun onObjectsReceive(code: Int, vararg objects: Any?) {
        when (code) {
            R.id.code_conditions -> {
                mProfile.conditions = objects[0] as Array<Condition>
                setConditions()
                return
            }
            else -> super.onObjectsReceive(code, *objects)
        }
    }

    /**
     * Builds "\n\n" plus the condition titles joined by ", ", then removes the last two
     * characters. Two conditions A and B give "\n\nA, B"; an empty array deletes the two newlines
     * and gives "", the same as null.
     */
    private fun setConditions() {
        var sb = StringBuilder()
        val cond = mProfile.conditions
        if (cond != null) {
            sb.append("\n\n")
            for (i in cond) {
                val type = UserConditionType.get(i.key)
                sb.append(getString(type.titleResId))
                    .append(", ")
            }
            sb.delete(sb.length - 2, sb.length)
        }
        binding.tvTextMedicalCondition.text =
            getString(R.string.format_medical_condition_private_s, sb.toString())
    }

    /**
     * Wraps each prediction, replaces the adapter data, and opens the dropdown.
     */
    private val successListenerSearch =
        OnSuccessListener<FindAutocompletePredictionsResponse> { response ->
            val list = ArrayList<Prediction>();
            for (p in response.autocompletePredictions) {
                list.add(Prediction(p));
            }
            mAdapter!!.setData(list)
            binding.etCity.showDropDown();
        }

    /**
     * Setting mLastQuery to the fetched name makes afterTextChanged skip the setText below, since
     * the text then equals the last query. The update runs 500 ms later, and the cursor is moved
     * to the end.
     */
    private val successListener = OnSuccessListener<FetchPlaceResponse> { response: FetchPlaceResponse ->
        val place = response.place
        val name: String? = place.name
        mLastQuery = name
        binding.etCity.postDelayed({
            binding.etCity.showDropDown()
            binding.etCity.setText(name)
            binding.etCity.setSelection(binding.etCity.text.length)
        }, 500)
    }

    /**
     * Shared by the place fetch and the autocomplete search, and it only logs.
     */
    var failureListener = OnFailureListener { exception: Exception -> Utils.toLog(exception) }
    var completeListener =
        OnCompleteListener { task: Task<FetchPlaceResponse> -> Utils.toLog("complete") }

    /**
     * The view model is scoped to this fragment, so its user and removeProfile results outlive
     * recreation of the view.
     */
    private val editProfileModel: EditProfileViewModel by viewModels()

    companion object {
        fun newInstance() : ProfileEditFragment {
            return ProfileEditFragment();
        }
        // Bundle key for the saved EditProfile.
        private const val EXTRA_0 = "EXTRA_0"
    }
}
