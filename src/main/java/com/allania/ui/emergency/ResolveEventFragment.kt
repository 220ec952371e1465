/*
 * Lets the user pick why an emergency event is being closed and hands that choice back to the
 * hosting activity as a result. The event comes from a saved JSON copy when one exists, otherwise
 * from settings.currentEmergency; with neither, the activity finishes with
 * RESULT_CODE_UPDATE_EVENT. Radio changes in onCheckedChanged set resolveCode, and for training
 * also resolveDescription. The close button reads those fields, checking the free text for OTHER,
 * then sets RESULT_CODE_OK with EmergencyFragment.newResultIntent and finishes. Drill events
 * preselect training and hide the real-help options, while regular events keep close disabled
 * until a reason is chosen.
 */
package com.allania.ui.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.allania.R
import com.allania.databinding.FragmentCloseEmergencyBinding
import com.allania.db.entities.event.EmergencyEvent
import com.allania.enums.ResolveCode
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResolveEventFragment : Hilt_ResolveEventFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, BindItems<FragmentCloseEmergencyBinding> {

    /**
     * Holds the view binding from onViewCreated until onDestroyView; binding and isBinded below
     * read it from here.
     */
    private val bindItemsImpl = BindItemsImpl<FragmentCloseEmergencyBinding>()

    /**
     * Null until a reason is chosen; onClick dereferences it with !! on close, so close must not
     * be reachable while it is null.
     */
    private var resolveCode: ResolveCode? = null
    /**
     * Filled by onTrainingCheck or, on close, from the trimmed Other text; it stays null for the
     * fixed reason codes of a regular event.
     */
    private var resolveDescription: String? = null

    /**
     * onCreate can return early without assigning it, which is why onStart and onSaveInstanceState
     * check isInitialized first.
     */
    private lateinit var event : EmergencyEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentEmergency = settings.currentEmergency
        // With no current emergency there is nothing to resolve, so the activity finishes; the
        // return leaves event unassigned.
        if(currentEmergency == null) {
            requireActivity().setResult(RESULT_CODE_UPDATE_EVENT)
            requireActivity().finish()
            return
        }
        event = currentEmergency
    }

    override val appseeObjectName: String
        get() = "Resolve"

    override fun bindItems(binder: FragmentCloseEmergencyBinding) {
        bindItemsImpl.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsImpl.destroyItems()
    }

    override val binding: FragmentCloseEmergencyBinding
        get() = bindItemsImpl.binding

    override val isBinded: Boolean
        get() = bindItemsImpl.isBinded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_close_emergency, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the already inflated layout and stores it, so binding works in later callbacks
        // until destroyItems runs.
        val bind = FragmentCloseEmergencyBinding.bind(view)
        bindItems(bind)
        val event: EmergencyEvent


        // A saved copy takes priority over settings, so a recreated fragment keeps showing the
        // event it had.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_EVENT)) {
            event = EmergencyEvent.fromJson(savedInstanceState.getString(EXTRA_EVENT).toString())
        } else {
            val currentEmergency = settings.currentEmergency
            if(currentEmergency == null) {
                requireActivity().setResult(RESULT_CODE_UPDATE_EVENT)
                requireActivity().finish()
                return
            }
            event = currentEmergency!!
        }
        this.event = event
        // While not focusable in touch mode, a tap reaches the click listener instead of the field
        // taking focus and opening the keyboard.
        binding.closeOtherText.isFocusableInTouchMode = false
        // Drill: training is checked and applied at once, so close works without any further
        // choice.
        if (event.drillMode) {
            binding.closeFalseAlarm.visibility = View.GONE
            binding.closeTraining.isEnabled = true
            binding.closeTraining.isChecked = true
            onTrainingCheck()

            binding.closeHelpMusketeers.visibility = View.GONE
            binding.closeHelpOthers.visibility = View.GONE
            binding.closeNoHelped.visibility = View.GONE
        } else {
            // Regular event: close stays disabled until onCheckedChanged sees the first choice.
            binding.closeFalseAlarm.isEnabled = true
            binding.closeClose.isEnabled = false

            binding.closeTraining.visibility = View.GONE
            binding.closeOtherText.setOnClickListener(this)
        }

        // The real-help options and Other can be selected only for non-drill events.
        val enableOthers = !event.drillMode
        binding.closeHelpMusketeers.isEnabled = enableOthers
        binding.closeHelpOthers.isEnabled = enableOthers
        binding.closeNoHelped.isEnabled = enableOthers
        binding.closeOther.isEnabled = enableOthers

        binding.closeReason.setOnCheckedChangeListener(this)
        binding.closeCancel.setOnClickListener(this)
        binding.closeClose.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyItems()
    }

    override fun onStart() {
        super.onStart()
        // Skips the title when onCreate finished the activity without an event.
        if (!::event.isInitialized) return
        if (event.drillMode) {
            actionBar!!.setTitle(R.string.title_close_help_request_drill)
        } else {
            actionBar!!.setTitle(R.string.title_close_help_request)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the event under EXTRA_EVENT for onViewCreated to restore.
        if (!::event.isInitialized) return
        outState.putString(EXTRA_EVENT, EmergencyEvent.toJson(event))
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.close_cancel -> {
                requireActivity().finish()
            }
            R.id.close_close -> {
                // For OTHER in a regular event the typed text is required. For example, "  flood "
                // becomes "flood", while blank or whitespace-only input shows a toast and keeps
                // the screen open.
                if (!event.drillMode && resolveCode == ResolveCode.OTHER) {
                    val trimmed = binding.closeOtherText.text.toString().trim { it <= ' ' }
                    if (trimmed.isEmpty()) {
                        Utils.showToast(app, R.string.error_input_close_reason)
                        return
                    }
                    resolveDescription = trimmed
                }
                // resolveCode is set here because close is enabled only after a choice or by the
                // drill preset.
                baseActivity.setResult(RESULT_CODE_OK, EmergencyFragment.newResultIntent(resolveCode!!, resolveDescription))
                baseActivity.finish()
            }
            // Tapping the non-focusable field selects Other and focuses the field without forcing
            // the keyboard.
            R.id.close_other_text -> {
                onOtherReason(false)
            }
            else -> {

            }
        }
    }

    /**
     * Checking closeOther fires onCheckedChanged when it was not already checked, which calls this
     * again with showKeyboard true; by then the button is already checked, so the calls stop
     * there.
     */
    private fun onOtherReason(showKeyboard: Boolean) {
        binding.closeOther.isChecked = true
        binding.closeOtherText.isFocusableInTouchMode = true
        Utils.requestFocus(binding.closeOtherText)
        if (showKeyboard) {
            Utils.showKeyboard(binding.closeOtherText)
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The first selection enables close; later selections leave it as it is.
        if (resolveCode == null) {
            binding.closeClose.isEnabled = true
        }
        // Resets focusability so that only the Other branch, through onOtherReason, makes the text
        // editable again.
        binding.closeOtherText.isFocusableInTouchMode = false
        when (checkedId) {
            R.id.close_other -> {
                resolveCode = ResolveCode.OTHER
                onOtherReason(true)
                // Returns before hideKeyboard so the keyboard opened by onOtherReason stays
                // visible.
                return
            }
            R.id.close_false_alarm -> resolveCode = ResolveCode.FALSE_CALL
            R.id.close_help_others -> resolveCode = ResolveCode.GOT_HELP
            R.id.close_help_musketeers -> resolveCode = ResolveCode.GOT_HELP_ALLANIA
            R.id.close_training -> {
                onTrainingCheck()
            }
            R.id.close_no_helped -> resolveCode = ResolveCode.NO_HELP
        }
        Utils.hideKeyboard(binding.closeOtherText)
    }

    /**
     * Training is sent as OTHER, with the localized training string as its description.
     */
    private fun onTrainingCheck() {
        resolveCode = ResolveCode.OTHER
        resolveDescription = getString(R.string.m_Training)
    }

    companion object {
        const val RESULT_CODE_OK = 12
        const val RESULT_CODE_UPDATE_EVENT = 13

        fun newInstance(): ResolveEventFragment {
            return ResolveEventFragment()
        }

        private const val EXTRA_EVENT = "EXTRA_EVENT"
    }
}
