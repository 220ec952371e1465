/*
 * Registration page that asks for runtime permissions and then either creates the user or moves to
 * the next stage. When the page is selected, the activity's shared action button is wired to build
 * a request list, which always contains both location permissions and conditionally contains audio
 * and phone-state permissions, and to launch it. The launcher reports each result to
 * onPermissionResponse, which counts grants against the request list. Once the counts match, it
 * proceeds and sends analytics. The two lists are shared between the click handler and the result
 * callback, and they are reset on every click.
 */
package com.allania.ui.registration.fragments

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.analytics.RegistrationAnalytics
import com.allania.analytics.RegistrationEvents
import com.allania.databinding.FragmentRegistrationPermissionsBinding
import com.allania.facade.Facade
import com.allania.interfaces.OnBackPressedListener
import com.allania.model.Profile
import com.allania.permissions.Permissions
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.interfaces.RegistrationDefaults
import com.allania.ui.registration.interfaces.RegistrationInterface
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.result.Result
import com.allania.utility.toast.ToastMessage
import com.allania.utility.toast.ToastMessageImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PermissionsFragment: Hilt_PermissionsFragment(R.layout.fragment_registration_permissions), RegistrationInterface,
    OnBackPressedListener, BindItems<FragmentRegistrationPermissionsBinding>, ToastMessage {

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var permissions: Permissions
    @Inject lateinit var profile: Profile

    private val registrationDefaults = RegistrationDefaults()
    private val bindItemsImpl = BindItemsImpl<FragmentRegistrationPermissionsBinding>()
    private val toastMessage = ToastMessageImpl()
    /**
     * Permissions granted in the current attempt, compared by count against requestedPermissions.
     */
    private val grantedPermission = ArrayList<String>()
    private val requestedPermissions = ArrayList<String>()

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; the response map holds one entry per requested permission
     * name.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){ response ->
        response.entries.forEach {
            onPermissionResponse(it.key, it.value)
        }
    }

    /**
     * Back is offered only during full registration and while the user's status is not "enabled".
     */
    override val isBackVisible: Boolean get() = (regActivity.isFullRegistration && profile.user.status != "enabled")
    override val actionBtn2Text get() = registrationDefaults.actionBtn2Text
    override val headerText:String get() = Facade.application.getString(R.string.reg_permissions_title)
    override val actionBtnText:String get() = Facade.application.getString(R.string.Continue)
    override val isActionBtn2Visible:Boolean get() = registrationDefaults.isActionBtn2Visible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regActivity = requireActivity() as RegistrationActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder:FragmentRegistrationPermissionsBinding = FragmentRegistrationPermissionsBinding.bind(view)
        bindItems(binder)
    }

    /**
     * Runs once per entry of a single permission response, so the completion check below is
     * evaluated after each entry.
     */
    private fun onPermissionResponse(permission:String, permissionGranted:Boolean){
        if(permissionGranted){
            grantedPermission.add(permission)
        } else if (permission == Manifest.permission.ACCESS_FINE_LOCATION || permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
            showToast(regActivity, getString(R.string.reg_must_permit_location))
        }

        // Moves on only once every requested permission has been granted
        if (grantedPermission.size == requestedPermissions.size) {
            // Example: the request is fine, coarse and audio; if all three are granted, the sizes
            // reach 3 on the third entry and this branch runs once, but if coarse is denied they
            // stop at 2 and the user must tap again.
            if(profile.user.status != "enabled"){
                regActivity.createUser()
            } else {
                regActivity.gotoNextStage(false)
            }

            // The flags test membership in the request list, which here means granted; a
            // permission already held before the click is not requested, so its flag is false.
            analytics.send(RegistrationAnalytics(RegistrationEvents.Permissions).apply {
                grantedRecord = requestedPermissions.contains(Manifest.permission.RECORD_AUDIO)
                grantedPhone = requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE)
                grantedLocation = requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
            })
        }
    }

    override fun onInitPageWhenSelected() {
        // The shared button may have been disabled by another page, as the code page does while
        // its field is empty.
        regActivity.actionBtn.isEnabled = true
        requestedPermissions.clear()
        regActivity.actionBtn.setOnClickListener(View.OnClickListener {
            // Both lists are reset on each tap, so results from an earlier attempt never count
            // toward this one.
            requestedPermissions.clear()
            grantedPermission.clear()
            val binder = binding
            // Location is always requested, even if it is already held, so every attempt produces
            // at least two results.
            requestedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            requestedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            // Audio is added only when its switch is on and the permission is not already held;
            // phone state below follows the same rule.
            if(binder.recordSwitch.isChecked && !permissions.hasRecordPermission){
                requestedPermissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if(binder.phoneSwitch.isChecked && !permissions.hasPhonePermission){
                requestedPermissions.add(Manifest.permission.READ_PHONE_STATE)
            }

            permissionLauncher.launch(requestedPermissions.toTypedArray())
        })
    }

    /**
     * Uses the same condition as the back button's visibility, so back handling matches what the
     * page shows.
     */
    override fun onBackPressed(): Boolean = isBackVisible

    override fun onDestroyView() {
        super.onDestroyView()
        // After this call `binding` is unavailable, so the click handler must not run until the
        // view is bound again.
        destroyItems()
    }

    override fun bindItems(binder: FragmentRegistrationPermissionsBinding) {
        bindItemsImpl.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsImpl.destroyItems()
    }

    override val binding: FragmentRegistrationPermissionsBinding
        get() = bindItemsImpl.binding

    override val isBinded: Boolean
        get() = bindItemsImpl.isBinded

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
        fun newInstance() = PermissionsFragment()
    }
}
