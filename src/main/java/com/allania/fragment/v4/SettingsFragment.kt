/*
 * Settings screen for the default invite group, the unit system and five notification switches.
 * onCreate takes a baseline of the user's invite type and enabled notifications, and onViewCreated
 * fills the views from profile.user and MSettings. The popup listeners write picks straight into
 * profile.user or MSettings. onPause copies the switch states into the user and calls
 * updateSettings only when the invite type or notification list differs from the baseline.
 * onSaveInstanceState keeps that baseline across recreation, so a restored screen still compares
 * against the values it first opened with.
 */
package com.allania.fragment.v4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import com.allania.R
import com.allania.application.MSettings
import com.allania.databinding.FragmentSettingsBinding
import com.allania.type.DefaultInviteType
import com.allania.ui.main.profile.view_models.EditProfileViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils

/**
 * The binding used throughout comes from the BindItemsImpl delegate; bindItems fills it in
 * onViewCreated and destroyItems releases it in onCleanUp.
 */
class SettingsFragment: BToolbarFragment(), View.OnClickListener,
        BindItems<FragmentSettingsBinding> by (BindItemsImpl()) {

    //models
    private val editProfileModel: EditProfileViewModel by activityViewModels()

    //params
    @DefaultInviteType
    private lateinit var oldInviteType: String
    /**
     * toList makes a new list, so later changes to the user's notification collection do not move
     * this baseline.
     */
    private lateinit var oldSettings: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //restore old params
        oldInviteType = savedInstanceState?.getString(EXTRA_2) ?: profile.user!!.defaultInviteType
        oldSettings = savedInstanceState?.getStringArrayList(EXTRA_1) ?: profile.user!!.enabledNotifications.toList()
    }

    override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentSettingsBinding.bind(view).let {

            //init
            bindItems(it)

            //init state
            updateCallGroupValue()
            // Both value texts are set before the click listeners are registered.
            updateUnitSystem()

            with(binding) {

                //set state for enabling/disabling notifications
                profile.user!!.apply {
                    scHelpRequests.isChecked = isAllowedEmergencyNotifications
                    scTrainingRequests.isChecked = isAllowedTrainingNotifications
                    scSecurityMessages.isChecked = isAllowedSecurityNotifications
                    scSocialMessages.isChecked = isAllowedSocialNotifications
                    scAssistanceRequests.isChecked = isAllowedAssistanceNotifications
                }

                //set listeners
                Utils.registerOnClick(this@SettingsFragment, tvCallGroupValue, view.findViewById<View>(R.id.tv_call_group),
                        tvUnitSystemValue, view.findViewById<View>(R.id.tv_unit_system))
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The switches are read back here rather than on each toggle, so the user object only
        // changes when the screen is paused.
        with(binding) {
            //save notifications;
            profile.user!!.apply {
                isAllowedEmergencyNotifications = scHelpRequests.isChecked
                isAllowedTrainingNotifications = scTrainingRequests.isChecked
                isAllowedSecurityNotifications = scSecurityMessages.isChecked
                isAllowedSocialNotifications = scSocialMessages.isChecked
                isAllowedAssistanceNotifications = scAssistanceRequests.isChecked

            }

            //if any setting changed then update profile
            if (oldInviteType != profile.user!!.defaultInviteType || oldSettings != profile.user!!.enabledNotifications) {
                // The unit system is not part of this check because its listener writes it to
                // MSettings directly.
                editProfileModel.updateSettings(profile.user!!)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The baseline is saved rather than the current value, so changes made before recreation
        // are still sent on the next onPause.
        outState.putString(EXTRA_2, oldInviteType)
        // putStringArrayList needs an ArrayList, so the baseline list is copied into one.
        outState.putStringArrayList(EXTRA_1, ArrayList(oldSettings))
    }

    @Throws(Exception::class)
    override fun onCleanUp() {

        with(binding) {
            Utils.cleanUp(tvCallGroup)
            Utils.cleanUp(scHelpRequests)
            Utils.cleanUp(scTrainingRequests)
            Utils.cleanUp(scSecurityMessages)
            Utils.cleanUp(scSocialMessages)
            Utils.cleanUp(scAssistanceRequests)
        }

        //destroy
        destroyItems()
    }

    override fun onSetActionToolbar(actionBar: ActionBar) {
        super.onSetActionToolbar(actionBar)

        actionBar.setTitle(R.string.Settings)
    }

    /**
     * Clicks on the label views are forwarded to their value views, so tapping either one opens
     * the same popup anchored at the value text.
     */
    override fun onClick(v: View) {
        when (v.id) {

            //forward clicks
            R.id.tv_call_group -> with(binding) { tvCallGroupValue.callOnClick() }
            R.id.tv_unit_system -> with(binding) { tvUnitSystemValue.callOnClick() }

            R.id.tv_call_group_value -> {

                Utils.newPopupMenu(requireContext(), v).apply {
                    inflate(R.menu.popup_call_group)
                    setOnMenuItemClickListener(mCallGroupClickListener)
                    show()
                }
            }

            R.id.tv_unit_system_value -> {

                Utils.newPopupMenu(requireContext(), v).apply {
                    inflate(R.menu.popup_unit_system)
                    setOnMenuItemClickListener(mUnitSystemClickListener)
                    show()
                }
            }
        }
    }

    /**
     * The baseline stays the type the screen opened with, so onPause sends any pick that differs
     * from it.
     */
    private val mCallGroupClickListener = PopupMenu.OnMenuItemClickListener { item ->

        //change group
        profile.user!!.defaultInviteType = when(item.itemId) {
            // An item id not listed returns false before any assignment, so defaultInviteType and
            // the shown text stay as they were.
            R.id.menu_all -> "all"
            R.id.menu_contacts -> "contacts"
            R.id.menu_trustees -> "trusts"
            else -> return@OnMenuItemClickListener false
        }

        //update ui
        updateCallGroupValue()
        return@OnMenuItemClickListener true
    }

    /**
     * Any item other than menu_metric selects the imperial system.
     */
    private val mUnitSystemClickListener = PopupMenu.OnMenuItemClickListener { item ->

        //change unit system
        MSettings.instance.isMetricUnitSystem = item.itemId == R.id.menu_metric

        //update ui
        updateUnitSystem()
        return@OnMenuItemClickListener true
    }

    private fun updateCallGroupValue() {

        //set current state
        with(binding) {
            // An invite type outside the three known strings returns from with before setText, so
            // the view keeps whatever text it had.
            tvCallGroupValue.setText(when(profile.user!!.defaultInviteType) {
                "all" -> R.string.All_musketeers
                "contacts" -> R.string.Help_contacts
                "trusts" -> R.string.My_Trusted
                else -> return@with
            })
        }
    }

    private fun updateUnitSystem() {

        //set current state
        with(binding) {
            // A false value gives Imperial; there is no third case.
            tvUnitSystemValue.setText(when(MSettings.instance.isMetricUnitSystem) {
                true -> R.string.Metric
                else -> R.string.Imperial
            })
        }
    }

    companion object {

        /**
         * Bundle keys: EXTRA_1 holds the notification baseline and EXTRA_2 the invite type
         * baseline.
         */
        private const val EXTRA_1 = "EXTRA_1"
        private const val EXTRA_2 = "EXTRA_2"

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
