/*
 * Shows and drives the chat of one emergency event. The event comes from saved state, from the
 * arguments, or from the settings' current emergency. Its rows are loaded by a CursorLoader on the
 * chat-message content URI, filtered by conversation id, and shown through a cursor adapter. Text
 * goes to a handler on the app's worker looper, which writes it to the web socket. Picked pictures
 * and videos, and recorded audio, go through the upload use case, and a successful upload notifies
 * the content URI so the loader reloads. On each reload the mGetAllMessages flag decides between
 * two paths: asking the view model for messages newer than the last row, or scanning for a recent
 * audio message to auto-play. Broadcasts for typing, socket state, status changes and scrolling
 * drive the rest of the screen.
 */
package com.allania.ui.emergency.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.application.MContext
import com.allania.databinding.FragmentEmergencyChatBinding
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.user.User
import com.allania.db_old.ContentSelector
import com.allania.db_old.AllaniaMetaData
import com.allania.dialog.v4.ImageDialog
import com.allania.domain.event.ChatMessage
import com.allania.enums.ChatMessageType
import com.allania.enums.EmergencyStatus
import com.allania.interfaces.OnBackPressedListener
import com.allania.interfaces.OnPickManagerListener
import com.allania.network.websocket.WebSocket
import com.allania.network.websocket.WebSocketMessages
import com.allania.popup.AttachPopup
import com.allania.service.PlayVoiceService
import com.allania.ui.emergency.adapter.ChatCursorAdapter
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.use_cases.general.UploadFileUseCase
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.DownloadCenter
import com.allania.utility.RAMCache
import com.allania.utility.Utils
import com.allania.utility.audio.AudioRecordManager
import com.allania.utility.caching.EmergencyResponderCache
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.helper.FileCacheHelper
import com.allania.utility.helper.PicturePickHelper
import com.allania.utility.helper.VideoPickHelper
import com.allania.utility.result.Result
import com.allania.view.list_item.ChatMessageCursorItemView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment that shows the chat of an emergency event.
 *
 * It lets the user send text, audio, picture and video messages and
 * shows the messages of the conversation.
 */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment(),
    LoaderManager.LoaderCallbacks<Cursor>,
    TextView.OnEditorActionListener,
    View.OnClickListener,
    OnPickManagerListener,
    AttachPopup.OnAttachMediaListener,
    OnBackPressedListener,
    ChatMessageCursorItemView.OnChatMessageListener,
    AudioRecordManager.OnGetAudioRecordManagerListener,
    BindItems<FragmentEmergencyChatBinding> {

    /**
     * Injected by Hilt and used only in sendFile, where it is called with the conversation id, the
     * message type and the file inside a coroutine on the lifecycle scope.
     */
    @Inject
    lateinit var uploadFileUseCase: UploadFileUseCase

    /**
     * Listener that shows the loaded image in the fragment.
     */
    private class LoadingListener
        /**
         * @param fragment a reference to Fragment
         */
        (fragment: ChatFragment) : ImageLoadingListener {

        /**
         * A weak reference to Fragment.
         */
        private val mFragment: WeakReference<ChatFragment>

        // Only a weak reference is kept, so a pending image load does not hold on to the fragment.
        // Once the fragment is collected, get() returns null and every callback below does
        // nothing.
        init {
            mFragment = WeakReference(fragment)
        }

        override fun onLoadingCancelled(imageUri: String?, view: View?) {}

        // Prefers the image loader's disk-cached copy when it exists and is not empty, and
        // otherwise keeps the original URI. For example, a cached file of 0 bytes falls back to
        // Uri.parse(imageUri). In both cases the spinner is cleared first.
        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
            val imageFile = ImageLoader.getInstance().diskCache.get(imageUri)
            val fragment = mFragment.get()
            if (fragment != null) {
                fragment.setBlocking(false)
                var uri = Uri.parse(imageUri)
                if (imageFile != null && imageFile.length() != 0L) {
                    uri = Uri.fromFile(imageFile)
                }
                fragment.showImage(uri)
            }
        }

        // A failed load still clears the spinner and opens the image dialog, using the original
        // URI.
        override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
            val fragment = mFragment.get()
            if (fragment != null) {
                fragment.setBlocking(false)
                val uri = Uri.parse(imageUri)
                fragment.showImage(uri)
            }
        }

        // Turns the refresh spinner on while the image loads; onLoadingComplete or onLoadingFailed
        // turns it off again.
        override fun onLoadingStarted(imageUri: String?, view: View?) {
            val fragment = mFragment.get()
            fragment?.setBlocking(true)
        }
    }

    /**
     * WorkerHandler which works with WebSocket.
     */
    private class WorkerHandler
    /**
     * @param activity the Activity from what can be get WebSocket instance.
     */
        (activity: Activity, conversationId: String) : Handler(MContext.getApp().workerLooper) {

        /**
         * Web Socket
         */
        private val mSocket: WebSocket = WebSocket.getInstance(activity)

        /**
         * Conversation Id
         */
        private val conversationId: String

        /**
         * An instance of WebSocketMessages
         */
        private val mMessages: WebSocketMessages

        // The socket is started as soon as the handler is built, in onCreate, and the current
        // network availability is passed in.
        init {
            this.conversationId = conversationId
            mSocket.startSocket(MContext.isNetworkAvailable())
            mMessages = WebSocketMessages
        }

        // Runs on the worker looper. Before every message it restarts the socket if the socket is
        // not open. WHAT_SHOW_TYPING is accepted but does nothing, and unknown codes go to the
        // base Handler.
        override fun handleMessage(msg: Message) {
            if (!mSocket.isOpen) {
                mSocket.startSocket(MContext.isNetworkAvailable())
            }
            when (msg.what) {
                WHAT_MESSAGE -> {
                    val message = msg.obj as String
                    mSocket.sendMessage(mMessages.getCreateMessageString(conversationId, message))
                }
                WHAT_SHOW_TYPING -> {
                }
                WHAT_TYPING -> {
                    mSocket.sendMessage(mMessages.getTypingString(conversationId))
                }
                else -> {
                    super.handleMessage(msg)
                }
            }
        }

        /**
         * Prepares Message object and send it with WebSocket.
         *
         * @param message the message to send.
         */
        fun sendMessage(message: String) {
            // The text travels in obj, and handleMessage casts it back to String before wrapping
            // it in a create-message payload for this handler's conversation id.
            var msg = obtainMessage()
            msg.what = WHAT_MESSAGE
            msg.obj = message

            sendMessage(msg)
        }

        /**
         * Sends Message object with WHAT_TYPING what.
         */
        fun sendTyping() {
            // Debounces typing events: any pending one is dropped and a new one is posted 100 ms
            // later. For example, five keystrokes 30 ms apart produce a single typing send, 100 ms
            // after the last key.
            removeMessages(WHAT_TYPING)
            sendEmptyMessageDelayed(WHAT_TYPING, 100)
        }

        // Message codes that handleMessage switches on; WHAT_SHOW_TYPING has no sender in this
        // class.
        internal companion object {

            /**
             * What to send a chat message.
             */
            private val WHAT_MESSAGE = 0x00

            /**
             * What to typing.
             */
            private val WHAT_TYPING = 0x01

            /**
             * What to show typing.
             */
            private val WHAT_SHOW_TYPING = 0x02
        }
    }

    /**
     * Current occurring Emergency Event
     */
    private lateinit var occurringEvent: EmergencyEvent

    /**
     * is archived event.
     */
    private var bArchivedEvent: Boolean = false

    /**
     * conversationId
     */
    private lateinit var conversationId: String

    /**
     * An instance of ChatCursorAdapter
     */
    private lateinit var mAdapter: ChatCursorAdapter

    /**
     * An instance of WorkerHandler
     */
    private lateinit var mHandler: WorkerHandler

    /**
     * An instance of AttachPopup
     */
    private lateinit var mAttachPopup: AttachPopup

    /**
     * An instance of PicturePickHelper
     */
    private lateinit var mPicturePicker: PicturePickHelper

    /**
     * An instance of VideoPickHelper
     */
    private lateinit var mVideoPicker: VideoPickHelper

    /**
     * An instance of AudioRecordManager
     */
    private lateinit var mAudioRecordManager: AudioRecordManager

    /**
     * The conversation id waiting for an upload to finish.
     */
    private var mConversationIdWait: String? = null

    /**
     * Ids of the audio messages already handled.
     */
    private lateinit var mMessageIds: HashSet<String>

    /**
     * The time counter to track how much time remain to recording.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * A boolean variable to load all message.
     */
    private var mGetAllMessages: Boolean = false

    /**
     * A boolean variable to detect start initialization.
     */
    private var mStartInit: Boolean = false

    /**
     * Holds the view binding. It is set in onViewCreated and cleared in onDestroyView, and
     * isBinded guards the callbacks that may arrive outside that window.
     */
    private val bindItemsImpl = BindItemsImpl<FragmentEmergencyChatBinding>()

    /**
     * Looked up by user id when a typing broadcast arrives, to find the responder who is typing.
     */
    private var mResponderCache = EmergencyResponderCache.getInstance()

    /**
     * Activity-scoped, so it is shared with the host activity. It fetches chat messages from a
     * given time and marks the conversation as read.
     */
    private val emergencyViewModel by activityViewModels<EmergencyViewModel>()

    /**
     * An instance of TextWatcher interface to notify when the text changed.
     */
    private val mTextWatcher = object : TextWatcher {

        // Only non-empty text sends a typing event, so clearing the field after a send
        // (setText(null)) does not send one.
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) mHandler.sendTyping()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override val appseeObjectName: String
        get() = "Chat"

    /**
     * Actions this fragment receives through onBroadcastReceive. ACTION_SCROLL_LIST is sent by the
     * fragment itself after every load.
     */
    override val intentFilter: IntentFilter
        get() = IntentFilter().apply {
            addAction("com.allania.application.ACTION_WEB_SOCKET_ENABLE")
            addAction(ACTION_SCROLL_LIST)
            addAction("com.allania.ACTION_ON_CHANGE_EMERGENCY_STATUS")
            addAction("ACTION_5SEC_RECONNECT")
            addAction("com.allania.ACTION_IS_TYPING")
        }

    /**
     * waitChatMessages runs before initLoader, so the result collector is in place before the
     * first load calls getChatMessages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        waitChatMessages()

        // The event source is chosen in this order: saved state first, then the arguments (which
        // mark the event as archived), then the settings' current emergency. The last case throws
        // if no current emergency is set.
        if (savedInstanceState != null) {
            bArchivedEvent = savedInstanceState.getBoolean(EXTRA_ARCHIVED_EVENT)
            occurringEvent =
                EmergencyEvent.fromJson(savedInstanceState.getString(EXTRA_EMERGENCY_EVENT).toString())
        } else {
            bArchivedEvent = arguments?.containsKey(EXTRA_EMERGENCY_EVENT) ?: false
            occurringEvent = if (bArchivedEvent) {
                EmergencyEvent.fromJson(requireArguments().getString(EXTRA_EMERGENCY_EVENT).toString())
            } else {
                settings.currentEmergency!!
            }
        }
        // The conversation id is fixed for the fragment's lifetime; the handler, the loader
        // selection and the uploads all use it.
        conversationId = occurringEvent.conversationId
        mHandler = WorkerHandler(requireActivity(), conversationId)
        // With both flags true, the first load asks the server for newer messages and also
        // prefetches the last five audio messages.
        mGetAllMessages = true
        mStartInit = true

        mAdapter = ChatCursorAdapter(baseActivity as Context, this)
        // Restoring the set of handled audio ids keeps a recreated fragment from auto-playing the
        // same audio again.
        mMessageIds =
            if (savedInstanceState != null) savedInstanceState.getSerializable(EXTRA_HASH_SET) as HashSet<String> ?: HashSet() else HashSet()
        mAttachPopup = AttachPopup(baseActivity as Context, this)
        mPicturePicker = PicturePickHelper(baseActivity as Context, this)
        mVideoPicker = VideoPickHelper(baseActivity as Context, this)
        mAudioRecordManager = AudioRecordManager(requireActivity(), this)

        // Passing false restores the pickers' state; onSaveInstanceState passes true to save it.
        mPicturePicker.saveOrRestoreInstance(savedInstanceState, false)
        mVideoPicker.saveOrRestoreInstance(savedInstanceState, false)

        // The loader id must be R.id.callback_chatMessage, because onCreateLoader throws for any
        // other id.
        LoaderManager.getInstance(this).initLoader(R.id.callback_chatMessage, null, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_emergency_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindItems(FragmentEmergencyChatBinding.bind(view))

        // The pull gesture is disabled; the layout serves only as the busy spinner that
        // setBlocking toggles.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setColorSchemeResources(
            R.color.blue,
            R.color.lime,
            R.color.yellow,
            R.color.orange
        )

        // The flipper's child 0 is the text input and child 1 is the recording view;
        // startRecordAudio and stopRecordAudio switch between them.
        binding.chatFlipper.inAnimation =
            AnimationUtils.loadAnimation(baseActivity as Context, R.anim.slidein_up)
        binding.chatFlipper.outAnimation =
            AnimationUtils.loadAnimation(baseActivity as Context, R.anim.slideout_up)
        binding.listView.adapter = mAdapter

        // onClick dispatches on the view id, so a registered view whose id has no branch there has
        // no effect.
        binding.chatAttach.setOnClickListener(this)
        binding.llChatInput.setOnClickListener(this)
        binding.chatAudioStop.setOnClickListener(this)
        binding.etChatInput.setOnEditorActionListener(this)
        binding.ivChatAddAudio.setOnClickListener(this)
        binding.chatSend.setOnClickListener(this)
        binding.etChatInput.addTextChangedListener(mTextWatcher)

        // Drill events get blue and real events get orange, for both the status bar and the action
        // bar.
        val colorRes =
            if (occurringEvent.drillMode) R.color.blue_new else R.color.orange_new

        Utils.setStatusbarColor(requireActivity().window, requireContext(), colorRes)

        (requireActivity() as ContainerActivity).supportActionBar?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                colorRes
            )
        )
    }

    override fun onStart() {
        super.onStart()

        val actionBar = actionBar
        // The action bar shows the requester's name, or a generic chat title when the name is
        // empty.
        if (!TextUtils.isEmpty(occurringEvent.requester.name)) {
            actionBar?.title = occurringEvent.requester.name
        } else {
            actionBar?.title = getString(R.string.ab_EMERGENCY_RESPONSE_CHAT)
        }
    }

    override fun onResume() {
        super.onResume()
        // RAMCache holds this event's id only while the fragment is resumed; onPause clears it.
        RAMCache.setCurrentChatEventId(occurringEvent.id)
    }

    override fun onPause() {
        super.onPause()
        RAMCache.setCurrentChatEventId(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled and recording stopped before destroyItems, because the timer's
        // ticks write to binding.chatTimer.
        binding.etChatInput.removeTextChangedListener(mTextWatcher)
        mCountDownTimer?.cancel()
        if (mAudioRecordManager.isRecording) {
            mAudioRecordManager.stopRecording()
        }
        destroyItems()
    }

    /**
     * Saves everything onCreate reads back: the archived flag, the event as JSON, the handled
     * audio ids and the pickers' state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_ARCHIVED_EVENT, bArchivedEvent)
        outState.putString(EXTRA_EMERGENCY_EVENT, EmergencyEvent.toJson(occurringEvent))
        outState.putSerializable(EXTRA_HASH_SET, mMessageIds)
        mPicturePicker.saveOrRestoreInstance(outState, true)
        mVideoPicker.saveOrRestoreInstance(outState, true)
    }

    override fun onBroadcastReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.allania.ACTION_IS_TYPING" -> {
                // A typing indicator is shown only for a positive user id in this event's
                // conversation. The responder cache is checked first; the requester is used only
                // when the requester id matches. Any other user is ignored.
                val userId = intent.getIntExtra("EXTRA_USER_ID", 0)
                val conversationId =
                    intent.getStringExtra("EXTRA_CONVERSATION_ID")
                if (userId > 0 && !TextUtils.isEmpty(conversationId)) {
                    if (conversationId == occurringEvent.conversationId) {
                        var user: User? = null
                        val data = mResponderCache.findData(userId)
                        if (data != null) {
                            user = data.responder
                        } else if (occurringEvent.requesterId == userId.toLong()) {
                            user = occurringEvent.requester
                        }
                        if (user != null) binding.typingView.addTypingUser(user)
                    }
                }
            }
            "com.allania.application.ACTION_AUDIOS_PLAYED" -> {
                startRecordAudio()
            }
            // Marks the conversation read, then selects the position equal to the adapter's row
            // count, which is the end of the list.
            ACTION_SCROLL_LIST -> {
                emergencyViewModel.markReadChatMessage(conversationId)
                binding.listView.setSelection(mAdapter.count)
            }
            "com.allania.ACTION_ON_CHANGE_EMERGENCY_STATUS" -> {
                // Finishes the activity only when the settings' current emergency is this same
                // event and its status is no longer OPENED.
                val currentEmergency = settings.currentEmergency
                if (currentEmergency != null && currentEmergency.id == occurringEvent.id && currentEmergency.getEmergencyStatus() != EmergencyStatus.OPENED) {
                    Utils.hideKeyboard(binding.etChatInput)
                    requireActivity().finish()
                }
            }
            "com.allania.application.ACTION_WEB_SOCKET_ENABLE" -> {
                // When the socket becomes enabled, setting the flag and notifying the URI makes
                // the loader reload, and that reload fetches newer messages from the server.
                if (intent.getBooleanExtra(
                        "com.allania.application.EXTRA_WEB_SOCKET_ENABLE",
                        false
                    )
                ) {
                    mGetAllMessages = true
                    requireActivity().contentResolver.notifyChange(
                        AllaniaMetaData.ChatMessageContract.CONTENT_URI,
                        null
                    )
                }
            }
            "ACTION_5SEC_RECONNECT" -> {
                // Same path as the socket-enable case: a reconnect with the socket enabled forces
                // a fetch on the next load.
                val bWebSocketEnable =
                    intent.getBooleanExtra("com.allania.application.EXTRA_WEB_SOCKET_ENABLE", false)
                if (bWebSocketEnable) {
                    mGetAllMessages = true
                    requireActivity().contentResolver.notifyChange(
                        AllaniaMetaData.ChatMessageContract.CONTENT_URI,
                        null
                    )
                }
            }
            else -> {
                super.onBroadcastReceive(context, intent)
            }
        }
    }

    /**
     * Shows or hides the refresh spinner. It does nothing while no view is bound, so late
     * callbacks from loads, uploads or images are ignored.
     */
    @Synchronized
    override fun setBlocking(block: Boolean) {
        if (isBinded) {
            Utils.setRefreshing(binding.refreshLayout, block)
        }
    }

    /**
     * Every result is forwarded to both pickers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPicturePicker.onActivityResult(requestCode, resultCode, data)
        mVideoPicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        val params = Bundle()

        params.putString(
            "sentBy", if (settings.currentUserIsEventRequester()) "starter" else "receiver"
        )
        params.putString("eventMode", if (occurringEvent.drillMode) "training" else "real_event")
        params.putString("eventType", occurringEvent.getCategory().name)

        when (view.id) {
            R.id.chat_attach -> onAttachMedia(AttachPopup.AttachMediaType.PICTURE)
            R.id.chat_send -> {
                // Strips leading and trailing characters up to the space character, control
                // characters included. For example, "  hi \n" becomes "hi", and whitespace-only
                // input is not sent.
                val chatMessage = binding.etChatInput.text.toString().trim { it <= ' ' }
                if (chatMessage.isNotEmpty()) {
                    sendMessage(chatMessage)
                }
            }
            R.id.chat_audio_stop -> mAudioRecordManager.stopRecording()
            R.id.iv_chat_add_audio -> {
                // The permission request does not block this click: the same tap then starts
                // recording if idle, or stops it if already recording.
                val perms = arrayOf(Manifest.permission.RECORD_AUDIO)
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        perms[0]
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    requestPermissions(perms, 1)
                }
                if (!mAudioRecordManager.isRecording) {
                    startRecordAudio()
                } else {
                    mAudioRecordManager.stopRecording()
                }
            }
        }
    }

    /**
     * Stops to record audio. Changes some views. Sets default state.
     */
    private fun stopRecordAudio() {
        // Only resets the views and the timer. Stopping the recorder itself is done by the caller
        // or by the manager.
        binding.chatSend.visibility = View.VISIBLE
        binding.chatFlipper.displayedChild = 0
        mCountDownTimer?.cancel()
        binding.ivChatAddAudio.setImageResource(R.drawable.ic_mic_rec)
    }

    /**
     * Starts to record audio. Changes some views.
     */
    private fun startRecordAudio() {
        // Guarded so a second start while recording does nothing. The timer is created once and
        // reused on every later start.
        if (!mAudioRecordManager.isRecording) {
            Utils.hideKeyboard(binding.etChatInput)
            binding.chatSend.visibility = View.INVISIBLE
            binding.chatFlipper.displayedChild = 1
            binding.ivChatAddAudio.setImageResource(R.drawable.ic_mic_rec_red)
            mAudioRecordManager.startRecording()
            if (mCountDownTimer == null) {
                // Counts down 20 000 ms in 250 ms steps; onFinish stops the recorder when the
                // limit is reached.
                mCountDownTimer = object : CountDownTimer(MAX_REC_TIME.toLong(), COUNTDOWN_INTERVAL.toLong()) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Seconds are truncated, so 12 750 ms shows "0:12" and 9 000 ms shows
                        // "0:09". Values below 10 get the extra zero.
                        val sec = (millisUntilFinished / 1000f).toInt()
                        if (sec >= 10) {
                            binding.chatTimer.text = "0:$sec"
                        } else {
                            binding.chatTimer.text = "0:0$sec"
                        }
                    }

                    override fun onFinish() {
                        mAudioRecordManager.stopRecording()
                    }
                }
            }
            // start() runs the full 20 s again each time, even though the timer object is reused.
            mCountDownTimer!!.start()
        }
    }

    /**
     * Interface callback method to be invoked when recording finished.
     *
     * @param mediaFile the file where the recorded audio was recorded to.
     */
    override fun onRecordFinished(mediaFile: File?) {
        // The recording UI is reset even when no file was produced; only a non-null file is
        // uploaded.
        // Once the view is gone, onDestroyView has already cancelled the timer.
        if (isBinded) stopRecordAudio()
        if (mediaFile != null) {
            sendFile(mediaFile, ChatMessageType.AUDIO)
        }
    }

    /**
     * Interface callback method to be invoked when need to do attach media.
     *
     * @param type the attach media type which need to attach.
     */
    override fun onAttachMedia(type: AttachPopup.AttachMediaType?) {
        // If either storage permission is denied, both are requested and no picker opens, so the
        // user must choose again after granting.
        val missingPerms: Boolean = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).any { perm ->
            ContextCompat.checkSelfPermission(
                requireContext(),
                perm
            ) == PackageManager.PERMISSION_DENIED
        }

        if (missingPerms) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
            )
        } else {
            // A null type, or any type other than PICTURE or VIDEO, throws.
            when (type) {
                AttachPopup.AttachMediaType.PICTURE -> mPicturePicker.selectSource()
                AttachPopup.AttachMediaType.VIDEO -> mVideoPicker.selectSource()
                else -> throw IllegalArgumentException("Unknown AttachMediaType")
            }
        }
    }

    /**
     * Shows a dialog leading to the app settings when the first requested permission was denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked and the request code is ignored, so a denial from
        // either request site opens the settings dialog.
        if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
            Utils.newAlertDialogBuilder(requireContext())
                .setTitle(R.string.permission_error_title)
                .setMessage(R.string.permission_error_description)
                .setPositiveButton(R.string.d_button_settings) { _, _ ->
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
                    startActivity(intent)
                }
                .setNegativeButton(R.string.d_button_cancel, null)
                .show()
        }
    }

    /**
     * {@inheritDoc}
     * Used to notify when enter message to EditText.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true only when a non-empty message was sent; otherwise the editor's default
        // action handling goes ahead.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            val chatMessage = binding.etChatInput.text.toString().trim { it <= ' ' }
            if (chatMessage.isNotEmpty()) {
                sendMessage(chatMessage)
                return true
            }
        }
        return false
    }

    /**
     * Uploads file on server
     *
     * @param file the file which need to send to server.
     * @param type the chat message type file.
     */
    private fun sendFile(file: File, type: ChatMessageType) {
        // A successful upload sets the flag and notifies the URI, so the next load fetches the new
        // message from the server. The spinner is cleared whether or not the upload succeeded.
        lifecycleScope.launch {
            val result = uploadFileUseCase(conversationId, type, file)
            if (result is Result.Success<*>) {
                mGetAllMessages = true
                requireActivity().contentResolver.notifyChange(
                    AllaniaMetaData.ChatMessageContract.CONTENT_URI,
                    null
                )
            }
            setBlocking(false)
        }

        // For media uploads the spinner is shown and the conversation id is recorded, which lets
        // onLoadFinished also clear the spinner when this conversation reloads.
        when (type) {
            ChatMessageType.AUDIO,
            ChatMessageType.VIDEO,
            ChatMessageType.PICTURE -> {
                setBlocking(true)
                mConversationIdWait = conversationId
            }
            else -> {
            }
        }
    }

    /**
     * Sends message to server.
     *
     * @param message the message to send.
     */
    private fun sendMessage(message: String) {
        // Clearing the field first means the watcher sees empty text and sends no typing event.
        // The message is then queued to the worker handler.
        binding.etChatInput.setText(null)
        mHandler.sendMessage(message)
    }

    /**
     * Dismisses the attach popup if it is showing; returns true in every case.
     */
    override fun onBackPressed(): Boolean {
        if (mAttachPopup.isShowing) {
            mAttachPopup.dismiss()
        }
        return true
    }

    /**
     * No projection and no sort order are given, so rows come back in the provider's default
     * order. getLastMessageDate and searchLastAudioMessage treat the last row as the newest.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val loader: Loader<Cursor>
        when (id) {
            R.id.callback_chatMessage -> loader = CursorLoader(
                requireActivity(),
                AllaniaMetaData.ChatMessageContract.CONTENT_URI,
                null,
                ContentSelector.equals(
                    "conversationId",
                    occurringEvent.conversationId
                ),
                null,
                null
            )
            else -> throw IllegalArgumentException("Unknown loader")
        }
        return loader
    }

    /**
     * Any result clears the spinner. A count above zero clears mGetAllMessages, so the next reload
     * scans for audio instead of fetching again; a null or zero result leaves the flag set.
     */
    private fun waitChatMessages() {
        latestResultFlow<Int?>(
            emergencyViewModel.chatMessages
        ) { result ->
            setBlocking(false)
            val data = result.data
            if (data != null && data > 0) {
                mGetAllMessages = false
            }
        }
    }

    /**
     * For example, on the first load both flags are true: the last five audio files are
     * prefetched, the spinner shows and messages newer than the last row are requested. Once the
     * view model reports new rows, later reloads take the audio-scan branch.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, c: Cursor) {
        when (loader.id) {
            R.id.callback_chatMessage -> {
                if (mGetAllMessages) {
                    if (mStartInit) {
                        mStartInit = false
                        downloadLastFiveSounds(c)
                    }
                    setBlocking(true)
                    emergencyViewModel.getChatMessages(conversationId, getLastMessageDate((c)))
                } else {
                    searchLastAudioMessage(c)
                }
                // Clears the spinner that sendFile set for a media upload once this conversation
                // reloads.
                if (conversationId == mConversationIdWait) {
                    setBlocking(false)
                }

                // After the swap, the fragment broadcasts to itself, which marks the conversation
                // read and scrolls to the end.
                mAdapter.swapCursor(c)
                app.sendBroadcast(INTENT_SCROLL_LIST)
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * Searches last audio message. If message played yet, just ignore.
     * If message was created in Current User, just ignore.
     * If message was created before 1 minute, just ignore.
     *
     * @param cursor cursor for check last audio message.
     */
    private fun searchLastAudioMessage(cursor: Cursor) {
        // An empty cursor has no last row to scan.
        if (cursor.count == 0) {
            return
        }

        // The window is the last 60 s, with created compared against the wall clock in
        // milliseconds. For example, at now = 1 000 000 the cutoff is 940 000, and an audio row
        // created at 950 000 qualifies.
        val lastTime = System.currentTimeMillis() - (60 * 1000)
        val audioType = ChatMessageType.AUDIO.ordinal
        val typeIndex = cursor.getColumnIndex("type")
        val createIndex = cursor.getColumnIndex("created")

        // Rows are scanned from the last row, and the scan stops at the first audio row created
        // inside the window.
        cursor.moveToLast()
        var lastAudioId: String? = null
        var lastAudoUrl: String? = null
        var lastAudoOwner: Long = 0

        // The loop ends when it moves before the first row, so with no qualifying row the three
        // values keep their defaults and nothing plays.
        while (!cursor.isBeforeFirst) {
            val type = cursor.getInt(typeIndex)
            val created = cursor.getLong(createIndex)
            if (type == audioType && created > lastTime) {
                lastAudioId = cursor.getString(
                    cursor.getColumnIndex(
                        "_id"
                    )
                )
                lastAudoUrl = cursor.getString(
                    cursor.getColumnIndex(
                        "message"
                    )
                )
                lastAudoOwner = cursor.getLong(
                    cursor.getColumnIndex(
                        "sender"
                    )
                )
                break
            }
            cursor.moveToPrevious()
        }


        // The id is recorded before the requester and owner checks, so each audio message is
        // considered once, whether or not it gets played.
        if (lastAudioId != null) {
            if (mMessageIds.contains(lastAudioId)) {
                return
            }
            mMessageIds.add(lastAudioId)

            // Auto-play happens only for the event requester, and only for audio sent by another
            // user.
            if (!settings.currentUserIsEventRequester()) {
                return
            }

            val currentUser = settings.user!!
            if (currentUser.userId != lastAudoOwner) {
                PlayVoiceService.playVoice(baseActivity as Context, lastAudoUrl, true)
            }
        }
    }

    /**
     * Downloads last five sounds into file.
     *
     * @param cursor the cursor of all chat messages.
     */
    private fun downloadLastFiveSounds(cursor: Cursor) {
        // Keyed by created time: two audio rows with the same time keep only the later-scanned
        // message, while createdList holds both times, so that URL can be picked twice.
        val soundsMap = HashMap<Long, String>()
        val createdList = ArrayList<Long>()
        val urlList = ArrayList<String?>()

        val audioType = ChatMessageType.AUDIO.ordinal
        val typeIndex = cursor.getColumnIndex("type")
        val createIndex = cursor.getColumnIndex("created")

        // On an empty cursor isAfterLast is already true, so the loop does not run and nothing is
        // downloaded.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val type = cursor.getInt(typeIndex)
            if (type == audioType) {
                val created = cursor.getLong(createIndex)
                val message: String = cursor.getString(
                    cursor.getColumnIndex(
                        "message"
                    )
                )
                soundsMap[created] = message
                createdList.add(cursor.getLong(createIndex))
            }
            cursor.moveToNext()
        }


        // Sorted ascending, then read from the end, which takes at most five of the newest. For
        // example, [10, 40, 20, 30, 50, 60] sorts to [10, 20, 30, 40, 50, 60], and the picks are
        // 60, 50, 40, 30 and 20.
        Collections.sort(createdList)
        val size = createdList.size
        if (size > 0) {
            var index: Int
            var i = size - 1
            while (i >= 0) {
                index = i--
                if (urlList.size < 5) {
                    urlList.add(soundsMap[createdList[index]])
                }
            }
        }

        // Each picked URL is passed to the file cache helper in order, newest first.
        val helper = FileCacheHelper.getInstance(baseActivity as Context)
        for (i in urlList.indices) {
            helper.saveStreamInFile(urlList[i])
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun displayMediaFile(chosenFile: File?, type: ChatMessageType?): Boolean {
        // Sends only when both the file and the type are present; returns true in every case.
        if (chosenFile != null && type != null) sendFile(chosenFile, type)
        return true
    }

    /**
     * {@inheritDoc}
     */
    override fun onMessageClick(message: ChatMessage) {
        // Audio, text and system messages have no click action here. Video goes through the
        // download center, pictures open in the image dialog, and any other type opens an external
        // viewer.
        when (message.type) {
            ChatMessageType.AUDIO -> {}
            ChatMessageType.VIDEO -> {
                val downloadCenter = DownloadCenter.getInstance()
                val uri = Uri.parse(message.message)
                val required = downloadCenter.download(uri, this)
                // A downloaded file opens the video viewer at once; null means the download has
                // started, and its completion comes back through onObjectsReceive.
                required?.let { onObjectsReceive(R.id.code_download_center, it) }
            }
            // The listener shows the spinner while loading, then opens the image dialog with the
            // cached file or the original URI.
            ChatMessageType.PICTURE -> {
                ImageLoader.getInstance()
                    .loadImage(message.message, LoadingListener(this@ChatFragment))
            }
            ChatMessageType.MESSAGE,
            ChatMessageType.SYSTEM -> {}

            else -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // The message text is used as the URI, and the type's own MIME type is set on the
                // view intent.
                intent.setDataAndType(Uri.parse(message.message), message.type!!.mimeType)
                Utils.runIntent(requireActivity(), intent)
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onPhoneNumberClick(phoneNumber: String) {
        Utils.callPhone(baseActivity, phoneNumber)
    }

    /**
     * {@inheritDoc}
     */
    override fun onAvatarClick(uri: String) {
        val dialog = ImageDialog.newInstance(uri)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * {@inheritDoc}
     */
    override fun onObjectsReceive(code: Int, vararg objects: Any?) {
        // The first object is expected to be the downloaded video's Uri. It opens only while the
        // fragment's context is an Activity; when detached, the context is null and nothing
        // happens.
        if (code == R.id.code_download_center) {
            val uri = objects[0] as Uri
            val context = context
            if (context is Activity) {
                Utils.runIntent(
                    context,
                    Intent(Intent.ACTION_VIEW).setDataAndType(uri, Utils.getVideoMimeType(uri))
                )
            }
        } else {
            super.onObjectsReceive(code, *objects)
        }
    }

    /**
     * Gets time last message in milliseconds.
     *
     * @return time last message.
     */
    private fun getLastMessageDate(cursor: Cursor): Long {
        // Returns the created value of the last row, or 0 for an empty cursor, so the first fetch
        // for an empty conversation starts from 0.
        var result: Long = 0
        if (cursor.count != 0 && cursor.moveToFirst()) {
            cursor.moveToLast()
            result = cursor.getLong(cursor.getColumnIndex("created"))
        }
        return result
    }

    /**
     * Shows image.
     */
    private fun showImage(uri: Uri) {
        ImageDialog.newInstance(uri.toString()).showDialog(childFragmentManager)
    }

    /**
     * The fragment's own image-loading callbacks do nothing; picture clicks use a separate
     * LoadingListener instead.
     */
    override fun onLoadingCancelled(imageUri: String?, view: View?) {}

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {}

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {}

    override fun onLoadingStarted(imageUri: String?, view: View?) {}

    /**
     * Binding storage is delegated to bindItemsImpl; binding and isBinded below read from it.
     */
    override fun bindItems(binder: FragmentEmergencyChatBinding) {
        bindItemsImpl.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsImpl.destroyItems()
    }

    override val binding: FragmentEmergencyChatBinding
        get() = bindItemsImpl.binding

    override val isBinded: Boolean
        get() = bindItemsImpl.isBinded

    companion object {

        private val ACTION_SCROLL_LIST = "ACTION_SCROLL_LIST"

        private val EXTRA_EMERGENCY_EVENT = "EXTRA_EMERGENCY_EVENT"

        private val EXTRA_ARCHIVED_EVENT = "EXTRA_ARCHIVED_EVENT"

        private val EXTRA_HASH_SET = "EXTRA_HASH_SET"

        /**
         * A single Intent instance is reused for the scroll broadcast after every load.
         */
        private val INTENT_SCROLL_LIST = Intent(ACTION_SCROLL_LIST)

        /**
         * Maximum recording length in milliseconds (20 s) and the timer's tick interval (250 ms).
         */
        private val MAX_REC_TIME = 20 * 1000

        private val COUNTDOWN_INTERVAL = 250

        @JvmStatic
        fun newInstance(event: EmergencyEvent?): ChatFragment {
            val fragment = ChatFragment()
            if (event != null) {
                val args = Bundle(1)
                args.putString(EXTRA_EMERGENCY_EVENT, EmergencyEvent.toJson(event))
                fragment.arguments = args
            }
            return fragment
        }

        @JvmStatic
        fun args(event: EmergencyEvent?): Bundle {
            val b = Bundle()
            if (event != null) {
                b.putString(EXTRA_EMERGENCY_EVENT, EmergencyEvent.toJson(event))
            }
            return b
        }
    }
}
