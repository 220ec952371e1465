/*
 * Runs the home screen's emergency help request as a chain of MotionLayout states. The help button
 * leads to ask_for_help, a category choice leads to confirm_help with a five-second sweep, and
 * help_on_way asks EmergencyViewModel to create the event. When the created event comes back
 * through its flow, the screen moves to the record state and records up to ten seconds of audio,
 * asking for the microphone permission first if needed. It then opens EmergencyActivity and
 * uploads the file to the event's conversation. Separately, it watches the events list to track
 * open requests, drive the siren blink and a ten-second re-poll, and show the helper, operator and
 * defibrillator counts.
 */
package com.allania.ui.main.home

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.MapsInitializer
import com.allania.R
import com.allania.activity.v4.BrowserActivity
import com.allania.activity.v4.ContainerActivity
import com.allania.databinding.FragmentHomeBinding
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Event
import com.allania.enums.ChatMessageType
import com.allania.interfaces.OnPageSelectedListener
import com.allania.permissions.Permissions
import com.allania.service.CyclicService
import com.allania.type.ActivityCategory
import com.allania.type.EventType
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.defibrillators.DefibrillatorFragment
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.training.TrainingFragment
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.ui.events.EventsViewModel
import com.allania.ui.main.MainActivity
import com.allania.ui.main.profile.view_models.ProfileViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.audio.AudioRecordManager
import com.allania.utility.audio.RecordMP3
import com.allania.utility.controller.LocationController
import com.allania.utility.controller.ToastController
import com.allania.utility.extentions.latestLifecycleFlow
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.extentions.setBackground
import com.allania.utility.extentions.setTextColor
import com.allania.utility.fragment_starter.FragmentStarter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), OnPageSelectedListener,
	AudioRecordManager.OnGetAudioRecordManagerListener, BindItems<FragmentHomeBinding> by BindItemsImpl() {

	companion object {
		@JvmStatic
		fun newInstance(): HomeFragment {
			return HomeFragment()
		}

		/**
		 * Passed as the radius to getAroundDefibrillators in onResume, around the last known
		 * location.
		 */
		const val CIRCLE_BIG_RADIUS = 1000.0
		/**
		 * Length in milliseconds of the announcement recording, so 10000 gives ten seconds; it
		 * also sets the countdown shown on screen.
		 */
		private const val RECORDING_TIME = 10000L
	}

	private lateinit var mainActivity: MainActivity

	@Inject lateinit var permissions: Permissions

	@Inject lateinit var globalAroundHelpers: GlobalAroundHelpers

	private val profileModel: ProfileViewModel by activityViewModels()
	private val emergencyViewModel: EmergencyViewModel by activityViewModels()
	private val accountsModel: AccountsViewModel by activityViewModels()
	internal val eventsViewModel: EventsViewModel by activityViewModels()

	@EventType
	private lateinit var type: String

	@ActivityCategory
	private lateinit var category: String

	/**
	 * True while the current user has an opened event. handleEventsLoadFinish recomputes it, and
	 * handleHelpOnWay sets it before the server answers, so it guards both help entry points.
	 */
	private var hasOneOpen = false

	/**
	 * Counts opened events from every requester in the last loaded list. It is kept between loads
	 * so that an empty list only stops the siren when the previous count was positive.
	 */
	private var numOfOpenEvents = 0

	/**
	 * Re-polls events every ten seconds while open events exist; checkOpenActivities owns it and
	 * onDestroy cancels it.
	 */
	private var timer: CountDownTimer? = null

	/**
	 * Lazy because mainActivity is only assigned in onCreate, and touching the lateinit earlier
	 * would throw.
	 */
	private val fragmentStarter: FragmentStarter by lazy {
		FragmentStarter(mainActivity.supportFragmentManager, mainActivity.fragmentContainer)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		MapsInitializer.initialize(requireContext())
		mainActivity = requireActivity() as MainActivity
		// Created here rather than with the view because onDestroy reads isRecording; passing this
		// as the listener routes the finished file to onRecordFinished.
		audioRecordManager = AudioRecordManager(requireContext(), this)
	}

	override fun onInheritorCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		b: Bundle?,
	): View {
		return inflater.inflate(R.layout.fragment_home, container, false)
	}

	override fun onViewCreated(v: View, b: Bundle?) {
		super.onViewCreated(v, b)
		bindItems(FragmentHomeBinding.bind(v))
		binding.run {
			initPhysicalBtn()
			initEmotionalBtn()
			initViolenceBtn()
			initTitleTextSwitcher()
			setTransitionListener()
			// The equalizer view must implement the buffer listener interface, otherwise this cast
			// throws ClassCastException.
			audioRecordManager.setBufferListener(equalizer as RecordMP3.OnRecorderBufferListener)
			setClickListeners()

			defibrillatorNumber.setOnClickListener {
				fragmentStarter.start(DefibrillatorFragment())
			}
		}
		initStateObservers()
	}

	private fun initStateObservers() {
		// Every successful events result recomputes the open-request state, the siren and the
		// polling.
		latestResultFlow(eventsViewModel.events) {
			handleEventsLoadFinish(it.data)
		}

		latestLifecycleFlow(globalAroundHelpers.changed) {
			// The flow can emit after the binding has been released, hence the isBinded check.
			if(isBinded && it != null) binding.helpersNumber.text = it.total.toString()
		}

		latestResultFlow(
			emergencyViewModel.emergencyEvent,
			onError = { error ->
				error.exception.message?.let { message ->
					ToastController.getInstance(context).showToast(message)
				}
			},
		) {
			// A success with no event is treated as a failure: only a toast is shown and the
			// screen stays in help_on_way.
			if (it.data == null) ToastController.getInstance(context).showToast(R.string.error_wrong_api)
			else {
				// Stored before recording so startEventActivity can hand it to EmergencyActivity.
				currentEvent = it.data
				recordInitialAnnouncing(it.data)
			}
		}

		latestResultFlow(emergencyViewModel.aroundDefibrillators) {
			if(isBinded) it.data?.let { defibrillators ->
				binding.defibrillatorNumber.text = defibrillators.size.toString()
			}
		}

		latestResultFlow(profileModel.operators) {
			if(isBinded) binding.operatorsNumber.text = it.data.size.toString()
		}
	}

	/**
	 * Category buttons call this. The sweep animation's end calls handleHelpOnWay, so the request
	 * confirms itself after five seconds unless helpBtnFrame is tapped sooner; the hasOneOpen
	 * guard stops the second call from creating another event.
	 */
	private fun FragmentHomeBinding.gotoConfirm() {
		helpBtnText.bringToFront()
		root.transitionToState(R.id.confirm_help)
		view.startAnimation(inFromLeftAnimation())
		helpTitle.setText(getString(R.string.we_have_a_team))
	}

	private var currentEvent: EmergencyEvent? = null
	/**
	 * Non-null only while the ten-second countdown runs. Clearing it on skip, finish and destroy
	 * keeps those paths from cancelling or stopping twice.
	 */
	private var recordingTimer: CountDownTimer? = null

	private fun FragmentHomeBinding.setClickListeners() {
		helpBtn.setOnClickListener { handleHelpRequest() }
		helpBtnFrame.setOnClickListener { handleHelpOnWay() }

		simulationBtnFrame.setOnClickListener {
			mainActivity.startActivityForResultWithAnimation(
				ContainerActivity.newIntent(
					requireContext(),
					true,
					TrainingFragment::class.java,
					null
				), ContainerActivity.CODE
			)
			root.transitionToState(R.id.ready)
		}
		tvSkipRecording.setOnClickListener {
			// Cancelling first keeps the countdown's onFinish from calling stopRecording again
			// later.
			recordingTimer?.cancel()
			recordingTimer = null
			audioRecordManager.stopRecording()
		}
	}

	private fun FragmentHomeBinding.initTitleTextSwitcher() {

		helpTitle.apply {
			// The switcher asks the factory for its child views, which start INVISIBLE until
			// setText shows one.
			setFactory {
				TextView(requireActivity()).apply {
					gravity = Gravity.CENTER
					textSize = 24f
					setTextColor(
						resources.getColor(
							R.color.black,
							null
						)
					)
					setTypeface(
						ResourcesCompat.getFont(
							requireContext(),
							R.font.roboto
						),
						Typeface.BOLD
					)
					visibility = View.INVISIBLE
				}
			}
			val `in` = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
			// Both fades last 500 ms, so each setText crossfades the title.
			`in`.duration = 500L
			this.inAnimation = `in`

			val out = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
			out.duration = 500L
			this.outAnimation = out
		}
	}

	private fun FragmentHomeBinding.initViolenceBtn() {
		violenceBtn.run {
			root.setOnClickListener {
				category = "violence"
				gotoConfirm()
			}
			root.setBackground(requireContext(), R.drawable.bg_violence_help_btn)
			image.setImageResource(R.drawable.ic_ribbon)
			title.text = getString(R.string.violence_emergency)
			title.setTextColor(requireContext(), R.color.vbg_progress)
		}
	}

	private fun FragmentHomeBinding.initEmotionalBtn() {
		emotionalBtn.run {
			root.setOnClickListener {
				category = "violence"
				// Emotional support is only offered for numbers with the 598 country code
				if(profile.user.mobile?.startsWith("+598") == true || profile.user.mobile?.startsWith("598") == true)
					BrowserActivity.start(requireContext(), "https://support.example/apoyo-emocional/")
				else emotionalNotAvailableDialog()
				// The emotional path returns to ready whichever branch runs and never creates an
				// event.
				binding.root.transitionToState(R.id.ready)
			}
			root.setBackground(requireContext(), R.drawable.bg_emotional_help_btn)
			image.setImageResource(R.drawable.ic_hand_holding_heart)
			title.text = getString(R.string.STR_NO_EMOTIONAL_SUPPORT_TITLE)
			title.setTextColor(requireContext(), R.color.emotional_progress)
		}
	}

	/**
	 * The OK button has a null listener, so it only dismisses the dialog.
	 */
	private fun emotionalNotAvailableDialog() = Utils.newAlertDialogBuilder(requireContext())
		.setTitle(R.string.STR_NO_EMOTIONAL_SUPPORT_TITLE)
		.setMessage(R.string.STR_NO_EMOTIONAL_SUPPORT_DESCRIPTION)
		.setPositiveButton(R.string.d_button_ok, null).show()

	private fun FragmentHomeBinding.initPhysicalBtn() {
		physicalBtn.root.setOnClickListener {
			category = "medical"
			gotoConfirm()
		}
	}

	private fun FragmentHomeBinding.setTransitionListener() {
		root.setTransitionListener(object : MotionLayout.TransitionListener {
			override fun onTransitionStarted(
				motionLayout: MotionLayout?,
				startId: Int,
				endId: Int,
			) {
			}

			override fun onTransitionChange(
				motionLayout: MotionLayout?,
				startId: Int,
				endId: Int,
				progress: Float,
			) {
				// The title resets only when a transition into ready reaches its exact end, so
				// partial progress leaves it unchanged.
				if (endId == R.id.ready && progress == 1f) {
					helpTitle.setText(getString(R.string.help_kind))
				}
			}

			override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

			override fun onTransitionTrigger(
				motionLayout: MotionLayout?,
				triggerId: Int,
				positive: Boolean,
				progress: Float,
			) {
			}
		})
	}

	private fun recordInitialAnnouncing(event: EmergencyEvent) {
		// Kept for the upload in onRecordFinished, which runs after the recording ends.
		conversationId = event.conversationId
		binding.root.transitionToState(R.id.record)
		// If permission is missing, the launcher result either records or skips straight to
		// EmergencyActivity without audio.
		if (permissions.hasRecordPermission) record10Seconds()
		else requestRecordPermission.launch(Manifest.permission.RECORD_AUDIO)
	}


	private var conversationId: String? = null

	private fun record10Seconds() {
		audioRecordManager.startRecording()
		object : CountDownTimer(RECORDING_TIME, 200) {
			override fun onTick(millisUntilFinished: Long) {
				// Rounds up to whole seconds: 9800 ms gives (9800+999)/1000 = 10, and 9000 ms
				// gives 9. With ticks every 200 ms, the tag keeps the last shown value so the text
				// changes once per second.
				val seconds = (millisUntilFinished + 999) / 1000
				if (binding.tvRecording.tag != seconds) {
					binding.tvRecording.text = getString(R.string.format_Recording_d, seconds)
					binding.tvRecording.tag = seconds
				}
			}

			// Runs after the full ten seconds, when nobody skipped.
			override fun onFinish() {
				recordingTimer = null
				audioRecordManager.stopRecording()
			}
		}.run {
			start()
			recordingTimer = this
		}
	}

	override fun onRecordFinished(record: File?) {
		// removeFile is set only by onDestroy, so a recording cut short by destruction is deleted
		// and nothing else happens. Otherwise EmergencyActivity opens even with no file, and the
		// upload needs both a file and a conversation id.
		if (removeFile) record?.delete()
		else {
			startEventActivity()
			if (record != null && conversationId != null)
				emergencyViewModel.uploadFile(conversationId!!, ChatMessageType.AUDIO, record)
		}
	}

	private fun startEventActivity() {
		binding.root.transitionToState(R.id.ready)
		mainActivity.startActivity(
			EmergencyActivity.newInstance(
				mainActivity,
				currentEvent,
				false
			)
		)
	}


	/**
	 * Registered in a property initializer, so it exists before the fragment is created, as the
	 * Activity Result API requires.
	 */
	private val requestRecordPermission = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { permission ->
		if (permission) record10Seconds()
		else startEventActivity()
	}

	private fun handleHelpRequest() {
		if (hasOneOpen) {
			Utils.newAlertDialogBuilder(requireContext())
				.setTitle(R.string.STR_EVENT_ONE_OPEN)
				.setMessage(R.string.STR_EVENT_ONE_OPEN_DETAILED)
				.setPositiveButton(R.string.d_button_Accept, null)
				.show()
		} else {
			binding.helpTitle.setText(getString(R.string.help_kind))
			// Any gender other than "female", including null, goes to the ask_for_help state.
			if (profile.user.gender != "female")
				binding.root.transitionToState(R.id.ask_for_help)
			else binding.root.transitionToState(R.id.ask_for_help_female)
		}
	}

	private fun inFromLeftAnimation(): Animation {
		// Slides horizontally from one parent width to the left into place, with no vertical
		// movement.
		val inFromLeft: Animation = TranslateAnimation(
			TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
			TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f
		)
		binding.view.setBackgroundColor(
			resources.getColor(
				R.color.help_btn_red_progress,
				null
			)
		)
		// Five seconds with an accelerating interpolator, so the red bar speeds up toward the end.
		inFromLeft.duration = 5000
		inFromLeft.interpolator = AccelerateInterpolator()
		inFromLeft.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation?) {}
			override fun onAnimationEnd(animation: Animation?) {
				// Reaching the end confirms the request automatically.
				handleHelpOnWay()
			}

			override fun onAnimationRepeat(animation: Animation?) {}
		})
		return inFromLeft
	}

	private fun handleHelpOnWay() {
		if (hasOneOpen) return
		type = "emergency"
		hasOneOpen = true
		// Set before the server responds so repeated triggers cannot create a second event; the
		// next events load recomputes both flags.
		mainActivity.hasOneOpen = true
		binding.apply {
			root.transitionToState(R.id.help_on_way)
			helpTitle.setText(getString(R.string.Help_on_way))
		}
		emergencyViewModel.createEvent(type, category)
	}

	override fun onStart() {
		super.onStart()
		binding.ripple.startRippleAnimation()
		profileModel.getOperators()
		// One-shot three-second timer: its only effect is onFinish stopping the ripple, if the
		// view still exists.
		object : CountDownTimer(3000L, 3000L) {
			override fun onTick(millisUntilFinished: Long) {}
			override fun onFinish() {
				if(isBinded) binding.ripple.stopRippleAnimation()
			}
		}.start()
	}

	override fun onResume() {
		super.onResume()

		profileModel.getAroundCounter()
		// Operators are refetched here only when accounts have services; onStart fetches them
		// unconditionally.
		if (accountsModel.services.isNotEmpty()) profileModel.getOperators()
		LocationController.getLastLatLng()?.let {
			// Runs only when a last location is known; note that longitude is passed before
			// latitude.
			emergencyViewModel.getAroundDefibrillators(it.longitude, it.latitude, CIRCLE_BIG_RADIUS)
		}
		// Periodic around-count updates are on only while the fragment is resumed; onPause turns
		// them off.
		CyclicService.make(requireContext(), CyclicService.CyclicServiceOperation.UPDATE_COUNT_AROUND, true)
	}

	override fun onPause() {
		super.onPause()
		CyclicService.make(requireContext(), CyclicService.CyclicServiceOperation.UPDATE_COUNT_AROUND, false)
	}

	private lateinit var audioRecordManager: AudioRecordManager
	private var removeFile = false
	override fun onDestroy() {
		super.onDestroy()
		// Marks the file for deletion before stopping, so onRecordFinished discards it instead of
		// opening EmergencyActivity.
		if (audioRecordManager.isRecording) {
			removeFile = true
			audioRecordManager.stopRecording()
		}
		recordingTimer?.cancel()
		recordingTimer = null
		timer?.cancel()
		timer = null
	}

	override fun onCleanUp() {
		destroyItems()
	}

	/**
	 * Example: [opened by me, opened by someone else, closed] gives hasOneOpen true, a count of 2,
	 * the siren on and polling. An empty list after a count of 2 resets the count to 0 and stops
	 * the siren but leaves the poll timer alone. An empty list after 0 only reports 0.
	 */
	private fun handleEventsLoadFinish(events: List<Event>) {
		hasOneOpen = false
		val hasEvents = events.isNotEmpty()
		if (hasEvents) {
			numOfOpenEvents = 0
			val currentUserId = profile.user.userId
			for (event in events) {
				val isOpened = "opened" == event.activityStatus
				if (currentUserId == event.requesterUserId && isOpened)
					hasOneOpen = true

				if (isOpened)
					++numOfOpenEvents
			}
			mainActivity.hasOneOpen = hasOneOpen
			if (numOfOpenEvents > 0) mainActivity.startSirenBlink() else mainActivity.stopSirenBlink()
			checkOpenActivities(numOfOpenEvents)
		} else if (numOfOpenEvents > 0) {
			numOfOpenEvents = 0
			mainActivity.hasOneOpen = false
			mainActivity.stopSirenBlink()
		}
		mainActivity.setOngoingActivities(numOfOpenEvents)
	}

	private fun checkOpenActivities(numOfOpen: Int) {
		if (numOfOpen > 0) {
			if (timer == null) {
				timer = object : CountDownTimer(10000, 10000) {
					override fun onFinish() {
						if (numOfOpen > 0)
							// The result returns through handleEventsLoadFinish, which calls this
							// again, so polling repeats while open events remain.
							eventsViewModel.getEvents(profile.user, 5)
					}

					override fun onTick(millisUntilFinished: Long) {}
				}
				timer!!.start()
			} else timer!!.start()
		} else if (timer != null) {
			// Polling stops once a load finds no opened events.
			timer!!.cancel()
			timer = null
		}
	}

	override fun onPageSelected(position: Int, currentPosition: Boolean) {
		// Switching pages resets the help flow to ready unless it is already there.
		if(binding.root.currentState != R.id.ready) binding.root.transitionToState(R.id.ready)
	}
}
