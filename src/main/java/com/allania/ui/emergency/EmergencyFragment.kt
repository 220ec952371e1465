/*
 * Drives the screen for one active emergency event, for either the user who raised it or a
 * responder. State comes from settings.currentEmergency plus the event and responder caches:
 * onViewCreated loads it into currentEvent, and broadcasts, view-model results and onStart all
 * lead back to updateCurrentEvent. That method refreshes the map fragment owned by
 * EmergencyActivity and the message view. Incoming chat and status messages appear in a top ticker
 * popup, with overflow queued in chatMessages and shown one at a time as each ticker closes.
 * Resolve and leave actions go through the view model, and a success on its event stream closes
 * the host activity.
 */
package com.allania.ui.emergency

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.api.ApiException
import com.allania.application.Constants
import com.allania.databinding.FragmentEmergencyBinding
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Responder
import com.allania.dialog.old.RecorderDialog
import com.allania.dialog.v4.ImageDialog
import com.allania.domain.Country911
import com.allania.domain.event.ChatMessage
import com.allania.enums.ChatMessageType
import com.allania.enums.EmergencyStatus
import com.allania.enums.EventType
import com.allania.enums.ResolveCode
import com.allania.network.websocket.WebSocket
import com.allania.network.websocket.WebSocketMessages
import com.allania.notifications.FCMService
import com.allania.popup.TopTickerPopup
import com.allania.service.CyclicService
import com.allania.ui.emergency.chat.ChatFragment
import com.allania.ui.emergency.invite.InviteOtherFragment
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.UnreadMessagesCenter
import com.allania.utility.Utils
import com.allania.utility.caching.EmergencyEventCache
import com.allania.utility.caching.EmergencyResponderCache
import com.allania.utility.controller.LocationController
import com.allania.utility.controller.MapTypeController
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.helper.FontHelper
import com.allania.view.BadgeSimpleView

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hilt entry point; binding comes from bindItems in onViewCreated, and destroyItems is called in
 * onDestroyView, so view work belongs between those two calls.
 */
@AndroidEntryPoint
class EmergencyFragment : Hilt_EmergencyFragment(), View.OnClickListener, TopTickerPopup.OnTopTickerListener,
    BindItems<FragmentEmergencyBinding> by BindItemsImpl() {

    companion object {
        /**
         * Bundle keys: EXTRA_EVENT holds the event as JSON from EmergencyEvent.toJson, and the
         * other two carry country911 and eventRequester across recreation.
         */
        private const val EXTRA_EVENT = "EmergencyFragment.EXTRA_EVENT"
        private const val EXTRA_COUNTRY_911 = "EmergencyFragment.EXTRA_COUNTRY_911"
        private const val EXTRA_EVENT_REQUESTER = "EmergencyFragment.EXTRA_EVENT_REQUESTER"
        /**
         * Broadcast action handled by onBroadcastReceive; it is public, so it can be sent from
         * outside this class to refresh the event, responder count and responder markers.
         */
        const val ACTION_EVENT_UPDATE = "EmergencyFragment.ACTION_0"

        /**
         * Keys of the result Intent built by newResultIntent and read in onActivityResult: the
         * first holds the ResolveCode, the second the optional description.
         */
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"

        /**
         * onActivityResult handles the resolve and leave codes the same way, resolving the event
         * with the returned code.
         */
        private const val REQUEST_CODE_RESOLVE = 12
        private const val REQUEST_CODE_LEAVE = 13
        private const val REQUEST_CODE_RECORD_AUDIO = 1

        @JvmStatic
        @JvmOverloads
        fun newInstance(event: EmergencyEvent? = null): EmergencyFragment {
            // With no event the arguments bundle stays empty; Bundle(1) only sizes it for the
            // single optional entry.
            val arguments = Bundle(1)
            if (event != null) {
                arguments.putString(EXTRA_EVENT, EmergencyEvent.toJson(event))
            }
            val fragment = EmergencyFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Builds the result a resolve or leave screen returns; onActivityResult unwraps both the
         * data and the code with !!, so that screen must return this Intent with a non-null code.
         */
        @JvmStatic
        fun newResultIntent(code: ResolveCode, description: String?): Intent {
            return Intent().putExtra(EXTRA_0, code).putExtra(
                EXTRA_1, description
            )
        }
    }

    /**
     * Country used to pick the emergency number; it starts as UNKNOWN_COUNTRY, is replaced by the
     * background lookup or the saved state, and callExtremeNumber falls back to UNKNOWN_COUNTRY
     * whenever it is null.
     */
    var country911: Country911? = null
    /**
     * Queue of ticker messages that arrived while the ticker was busy; onDismiss shows the head
     * after each dismissal, and startChat empties it.
     */
    private val chatMessages = mutableListOf<ChatMessage>()
    /**
     * Set in onViewCreated only when settings hold a current emergency; onPause and
     * updateCurrentEvent check isInitialized because the activity may be finished before that.
     */
    private lateinit var currentEvent: EmergencyEvent
    private var eventRequester = false // current user - is requester of the event
    /**
     * Set once the end-of-emergency ticker has been raised, so showAlertEndEmergency fires at most
     * once per fragment instance.
     */
    private var notificationEventClosed = false
    private val emergencyViewModel: EmergencyViewModel by activityViewModels()
    /**
     * True from onViewCreated until the next onStart, so the first onStart after view creation
     * skips updateCurrentEvent, since the view was just filled from the current event.
     */
    private var afterCreateView: Boolean = false
    private lateinit var topTickerPopup: TopTickerPopup
    private lateinit var mapFragment: MapFragment
    private lateinit var bvChatMessages: BadgeSimpleView
    /**
     * Leave-confirmation dialog from exitEmergency, kept so onDismissTicker can close it when the
     * emergency ends or the user leaves.
     */
    private var exitEmergencyDialog: AlertDialog? = null

    /**
     * Obtained in onCreate; used only to tell the conversation about an emergency call before
     * dialling.
     */
    private lateinit var webSocket: WebSocket
    private lateinit var socketMessages: WebSocketMessages

    init {
        country911 = Country911.UNKNOWN_COUNTRY
    }

    /**
     * Each action added here has its own branch in onBroadcastReceive.
     */
    override val intentFilter: IntentFilter
        get() {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.allania.ACTION_ON_CREATE_MESSAGE")
            intentFilter.addAction("com.allania.ACTION_ON_CHANGE_EMERGENCY_STATUS")
            intentFilter.addAction("com.allania.CHANGE_EMERGENCY_INVITE_STATUS")
            intentFilter.addAction("com.allania.application.ACTION_LOCATION_CHANGE")
            intentFilter.addAction(ACTION_EVENT_UPDATE)
            return intentFilter
        }

    override fun onBroadcastReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.allania.ACTION_ON_CREATE_MESSAGE" -> {
                val message = intent.getSerializableExtra("EXTRA_CREATE_MESSAGE") as ChatMessage?
                val shown: Boolean = showTopTicker(message ?: return)
                val conversationId: String = currentEvent.conversationId
                // The badge rises only when showTopTicker showed or queued the message and either
                // the event has no conversation id or the message belongs to this conversation. A
                // message for another conversation still reaches the ticker but leaves the count
                // unchanged.
                if (shown && (TextUtils.isEmpty(conversationId) || conversationId == message.conversationId)) {
                    bvChatMessages.increment()
                }
            }
            "com.allania.ACTION_ON_CHANGE_EMERGENCY_STATUS" -> {
                // If the stored current emergency is still this event, refresh it; otherwise the
                // emergency was replaced or cleared, and the host is sent back.
                val currentEmergency: EmergencyEvent? = settings.currentEmergency
                if (currentEmergency != null && currentEmergency.id == currentEvent.id) {
                    updateCurrentEvent()
                } else {
                    // Back is only triggered when the fragment's context is an Activity; when it
                    // is not, as when the fragment is detached and context is null, nothing
                    // happens.
                    val fragmentContext = this.context
                    if (fragmentContext is Activity) {
                        fragmentContext.onBackPressed()
                    }
                }
            }
            "com.allania.CHANGE_EMERGENCY_INVITE_STATUS" -> {
                val event: EmergencyEvent? = settings.currentEmergency
                if (event != null) {
                    // One builder is reused for every responder; Utils.clear empties it before
                    // each message, which reads as the responder name, a space and the localized
                    // status title.
                    val builder = StringBuilder()
                    // A ticker is raised for every entry in latestResponders; those that cannot
                    // show at once are queued by showTopTicker.
                    for (responder in event.latestResponders) {
                        val message = ChatMessage()
                        message.eventType = EventType.CHANGE_EMERGENCY_INVITE_STATUS
                        message.sender = responder.responder.userId
                        message.type = ChatMessageType.SYSTEM
                        Utils.clear(builder)
                        builder.append(responder.responder.name)
                        builder.append(' ')
                        builder.append(getString(responder.status.titleResId))
                        message.message = builder.toString()
                        showTopTicker(message)
                    }
                }
                // Count and map markers are read from settings even when no current emergency
                // exists, in which case null is passed.
                binding.efMessageView.setRespondersCount(settings.currentEmergency?.responders)
                mapFragment.setRespondersLocation(settings.currentEmergency?.responders)
            }
            "com.allania.application.ACTION_LOCATION_CHANGE" -> {
                if (!eventRequester) {
                    // only responders show their range to the emergency
                    binding.efMessageView.updateRange(currentEvent)
                }
            }
            ACTION_EVENT_UPDATE -> {
                // Refreshing first writes the cached event, with its responders attached, back to
                // settings before the count and markers read it.
                updateCurrentEvent()
                binding.efMessageView.setRespondersCount(settings.currentEmergency?.responders)
                mapFragment.setRespondersLocation(settings.currentEmergency?.responders)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topTickerPopup = TopTickerPopup(baseActivity, this)
        webSocket = WebSocket.getInstance(baseActivity)
        socketMessages = WebSocketMessages
        // Called here rather than in onViewCreated, so the result subscriptions are set up once
        // per fragment instance.
        waitForResults()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_emergency, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindItems(FragmentEmergencyBinding.bind(view))
        // Turns on the service's event polling; onDestroyView turns it off again, as does a
        // success on the event stream in waitForResults.
        CyclicService.make(requireActivity(), CyclicService.CyclicServiceOperation.UPDATE_EVENT, true)
        val event: EmergencyEvent? = settings.currentEmergency
        // Without a current emergency there is nothing to show, so the host activity is finished
        // and the rest of the setup, including currentEvent, is skipped.
        if (event == null) {
            if (savedInstanceState == null) {
                arguments
            }
            requireActivity().finish()
            return
        }
        // Responders come from the responder cache, not from settings, and are attached before the
        // event becomes currentEvent.
        val responders: List<Responder> = EmergencyResponderCache.getInstance().findResponders(event.id)
        event.responders = responders
        currentEvent = event
        // Marks the conversation as having no unread message through Constants.execute; onPause
        // does the same on every pause.
        Constants.execute(true) {
            UnreadMessagesCenter.getInstance().conversationHasUnreadMessage(currentEvent.conversationId, false)
        }
        afterCreateView = true
        // After recreation the country and role come from the saved bundle, so no new country
        // lookup runs.
        if (savedInstanceState != null) {
            country911 = savedInstanceState.getSerializable(EXTRA_COUNTRY_911) as Country911
            eventRequester = savedInstanceState.getBoolean(EXTRA_EVENT_REQUESTER)
        } else {
            // look up the country for emergency numbers in the background
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                // The callback writes country911 later; the button label set below is computed
                // once from the value held at that point, while the call click recomputes the
                // number on every tap.
                LocationController.getCountryAddress {
                    country911 = settings.findCountry911(it)
                }
            }
            eventRequester = settings.currentUserIsEventRequester()
        }
        // Badge for the action bar; onCreateOptionsMenu installs it as the custom view, and its
        // clicks come to onClick.
        bvChatMessages = BadgeSimpleView(baseActivity, true, R.drawable.ic_chat)
        binding.efMessageView.showWithData(currentEvent)
        binding.efExtremeCall.text = callExtremeNumber
        binding.efEmergencyButton.setOnClickListener(this)
        // Requesters see Resolve and may call the emergency number outside drills; responders see
        // Leave and can tap the message view to show the emergency on the map.
        if (eventRequester) {
            binding.efEmergencyStatus.setText(R.string.resolve)
            binding.efExtremeCall.isEnabled = !currentEvent.drillMode
        } else {
            binding.efEmergencyStatus.setText(R.string.leave)

            // for responders
            binding.efMessageView.setOnClickListener(this)
        }
        // Drill mode overrides the role: the emergency button turns green and the call button is
        // disabled for everyone.
        if(currentEvent.drillMode) {
            binding.efEmergencyButton.setBackgroundResource(R.drawable.sel_emergency_green)
            binding.efExtremeCall.isEnabled = false
        } else {
            binding.efEmergencyButton.setBackgroundResource(R.drawable.sel_emergency_create)
        }
        FontHelper.getInstance().setTypeface(binding.efEmergencyStatus)
        FontHelper.getInstance().setTypeface(binding.efExtremeCall)
        binding.efMyLocation.setOnClickListener(this)
        binding.efMic.setOnClickListener(this)
        binding.buttonInvite.setOnClickListener(this)
        binding.buttonFinish.setOnClickListener(this)
        // Finish label rule: Leave for responders and for requesters of a resolved event, Resolve
        // for requesters of an unresolved one; updateCurrentEvent applies the same rule again.
        if (eventRequester) {
            if (EmergencyStatus.RESOLVED == currentEvent.getEmergencyStatus()) {
                binding.buttonFinish.setText(R.string.leave)
            }
        } else {
            binding.buttonFinish.setText(R.string.leave)
        }
        if (eventRequester) {
            if (EmergencyStatus.RESOLVED != currentEvent.getEmergencyStatus()) {
                binding.buttonFinish.setText(R.string.resolve)
            }
        }
        bvChatMessages.setOnClickListener(this)
        // Keeps the chat badge in step with the view model's unread count; a result without data
        // leaves the badge as it is. The request that fills it is sent on the next line.
        latestResultFlow(emergencyViewModel.unreadMessages) {
            val data = it.data
            if (data != null) {
                bvChatMessages.setBadgeCount(data)
            }
        }
        emergencyViewModel.getCountUnreadMessages(currentEvent.conversationId)
        // The map fragment belongs to EmergencyActivity, so this fragment must be hosted there or
        // the cast throws ClassCastException.
        mapFragment = (baseActivity as EmergencyActivity).mapFragment
        mapFragment.activeEvent = currentEvent
        MapTypeController(mapFragment, binding.ivMapType)
        if (!notificationEventClosed) {
            // An event that is no longer open on entry raises the end-of-emergency ticker;
            // view.post defers it to a later main-thread pass, and showTopTicker only shows at
            // once when the badge has a window token, otherwise it queues the message.
            if (currentEvent.getEmergencyStatus() !== EmergencyStatus.OPENED) {
                view.post {
                    showAlertEndEmergency(
                        currentEvent
                    )
                }
            }
        }
        // Events the cache types as "assistance" hide the call button but keep its space, and only
        // other events get its click listener.
        if ("assistance" == EmergencyEventCache.getInstance().getEventType(currentEvent.id)) {
            binding.efExtremeCall.visibility = View.INVISIBLE
        } else {
            binding.efExtremeCall.setOnClickListener(this)
        }
        // Blue status bar in drill mode, orange for a real emergency.
        val statusBarColor = if (currentEvent.drillMode) R.color.blue_new else R.color.orange_new
        Utils.setStatusbarColor(requireActivity().window, requireContext(), statusBarColor)
    }

    override fun onStart() {
        super.onStart()
        // The first start after view creation only clears the flag.
        if (afterCreateView) {
            afterCreateView = false
        } else {
            // update when return from the background to foreground
            updateCurrentEvent()
        }
    }

    override fun onPause() {
        super.onPause()
        // onViewCreated may have finished the activity before setting currentEvent, in which case
        // there is nothing to mark.
        if (!this::currentEvent.isInitialized) {
            return
        }
        Constants.execute(true) {
            UnreadMessagesCenter.getInstance().conversationHasUnreadMessage(currentEvent.conversationId, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the event JSON, the country and the role; onViewCreated restores the country and
        // role from this bundle.
        outState.putString(EXTRA_EVENT, EmergencyEvent.toJson(currentEvent))
        outState.putSerializable(EXTRA_COUNTRY_911, country911)
        outState.putBoolean(EXTRA_EVENT_REQUESTER, eventRequester)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // stop service pooling events
        CyclicService.make(requireActivity(), CyclicService.CyclicServiceOperation.UPDATE_EVENT, false)
        destroyItems()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves the event untouched.
        if (Activity.RESULT_CANCELED == resultCode) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_RESOLVE, REQUEST_CODE_LEAVE -> {
                val code = data!!.getSerializableExtra(EXTRA_0) as ResolveCode?
                val description = data.getStringExtra(EXTRA_1)
                // The screen stays blocked until a result arrives; the onComplete handlers in
                // waitForResults call setBlocking(false).
                setBlocking(true)
                emergencyViewModel.resolveEvent(currentEvent.id, code!!, description)
            }
            else -> {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val actionBar = actionBar
        if (actionBar != null) {
            actionBar.setCustomView(bvChatMessages, EmergencyActivity.AB_LAYOUT_PARAMS)
            // Red action bar for a real emergency, green in drill mode, with the chat badge in
            // place of the title.
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), if (currentEvent.drillMode) R.drawable.bg_green else R.drawable.bg_red))
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setTitle(null)
        }
    }

    /**
     * Menu actions mirror the on-screen buttons: invite opens InviteOtherFragment in
     * ContainerActivity, resolve starts the resolve screen for a result, and leave confirms first,
     * then blocks the screen and leaves through the view model.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
            R.id.menu_invite -> {
                val activity = baseActivity
                if (activity != null) {
                    activity.startActivity(
                        ContainerActivity.newIntent(
                            activity,
                            true,
                            InviteOtherFragment::class.java,
                            InviteOtherFragment.newArguments(currentEvent.id, currentEvent.drillMode)
                        )
                    )
                    activity.overridePendingTransition(R.anim.start_enter, R.anim.start_exit)
                }
                return true
            }
            R.id.menu_resolve -> {
                startActivityForResult(
                    ContainerActivity.newIntent(baseActivity, true, ResolveEventFragment::class.java, null, true),
                    REQUEST_CODE_RESOLVE
                )
                return true
            }
            R.id.menu_leave -> {
                val listener = DialogInterface.OnClickListener { _, _ ->
                    setBlocking(true)
                    emergencyViewModel.leaveEvent(currentEvent.id)
                }
                AlertDialog.Builder(context).setTitle(R.string.Confirm_Action).setMessage(R.string.d_message_Leave_current_emergency)
                    .setPositiveButton(R.string.Yes, listener).setNegativeButton(R.string.b_CANCEL, null).show()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Two result streams: a success on event stops event polling and closes the host activity,
     * while a success on emergencyEvent reloads currentEvent from settings. Errors become toasts,
     * and both streams unblock the screen on completion.
     */
    private fun waitForResults() {
        latestResultFlow(emergencyViewModel.event, onError = {
            val cause = it.exception.cause
            if (cause is ApiException) {
                Utils.showToast(context, cause.toString())
            }
        }, onComplete = {
            setBlocking(false)
        }) {
            CyclicService.make(requireActivity(), CyclicService.CyclicServiceOperation.UPDATE_EVENT, false)
            finishActivity()
        }
        latestResultFlow(emergencyViewModel.emergencyEvent, onError = {
            Utils.showToast(context, ApiException.getMessage(it.exception))
        }, onComplete = {
            setBlocking(false)
        }) {
            // The result value itself is not used; the screen reloads from
            // settings.currentEmergency and rebuilds the options menu, and nothing changes when
            // settings hold no emergency.
            val event = settings.currentEmergency
            if (event != null) {
                currentEvent = event
                updateCurrentEvent()
                val context = context
                if (context is Activity) {
                    context.invalidateOptionsMenu()
                }
            }
        }
    }

    private fun finishActivity() {
        baseActivity.finish()
    }

    /**
     * Number for the event's category in the detected country, falling back to UNKNOWN_COUNTRY
     * while country911 is null; it is recomputed on every read.
     */
    private val callExtremeNumber: String
        get() = (country911 ?: Country911.UNKNOWN_COUNTRY).findNumber911(currentEvent.getCategory())

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ea_avatar -> {
                // The avatar view's tag may carry an image URL; an empty or missing tag falls back
                // to the requester's avatar, and no dialog opens when both are empty.
                var imageUrl: String? = view.tag?.toString()
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = currentEvent.requester.avatar // use avatar of event requester by default
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageDialog.newInstance(imageUrl!!).showDialog(parentFragmentManager)
                }
            }
            R.id.view_badge -> {
                startChat()
            }
            R.id.ll_message_info -> { // responders: show the emergency location on the map
                mapFragment.onEmergencyLocationClick()
            }
            R.id.ef_emergency_button -> {
                onCloseEmergency()
            }
            R.id.ef_extreme_call -> {
                // The conversation is told about the call over the socket before the dialer opens
                // with the current number.
                webSocket.sendMessage(socketMessages.getCreateEmergencyCallString(currentEvent.conversationId))
                Utils.callPhone(baseActivity, callExtremeNumber)
            }
            R.id.ef_mic -> {
                val permission911 = arrayOf(Manifest.permission.RECORD_AUDIO)
                // When the microphone permission is denied only the request is made; otherwise the
                // recorder dialog opens with this fragment passed to it.
                if (ContextCompat.checkSelfPermission(requireContext(),
                        permission911[0]) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(permission911, REQUEST_CODE_RECORD_AUDIO)
                } else {
                    RecorderDialog.newInstance(this).showDialog(parentFragmentManager)
                }
            }
            R.id.ef_my_location -> {
                mapFragment.onMyLocationClick()
            }
            R.id.button_invite -> {
                val arguments = Bundle()
                arguments.putString("eventMode", if (currentEvent.drillMode) "training" else "real_event")
                val activity = baseActivity
                if (activity != null) {
                    activity.startActivity(
                        ContainerActivity.newIntent(
                            activity,
                            true,
                            InviteOtherFragment::class.java,
                            InviteOtherFragment.newArguments(currentEvent.id, currentEvent.drillMode)
                        )
                    )
                    activity.overridePendingTransition(R.anim.start_enter, R.anim.start_exit)
                }
            }
            R.id.button_finish -> {
                // Responders, and requesters of a resolved event, get the leave confirmation;
                // requesters of an open event go to the resolve screen. The two conditions are
                // exact opposites, so one tap takes exactly one path, and unlike the menu path
                // this leave does not block the screen.
                if (!eventRequester || EmergencyStatus.RESOLVED == currentEvent.getEmergencyStatus()) {
                    val listener = DialogInterface.OnClickListener { _, _ ->
                        emergencyViewModel.leaveEvent(currentEvent.id)
                    }
                    AlertDialog.Builder(context).setTitle(R.string.Confirm_Action).setMessage(R.string.d_message_Leave_current_emergency)
                        .setPositiveButton(R.string.Yes, listener).setNegativeButton(R.string.b_CANCEL, null).show()
                }
                if (eventRequester) {
                    if (EmergencyStatus.RESOLVED != currentEvent.getEmergencyStatus()) {
                        startActivityForResult(
                            ContainerActivity.newIntent(baseActivity, true, ResolveEventFragment::class.java, null, true),
                            REQUEST_CODE_RESOLVE
                        )
                    }
                }
            }
        }
    }

    /**
     * Emergency button: requesters resolve with a code through the resolve screen, responders get
     * the leave confirmation dialog.
     */
    private fun onCloseEmergency() {
        if (eventRequester) {
            startActivityForResult(
                ContainerActivity.newIntent(baseActivity, true, ResolveEventFragment::class.java, null, true),
                REQUEST_CODE_RESOLVE
            )
        } else {
            exitEmergency()
        }
    }

    private fun exitEmergency() {
        val builder = AlertDialog.Builder(baseActivity)
        builder.setTitle(R.string.d_title_Exit_confirm)
        builder.setMessage(R.string.d_message_Leave_current_emergency)
        // Negative only forgets the dialog. Positive leaves the event and goes through
        // onDismissTicker, which dismisses the dialog and clears the reference.
        val listener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                setBlocking(true)
                emergencyViewModel.leaveEvent(currentEvent.id)
                onDismissTicker()
            } else {
                exitEmergencyDialog = null
            }
        }
        builder.setNegativeButton(R.string.d_button_resume, listener)
        builder.setPositiveButton(R.string.leave, listener)
        // The reference lets onDismissTicker close the dialog from elsewhere, for example when a
        // responder taps the ticker of a closed emergency.
        exitEmergencyDialog = builder.show()
    }

    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        when (code) {
            R.id.code_audio_capture_dialog -> {
                // The recording is uploaded as an AUDIO message to this event's conversation only
                // when exactly one object arrives; other codes go to the base class.
                if (objects.size == 1) {
                    val conversationId = currentEvent.conversationId
                    val file = objects[0] as File
                    emergencyViewModel.uploadFile(conversationId, ChatMessageType.AUDIO, file)
                }
            }
            else -> super.onObjectsReceive(code, *objects)
        }
    }

    /**
     * Plain system tickers and chat tickers open the chat; a status-change ticker only closes the
     * pending leave dialog, and only for responders whose event is no longer open. Other system
     * event types, such as invite-status messages, do nothing.
     */
    override fun onTopTickerClick(message: ChatMessage) {
        if (message.type === ChatMessageType.SYSTEM) {
            if (message.eventType == null) {
                // simple system message
                startChat()
            } else if (message.eventType === EventType.EMERGENCY_CHANGE_STATUS) {
                run {
                    if (currentEvent.getEmergencyStatus() !== EmergencyStatus.OPENED) {
                        // close emergency
                        if (!eventRequester) {
                            onDismissTicker()
                        }
                    }
                }
            }
        } else {
            // show chat
            startChat()
        }
    }

    /**
     * Opening the chat counts as reading it: queued tickers are dropped, the badge is reset to
     * zero and the conversation's notifications are cancelled before ChatFragment starts.
     */
    private fun startChat() {
        chatMessages.clear()
        bvChatMessages.setBadgeCount(0)
        FCMService.cancelNotificationGroup(currentEvent.conversationId)
        startActivity(ContainerActivity.newIntent(requireContext(), true, ChatFragment::class.java, ChatFragment.args(currentEvent), true))
    }

    /**
     * Takes the oldest queued message and passes it to showTopTicker, so queued messages come out
     * in arrival order while the popup can show them.
     */
    override fun onDismiss() {
        if (chatMessages!!.size > 0) {
            val message = chatMessages!![0]
            chatMessages!!.removeAt(0)
            showTopTicker(message)
        }
    }

    /**
     * Shows the message at once when the popup is idle and the badge has a window token, returning
     * the popup's own answer, with status-change messages flagged to showBelow. Otherwise the
     * message is queued if the popup accepts it: true means shown or queued, false means dropped.
     * Example: two messages arrive together; the first shows, the second is queued and later shown
     * by onDismiss.
     */
    private fun showTopTicker(message: ChatMessage): Boolean {
        if (!topTickerPopup!!.isShowing()) {
            if (bvChatMessages!!.windowToken != null) {
                return topTickerPopup!!.showBelow(
                    bvChatMessages,
                    message,
                    message.eventType === EventType.EMERGENCY_CHANGE_STATUS
                )
            }
        }
        if (topTickerPopup!!.messageCanBeShowed(message)) {
            return chatMessages!!.add(message)
        }
        return false
    }

    /**
     * Does nothing when no leave dialog is open.
     */
    override fun onDismissTicker() {
        exitEmergencyDialog?.dismiss()
        exitEmergencyDialog = null
    }

    /**
     * Returns false when currentEvent is not yet set, or when this call finds the event no longer
     * open for the first time and raises the end ticker; otherwise true.
     */
    private fun updateCurrentEvent(): Boolean {
        if (!this::currentEvent.isInitialized) {
            return false
        }
        val event: EmergencyEvent? = EmergencyEventCache.getInstance().findData(currentEvent)
        // The cached copy is used only while settings still hold an emergency and the ids match;
        // otherwise the responder markers are cleared and currentEvent keeps its previous value.
        if (event != null && settings.currentEmergency != null && event.id == currentEvent.id) {
            currentEvent = event
            val responders: List<Responder> = EmergencyResponderCache.getInstance().findResponders(currentEvent.id)
            event.responders = responders
            // Writing back to settings keeps the broadcast handlers, which read
            // settings.currentEmergency, in step with the map and the message view.
            settings.currentEmergency = event
            mapFragment.activeEvent = currentEvent
            mapFragment.setEmergencyLocation()
            mapFragment.setRespondersLocation(event.responders)
            mapFragment.setNearbyDefibrillators()
            binding.efMessageView.showWithData(event)
            if (eventRequester) {
                if (EmergencyStatus.RESOLVED == currentEvent.getEmergencyStatus()) {
                    binding.buttonFinish.setText(R.string.leave)
                }
            } else {
                binding.buttonFinish.setText(R.string.leave)
            }
            // Same finish-label rule as in onViewCreated, applied again after the status may have
            // changed.
            if (eventRequester) {
                if (EmergencyStatus.RESOLVED != currentEvent.getEmergencyStatus()) {
                    binding.buttonFinish.setText(R.string.resolve)
                }
            }
        } else {
            mapFragment.setRespondersLocation(null)
        }
        if (!notificationEventClosed) {
            if (currentEvent.getEmergencyStatus() !== EmergencyStatus.OPENED) {
                showAlertEndEmergency(currentEvent)
                return false
            }
        }
        return true
    }

    /**
     * Without a base activity nothing happens. Otherwise the flag is set before the ticker is
     * built, so later calls return early even if this ticker was only queued.
     */
    private fun showAlertEndEmergency(event: EmergencyEvent?) {
        if (baseActivity != null) {
            if (!notificationEventClosed && event != null && event.getEmergencyStatus() !== EmergencyStatus.OPENED) {
                notificationEventClosed = true
                val message = ChatMessage()
                message.eventType = EventType.EMERGENCY_CHANGE_STATUS
                // The ticker is sent in the requester's name with the finished title, and the
                // posted onDismissTicker closes any open leave dialog on a later main-thread pass.
                message.sender = event.requesterId
                message.type = ChatMessageType.SYSTEM
                message.message = app.getString(R.string.d_title_emergency_finished)
                showTopTicker(message)
                view?.post { onDismissTicker() }
            }
        }
    }
}
