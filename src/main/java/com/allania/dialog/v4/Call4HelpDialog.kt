/*
 * Runs a full-screen dialog that raises an emergency or assistance request, counts down before
 * sending it, then records a short audio clip for the resulting conversation. A category button in
 * onClick starts a 6-second countdown. At zero, or on skip, the create use case runs and
 * handleCreateResult either restores the category buttons or starts a 10-second recording. When
 * recording ends, onRecordFinished opens EmergencyActivity and uploads the file. In only-recording
 * mode, onViewCreated skips the picking and countdown and creates the event at once. The
 * call-group pick is written into the profile user immediately and saved through the repository on
 * onPause, but only when it differs from mOldInviteType.
 */
package com.allania.dialog.v4

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.activity.v4.ContainerActivity
import com.allania.api.ApiException
import com.allania.application.Constants
import com.allania.databinding.DialogCallHelpBinding
import com.allania.db.entities.event.EmergencyEvent
import com.allania.enums.ChatMessageType
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.type.ActivityCategory
import com.allania.type.DefaultInviteType
import com.allania.type.EventType
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.training.TrainingFragment
import com.allania.ui.main.MainActivity
import com.allania.use_cases.emergency.CreateEmergencyUseCase
import com.allania.use_cases.general.UploadFileUseCase
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.audio.AudioRecordManager
import com.allania.utility.audio.RecordMP3
import com.allania.utility.controller.ToastController
import com.allania.utility.result.Result
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Handles clicks on all its buttons and receives the finished recording from AudioRecordManager.
 * The view binding comes through the delegated BindItems: it is attached in onViewCreated and
 * released in onDestroy, and isBinded is checked before touching views from asynchronous
 * callbacks.
 */
@AndroidEntryPoint
class Call4HelpDialog :
    Hilt_Call4HelpDialog(),
    View.OnClickListener,
    AudioRecordManager.OnGetAudioRecordManagerListener,
    BindItems<DialogCallHelpBinding> by BindItemsImpl() {
    /**
     * Comes from arguments or saved state, or is set after a recording completes.
     * dismissAsSoonAsPossible consumes it, resetting it before dismissing so it fires only once.
     */
    private var mDismissAsSoonAsPossible = false
    /**
     * Non-null only while the recording countdown runs. Finish, skip-recording and onDestroy clear
     * it.
     */
    private var mRecordingTimer: CountDownTimer? = null
    lateinit var bActivity: BActivity

    @Inject
    lateinit var createEmergencyUseCase: CreateEmergencyUseCase

    @Inject
    lateinit var profile: Profile

    @Inject
    lateinit var uploadFileUseCase: UploadFileUseCase

    @Inject
    lateinit var userRepository: UserRepository

    private var mVibrator: Vibrator? = null
    /**
     * Non-null only while the pre-send countdown runs. Close, skip-timer and onDestroy cancel and
     * clear it.
     */
    private var mEmergencyTimer: CountDownTimer? = null
    /**
     * Recipient ids. When empty, the request goes to the community with the siren background;
     * otherwise the Constants-filtered type buttons are used.
     */
    private var mUserIds = arrayOf<String>()

    /**
     * Defaults to "emergency", which the only-recording path relies on. Category clicks overwrite
     * it.
     */
    @EventType
    private var mType = "emergency"

    /**
     * Set only from EXTRA_5 (when arguments carry EXTRA_4) or by a category click. It must be set
     * before the create use case reads it, or the lateinit access throws.
     */
    @ActivityCategory
    private lateinit var mCategory: String

    /**
     * The group the user currently picked, shown in tvCallGroup.
     */
    @DefaultInviteType
    private var mInviteType: String? = null

    /**
     * The last value handed to updateSettings. onPause persists only when mInviteType differs from
     * it.
     */
    @DefaultInviteType
    private var mOldInviteType: String? = null
    /**
     * Filled only from a successful create result. onRecordFinished needs both this and
     * mEmergencyEvent to open the emergency screen and upload audio.
     */
    private var mConversationId: String? = null
    private var mEmergencyEvent: EmergencyEvent? = null
    private var mOnlyRecording = false
    /**
     * Set in onDestroy before stopping an unfinished recording, so onRecordFinished deletes the
     * file instead of opening EmergencyActivity.
     */
    private var mRemoveFile = false
    private lateinit var mAudioRecordManager: AudioRecordManager
    /**
     * Maps the tapped menu item to an invite-type string. Any other item returns false and leaves
     * mInviteType untouched.
     */
    private val mCallGroupClickListener: PopupMenu.OnMenuItemClickListener = object : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            // onPause compares the pick with the last persisted group; old is updated only there.
            mInviteType = when (item.itemId) {
                R.id.menu_all -> "all"
                R.id.menu_contacts -> "contacts"
                R.id.menu_trustees -> "trusts"
                else -> return false
            }
            updateCallGroupValue()
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so a recreated dialog reads its flags and ids from what
        // onSaveInstanceState wrote.
        val bundle = savedInstanceState ?: requireArguments()
        mDismissAsSoonAsPossible = bundle.getBoolean(EXTRA_0)
        val ids = bundle.getStringArray(EXTRA_1)
        if (ids != null) mUserIds = ids
        if (bundle.containsKey(EXTRA_4)) {
            mOnlyRecording = bundle.getBoolean(EXTRA_4)
            // EXTRA_5 is read with !!, so any caller that sets EXTRA_4 must pass a non-null
            // category.
            mCategory = bundle.getString(EXTRA_5)!!
        }
        mAudioRecordManager = AudioRecordManager(requireContext(), this)
        // Checked this early so a dialog recreated after its recording already finished closes at
        // once.
        dismissAsSoonAsPossible()
        mVibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // On first creation, the profile default is used, falling back to "all" when it is null or
        // empty. Old equals new, so onPause persists nothing until the user changes the group.
        if (savedInstanceState == null) {
            mInviteType = profile.user.defaultInviteType
            if (TextUtils.isEmpty(mInviteType)) mInviteType = "all"
            mOldInviteType = mInviteType
        } else {
            // Both values are restored so that a change not yet persisted is still saved on the
            // next onPause.
            mInviteType = savedInstanceState.getString(EXTRA_2)
            mOldInviteType = savedInstanceState.getString(EXTRA_3)
        }
    }

    override val isFullScreen: Boolean
        get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_call_help, container, false)
    }

    /**
     * Handles three outcomes. On success with an event, it stores the event and starts the
     * recording countdown. On success with null, it reports no location. On error, it shows the
     * API message. The last two both move from the wait layout back to the category layout and
     * re-enable close. Toasts come before the isBinded checks, so the user is informed even after
     * the view is gone.
     */
    private fun handleCreateResult(result: Result<EmergencyEvent?>) {
        if (result is Result.Success) {
            val emergencyEvent = result.data
            if (emergencyEvent == null) {
                ToastController.getInstance(context).showToast(R.string.d_message_no_location)
                if (!isBinded) return
                show(
                    binding.layoutWait,
                    binding.layoutEmergency
                )
                binding.btnClose.isEnabled = true
                binding.btnClose.animate().alpha(1f).start()
            } else {
                mConversationId = emergencyEvent.conversationId
                mEmergencyEvent = emergencyEvent

                if (!isBinded) return
                // The recording layout replaces the wait layout only when RECORD_AUDIO is granted.
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                } else {
                    show(
                        binding.layoutWait,
                        binding.layoutRecording
                    )
                }
                mAudioRecordManager.startRecording()
                // Runs for RECORDING_TIME and ticks every 200 ms. onFinish stops the recorder,
                // which leads to onRecordFinished.
                mRecordingTimer = object : CountDownTimer(RECORDING_TIME, 200) {

                    override fun onTick(millisUntilFinished: Long) {
                        // Rounds up to whole seconds: 10000 ms gives 10, 9201 gives 10, 8999 gives
                        // 9 and 1 gives 1, so the label counts 10 down to 1.
                        val time = (millisUntilFinished + 999) / 1000
                        // The tag holds the last shown second, so the text is rewritten only when
                        // the second changes rather than on every 200 ms tick.
                        if (binding.tvRecording.tag == null || binding.tvRecording.tag != time) {
                            binding.tvRecording.text =
                                getString(R.string.format_Recording_d, time)
                            binding.tvRecording.tag = time
                        }
                    }

                    override fun onFinish() {
                        mRecordingTimer = null
                        mAudioRecordManager.stopRecording()
                    }
                }
                mRecordingTimer?.start()
            }
        } else {
            ToastController.getInstance(context).showToast(
                ApiException.getMessage((result as Result.Error).exception)
            )
            if (!isBinded) return
            show(binding.layoutWait, binding.layoutEmergency)
            binding.btnClose.isEnabled = true
            binding.btnClose.animate().alpha(1f).start()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This local shadows the property until bindItems stores it. Afterwards, this.binding is
        // used.
        val binding = DialogCallHelpBinding.bind(view)
        bindItems(binding)
        this.binding.progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        // Builds the large, centred, bold 60sp labels that the switcher alternates between for the
        // countdown digits.
        this.binding.textSwitcher.setFactory {
            val textView = TextView(requireContext())
            textView.gravity = Gravity.CENTER
            textView.setTypeface(null, Typeface.BOLD)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60f)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_cloud))
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            textView.layoutParams = layoutParams
            textView
        }
        this.binding.textSwitcher.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.switcher_in)
        this.binding.textSwitcher.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.switcher_out)
        // The tag is the countdown's last-shown-second cache. 0L is its starting value before any
        // tick.
        this.binding.textSwitcher.tag = 0L
        this.binding.textSwitcher.setText(getString(R.string.format_Recording_d, 10))
        this.binding.textSwitcher.tag = 0L
        // The recorder feeds its buffers to the equalizer view. The cast throws ClassCastException
        // if that view does not implement the listener.
        mAudioRecordManager.setBufferListener(this.binding.equalizer as RecordMP3.OnRecorderBufferListener)
        // Every registered view routes to onClick, which dispatches on the view id.
        Utils.registerOnClick(
            this,
            this.binding.btnClose,
            this.binding.tvSkipTimer,
            this.binding.tvCallGroup
        )
        Utils.registerOnClick(
            view,
            this,
            R.id.btn_medical,
            R.id.btn_police,
            R.id.btn_fire,
            R.id.tv_assistance,
            R.id.tv_skip_recording
        )
        Utils.registerOnClick(
            view, this, R.id.btn_violence1,
            R.id.btn_training1, R.id.btn_emergency1
        )
        // Repeated now that the view exists, in case the flag was restored as true.
        dismissAsSoonAsPossible()
        updateCallGroupValue()

        // Both branches show layoutBtns2, but only the allania branch hides the types switched
        // off in Constants.
        if (mUserIds.isNotEmpty()) {
            // To musketeers
            binding.layoutBtns1.visibility = View.INVISIBLE
            binding.layoutBtns2.visibility = View.VISIBLE
            // Only the musketeer path filters buttons here. The community path shows every button
            // in layoutBtns2.
            showAndHideTypesOfEmergencies()
            binding.backgroundGradient.setBackgroundResource(R.drawable.gradient_app)
            binding.imageSiren.visibility = View.INVISIBLE
        } else {
            // To community
            binding.layoutBtns1.visibility = View.INVISIBLE
            binding.layoutBtns2.visibility = View.VISIBLE
            binding.backgroundGradient.setBackgroundResource(R.drawable.gradient_app_emergency)
            binding.imageSiren.visibility = View.VISIBLE
        }
        // Only-recording mode hides every picker and the title, goes straight to the wait layout
        // and creates the event with the category from the arguments.
        if (mOnlyRecording) {
            binding.layoutBtns1.visibility = View.INVISIBLE
            binding.layoutBtns2.visibility = View.INVISIBLE
            binding.imageSiren.visibility = View.INVISIBLE
            binding.tvTitle.visibility = View.INVISIBLE
            show(
                binding.layoutTimer,
                binding.layoutWait
            )
            // Close stays disabled while the create request is pending, and onBackPressed checks
            // the same flag.
            binding.btnClose.isEnabled = false
            binding.btnClose.animate().alpha(0f).start()
            // MainScope is not tied to this fragment's lifecycle, so handleCreateResult may run
            // after the view is released, which is why it checks isBinded.
            MainScope().launch {
                val createResult = createEmergencyUseCase.invoke(
                    mType,
                    mCategory,
                    mUserIds
                )
                handleCreateResult(createResult)
            }
        }
        val record = arrayOf(Manifest.permission.RECORD_AUDIO)
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                requireContext(),
                record[0]
            )
        ) {
            // Request code 1. Whether permission is granted also decides, in handleCreateResult,
            // whether the recording layout appears.
            requestPermissions(record, 1)
        }
    }

    /**
     * Hides the types switched off in Constants, including the two spacers, using GONE so the
     * remaining buttons reflow. It is called from the musketeer path and btn_emergency1.
     */
    private fun showAndHideTypesOfEmergencies() {
        val binding = binding
        if (!Constants.USE_MEDICAL) {
            binding.layoutBtns2.findViewById<View>(R.id.btn_medical).visibility = View.GONE
        }
        if (!Constants.USE_POLICE) {
            binding.layoutBtns2.findViewById<View>(R.id.btn_police).visibility = View.GONE
        }
        if (!Constants.USE_FIRE) {
            binding.layoutBtns2.findViewById<View>(R.id.btn_fire).visibility = View.GONE
        }
        if (!Constants.USE_SPACE_1) {
            binding.layoutBtns2.findViewById<View>(R.id.space_1).visibility = View.GONE
        }
        if (!Constants.USE_SPACE_2) {
            binding.layoutBtns2.findViewById<View>(R.id.space_2).visibility = View.GONE
        }
        if (!Constants.USE_ASSISTANCE) {
            binding.layoutBtns2.findViewById<View>(R.id.tv_assistance).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets a dismissal flagged while away, such as after onRecordFinished starts
        // EmergencyActivity, close the dialog on return.
        dismissAsSoonAsPossible()
    }

    override fun onResume() {
        super.onResume()
        dismissAsSoonAsPossible()
    }

    override fun onPause() {
        super.onPause()
        // The user object already holds the new type (set in updateCallGroupValue). mOldInviteType
        // is updated before launching, so repeated pauses do not resend.
        if (mOldInviteType != mInviteType) {
            mOldInviteType = mInviteType
            lifecycleScope.launch {
                val user = profile.user
                userRepository.updateSettings(user)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_0, mDismissAsSoonAsPossible)
        outState.putStringArray(EXTRA_1, mUserIds)
        outState.putString(EXTRA_2, mInviteType)
        outState.putString(EXTRA_3, mOldInviteType)
    }

    /**
     * mRemoveFile must be set before stopRecording so that onRecordFinished, on receiving the
     * file, deletes it. Both timers are cancelled so no tick touches released views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mAudioRecordManager.isRecording) {
            mRemoveFile = true
            mAudioRecordManager.stopRecording()
        }
        if (mRecordingTimer != null) {
            mRecordingTimer!!.cancel()
            mRecordingTimer = null
        }
        if (mEmergencyTimer != null) {
            mEmergencyTimer!!.cancel()
            mEmergencyTimer = null
        }
        destroyItems()
    }

    override fun onBackPressed() {
        // Back is ignored while close is disabled, that is, while a create request is pending.
        if (!binding.btnClose.isEnabled) return
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        val mTotal = mUserIds.size
        val activity = activity as MainActivity?
        val mCommunity = activity?.communities

        val id = v.id
        if (id == R.id.btn_close) {
            // Cancelling first keeps the countdown from reaching zero and firing skip-timer after
            // dismissal.
            if (mEmergencyTimer != null) {
                mEmergencyTimer!!.cancel()
                mEmergencyTimer = null
            }
            dismiss()
        } else if (id == R.id.btn_emergency1) {
            binding.layoutBtns1.visibility = View.INVISIBLE
            binding.layoutBtns2.visibility = View.VISIBLE
            showAndHideTypesOfEmergencies()
        } else if (id == R.id.btn_fire || id == R.id.btn_medical || id == R.id.btn_police || id == R.id.btn_violence1 || id == R.id.tv_assistance) {
            when (v.id) {
                R.id.btn_fire -> {
                    mType = "emergency"
                    mCategory = "fire"
                }
                R.id.btn_medical -> {
                    mType = "emergency"
                    mCategory = "medical"
                }
                R.id.btn_police -> {
                    mType = "emergency"
                    mCategory = "police"
                }
                R.id.btn_violence1 -> {
                    mType = "emergency"
                    mCategory = "violence"
                }
                R.id.tv_assistance -> {
                    mType = "assistance"
                    mCategory = "unknown"
                }
                else -> {
                    throw IllegalStateException()
                }
            }
            show(
                binding.layoutEmergency,
                binding.layoutTimer
            )
            // Runs 6000 ms with 200 ms ticks and truncates to whole seconds: 5800 ms gives 5 and
            // 999 ms gives 0.
            mEmergencyTimer = object : CountDownTimer(6000, 200) {

                override fun onTick(millisUntilFinished: Long) {
                    var time = millisUntilFinished
                    time /= 1000
                    if (binding.textSwitcher.tag == null || binding.textSwitcher.tag != time) {
                        binding.textSwitcher.setText(time.toString())
                        binding.textSwitcher.tag = time
                        val vibrateTime: Long
                        // At 0, it sends through the skip-timer handler with a long 1000 ms
                        // vibration. Other seconds vibrate 100 ms. The isEnabled check stops a
                        // second send, because skip disables close.
                        if (time == 0L && binding.btnClose.isEnabled) {
                            binding.tvSkipTimer.callOnClick()
                            vibrateTime = 1000
                        } else {
                            vibrateTime = 100
                        }
                        mVibrator!!.vibrate(vibrateTime)
                    }
                }

                override fun onFinish() {
                    mEmergencyTimer = null
                }
            }
            mEmergencyTimer?.start()
        } else if (id == R.id.btn_training1) {
            // The dialog is dismissed before the training screen is launched.
            dismiss()
            // The dialog is dismissed first; the host activity receives the result under request
            // code ContainerActivity.CODE.
            requireActivity().startActivityForResult(
                ContainerActivity.newIntent(
                    requireActivity(),
                    true,
                    TrainingFragment::class.java,
                    null
                ), ContainerActivity.CODE
            )
            requireActivity().overridePendingTransition(
                R.anim.start_enter,
                R.anim.start_exit
            )
        } else if (id == R.id.tv_call_group) {
            // The popup reports the pick through mCallGroupClickListener, which updates the label
            // and the profile.
            val popup = Utils.newPopupMenu(requireContext(), v)
            popup.inflate(R.menu.popup_call_group)
            popup.setOnMenuItemClickListener(mCallGroupClickListener)
            popup.show()
        } else if (id == R.id.tv_skip_recording) {
            // Ends recording early. mRemoveFile is still false, so onRecordFinished proceeds
            // normally.
            if (mRecordingTimer != null) {
                mRecordingTimer!!.cancel()
                mRecordingTimer = null
            }
            mAudioRecordManager.stopRecording()
        } else if (id == R.id.tv_skip_timer) {
            // Also reached by callOnClick when the countdown hits 0. It cancels the countdown,
            // shows the wait layout, locks close and sends the request.
            if (mEmergencyTimer != null) {
                mEmergencyTimer!!.cancel()
                mEmergencyTimer = null
            }
            show(
                binding.layoutTimer,
                binding.layoutWait
            )
            binding.btnClose.isEnabled = false
            binding.btnClose.animate().alpha(0f).start()
            MainScope().launch {
                val createResult = createEmergencyUseCase.invoke(
                    mType,
                    mCategory,
                    mUserIds
                )
                handleCreateResult(createResult)
            }
        }
    }

    /**
     * The first argument is hidden with GONE and the second shown, so argument order decides the
     * transition.
     */
    private fun show(hide: View, show: View) {
        hide.visibility = View.GONE
        show.visibility = View.VISIBLE
    }

    /**
     * When the dialog was destroyed mid-recording, the file is only deleted. Otherwise, it flags
     * dismissal for the next onStart or onResume, opens EmergencyActivity, and uploads the audio
     * when a file and conversation id both exist.
     */
    override fun onRecordFinished(file: File?) {
        if (mRemoveFile) {
            file?.delete()
        } else {
            mDismissAsSoonAsPossible = true
            startActivity(EmergencyActivity.newInstance(requireActivity(), mEmergencyEvent, false))
            if (file != null && mConversationId != null) {
                val extras = Bundle()
                val mTotal = mUserIds.size
                // MainScope lets the upload continue after the dialog is gone.
                MainScope().launch {
                    uploadFileUseCase.invoke(mConversationId!!, ChatMessageType.AUDIO, file)
                }
            }
        }
    }

    /**
     * A one-shot check: the flag is cleared before dismiss so repeated lifecycle calls do not
     * dismiss twice.
     */
    private fun dismissAsSoonAsPossible() {
        if (mDismissAsSoonAsPossible) {
            mDismissAsSoonAsPossible = false
            dismiss()
        }
    }

    /**
     * Unknown invite types return early, leaving both the label and the profile unchanged. Known
     * ones also become the user's default, which onPause later persists.
     */
    private fun updateCallGroupValue() {
        if (mInviteType != null) {
            val resId = when (mInviteType) {
                "all" -> R.string.All_musketeers
                "contacts" -> R.string.Help_contacts
                "trusts" -> R.string.My_Trusted
                else -> return
            }
            binding.tvCallGroup.setText(Html.fromHtml(getString(R.string.format_We_call_s, getString(resId))))
            val inviteType = mInviteType
            if (inviteType != null) {
                val user = profile.user
                user.defaultInviteType = inviteType
            }
        }
    }

    /**
     * These keys are shared by the argument bundle and the saved-state bundle.
     */
    companion object {
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"
        private const val EXTRA_2 = "EXTRA_2"
        private const val EXTRA_3 = "EXTRA_3"
        private const val EXTRA_4 = "EXTRA_4"
        private const val EXTRA_5 = "EXTRA_5"
        /**
         * 10000 ms, which is the 10 seconds shown in the initial switcher text.
         */
        private const val RECORDING_TIME = 10000L

        /**
         * With no ids, the dialog addresses the community; otherwise the listed users.
         */
        @JvmStatic
        fun newInstance(vararg userIds: String?): Call4HelpDialog {
            val args = Bundle(1)
            args.putStringArray(EXTRA_1, userIds)
            val fragment = Call4HelpDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * EXTRA_4 is always written, so onCreate reads the category with !! even when
         * onlyRecording is false. The category must therefore not be null.
         */
        @JvmStatic
        fun newInstance(
            onlyRecording: Boolean,
            category: String?,
            vararg userIds: String?
        ): Call4HelpDialog {
            val args = Bundle(1)
            args.putStringArray(EXTRA_1, userIds)
            args.putBoolean(EXTRA_4, onlyRecording)
            args.putString(EXTRA_5, category)
            val fragment = Call4HelpDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
