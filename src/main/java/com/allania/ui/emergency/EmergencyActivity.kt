/*
 * Hosts the emergency screen and loads its event in one of two ways. A launch intent either
 * carries a serialized emergency or an invite id to join first, and onCreate turns that into the
 * view model's current event before start() shows the emergency fragment and may open chat.
 * ACTION_VIEW intents are relaunched as a fresh instance, and this one finishes. Companion factory
 * methods start the web socket service and build intents with the extras onCreate reads. Two flags
 * survive recreation through the saved-instance bundle, and a connectivity broadcast updates one
 * of them.
 */
package com.allania.ui.emergency

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.lifecycleScope
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.api.ApiException
import com.allania.databinding.ActivityEmergencyV4Binding
import com.allania.db.entities.event.EmergencyEvent
import com.allania.dialog.old.BaseDialog
import com.allania.domain.message.IncomingMessage
import com.allania.notifications.FCMService
import com.allania.service.WebSocketService
import com.allania.ui.emergency.chat.ChatFragment
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.use_cases.emergency.GetEmergencyEventUseCase
import com.allania.use_cases.emergency.JoinEmergencyUseCase
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.result.Result
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

/**
 * Binding access is forwarded to bindItemsDelegate, which is filled in onCreate and released in
 * onDestroy.
 */
@AndroidEntryPoint
class EmergencyActivity : Hilt_EmergencyActivity(), BindItems<ActivityEmergencyV4Binding> {

    @Inject
    lateinit var getEmergencyUseCase: GetEmergencyEventUseCase

    @Inject
    lateinit var joinEmergencyUseCase: JoinEmergencyUseCase

    private val emergencyViewModel by viewModels<EmergencyViewModel>()
    /**
     * Set from the network check at the end of start() and restored after recreation. The
     * internet-available broadcast can set it to true.
     */
    private var mNetworkAvailableOnStart = false
    /**
     * Delegates.notNull throws if read before it is assigned. It is true on a first launch and
     * restored from the bundle on recreation.
     */
    private var fromCreate by Delegates.notNull<Boolean>()
    private val bindItemsDelegate = BindItemsImpl<ActivityEmergencyV4Binding>()
    /**
     * Assigned in start() from the layout's map fragment. Being lateinit, it throws if read before
     * start() has run.
     */
    lateinit var mapFragment: MapFragment

    override val minimumStackSize: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view intent is not handled here. A new-task launch intent from newInstance replaces
        // this instance, which finishes before any binding or content is set.
        val action = intent?.action
        if (intent != null && Intent.ACTION_VIEW == action) {
            val homeIntent = newInstance(this)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.toLog(intent)
            startActivity(homeIntent)
            finish()
            return
        }
        // The binding must exist before setContentView reads binding.root.
        bindItems(ActivityEmergencyV4Binding.inflate(layoutInflater))

        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // On recreation only the two flags are restored, and neither loading path nor start() runs
        // again.
        if (savedInstanceState != null) {
            fromCreate = savedInstanceState.getBoolean(EXTRA_FROM_CREATE)
            mNetworkAvailableOnStart =
                savedInstanceState.getBoolean(EXTRA_NETWORK_AVAILABLE_ON_START)
        } else {
            // If neither the emergency extra nor the invite id is present, nothing is loaded and
            // start() is not called.
            fromCreate = true

            // A serialized emergency takes priority. It is parsed, also stored in settings, and
            // start() runs at once. The return exits onCreate, so the invite branch is skipped.
            intent.getStringExtra("EXTRA_EMERGENCY")?.let { emergencyJson ->
                emergencyViewModel.currentEvent = EmergencyEvent.fromJson(emergencyJson)
                settings.currentEmergency = emergencyViewModel.currentEvent
                start()
                return
            }
            // start() runs only when both the join and the follow-up fetch succeed; a failure of
            // either is shown and closes the screen. A successful join with null data throws at
            // the !! below.
            intent.extras?.getString("EXTRA_INVITE_ID")?.let { inviteId ->
                // Join by invite, then load the joined emergency
                lifecycleScope.launch {
                    // The coroutine runs on lifecycleScope and is cancelled if the activity is
                    // destroyed before the calls return. Result states other than Success or Error
                    // are ignored and leave the screen without start().
                    when (val result = joinEmergencyUseCase.invoke(inviteId)) {
                        is Result.Success -> {
                            // The id returned by the join feeds the second call, so the fetch
                            // targets the emergency just joined.
                            val id = result.data!!.id

                            when (val result2 = getEmergencyUseCase.invoke(id)) {
                                is Result.Success -> {
                                    emergencyViewModel.currentEvent = result2.data
                                    start()
                                }
                                is Result.Error -> {
                                    Utils.showToast(baseActivity, ApiException.getMessage(result2.exception))
                                    finish()
                                }
                                else -> Unit
                            }
                        }
                        is Result.Error -> {
                            Utils.showToast(baseActivity, ApiException.getMessage(result.exception))
                            finish()
                        }
                        else -> Unit
                    }
                }


            }
        }
    }

    /**
     * Releases the binding held by the delegate after the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyItems()
    }

    /**
     * Requires emergencyViewModel.currentEvent to be set first, because the emergency fragment is
     * built from it. It is reached only from the two loading paths in onCreate.
     */
    private fun start() {
        setBlocking(false)
        // The cast throws if map_fragment is missing from the layout or is of another type.
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        startFragment(EmergencyFragment.newInstance(emergencyViewModel.currentEvent), false)
        // When EXTRA_SHOW_CHAT is set by a factory method, chat opens in a container activity on
        // top of this one.
        if (intent.getBooleanExtra(EXTRA_SHOW_CHAT, false)) {
            startActivity(ContainerActivity.newIntent(baseActivity, true, ChatFragment::class.java, null))
            // Clearing notifications reads settings.currentEmergency, not the view model event. On
            // the invite path the fetch before start() has already stored the joined emergency there.
            settings.currentEmergency?.let { emergency ->
                emergency.conversationId?.let {
                    FCMService.cancelNotificationGroup(it)
                }
            }
        }
        // The network state is sampled only here, at the end of start().
        mNetworkAvailableOnStart = Utils.isNetworkAvailable(app)
    }

    /**
     * Only the two flags are saved. The current event is not put in the bundle here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(EXTRA_FROM_CREATE, fromCreate)
            putBoolean(EXTRA_NETWORK_AVAILABLE_ON_START, mNetworkAvailableOnStart)
        }
    }

    /**
     * A new filter is built on every read and lists exactly the two actions onBroadcastReceive
     * handles.
     */
    override val intentFilter: IntentFilter
        get() = IntentFilter().apply {
            addAction("com.allania.ACTION_ON_NEW_INCOMING_MESSAGE")
            addAction("ACTION_INTERNET_AVAILABLE")
        }

    override fun toShowCloseDialog(): Boolean = false

    override fun onBroadcastReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.allania.ACTION_ON_NEW_INCOMING_MESSAGE" -> {
                // The incoming message is only logged. A missing extra gives null.
                val incomingMessage = intent.getSerializableExtra(EXTRA_INCOMING_MESSAGE)
                as IncomingMessage?
                Utils.toLog(incomingMessage)
            }

            "ACTION_INTERNET_AVAILABLE" -> {
                // Only the first broadcast after an offline start acts: it sets the flag and
                // clears settings.isAfterSplash, and later broadcasts do nothing. If the network
                // was available at start, the broadcast is ignored.
                if (!mNetworkAvailableOnStart) {
                    mNetworkAvailableOnStart = true
                    settings.isAfterSplash = false
                }
            }
        }
    }

    /**
     * Shows the dialog only when mOnPause is false and no fragment tagged with a
     * POSSIBLE_DIALOG_TAGS entry is attached, and returns whether it was shown. return@forEach
     * only moves on to the next tag, which does not change the result. With the current empty tag
     * array, only mOnPause decides.
     */
    private fun showDialog(dialog: BaseDialog): Boolean {
        var show = !mOnPause
        POSSIBLE_DIALOG_TAGS.forEach {
            if (supportFragmentManager.findFragmentByTag(it) != null) {
                show = false
                return@forEach
            }
        }
        if (show) {
            dialog.showDialog(supportFragmentManager)
        }
        return show
    }

    override fun bindItems(binder: ActivityEmergencyV4Binding) {
        bindItemsDelegate.bindItems(binder)
    }

    override fun destroyItems() {
        bindItemsDelegate.destroyItems()
    }

    override val binding: ActivityEmergencyV4Binding
        get() = bindItemsDelegate.binding

    override val isBinded: Boolean
        get() = bindItemsDelegate.isBinded

    override val fragmentContainer: Int
        get() = R.id.fragment_container

    companion object {
        const val EXTRA_SHOW_CHAT = "EXTRA_SHOW_CHAT"
        /**
         * Wrap-content size, vertically centred and aligned right.
         */
        val AB_LAYOUT_PARAMS = ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL or Gravity.RIGHT
        )
        private const val EXTRA_FROM_CREATE = "EXTRA_FROM_CREATE"
        private const val EXTRA_NETWORK_AVAILABLE_ON_START = "EXTRA_NETWORK_AVAILABLE_ON_START"
        private const val EXTRA_INCOMING_MESSAGE = "EXTRA_INCOMING_MESSAGE"
        private const val EXTRA_CREATE_EMERGENCY = "EXTRA_CREATE_EMERGENCY"
        /**
         * This array is empty, so POSSIBLE_DIALOG_TAGS is empty too and showDialog's tag check
         * never blocks.
         */
        private val POSSIBLE_DIALOGS = arrayOf<Class<*>>()
        private val POSSIBLE_DIALOG_TAGS = getPossibleDialogs(POSSIBLE_DIALOGS)

        /**
         * The other overloads build on this intent, so each launch starts the web socket service
         * and uses CLEAR_TOP. With CLEAR_TOP, an instance already in the task is reused and
         * activities above it are closed.
         */
        @JvmStatic
        fun newInstance(context: Context): Intent {
            WebSocketService.startService(context)
            return Intent(context, EmergencyActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * A null emergency stores a null extra, so onCreate's getStringExtra returns null and the
         * code falls through to the invite check.
         */
        @JvmStatic
        fun newInstance(
            context: Context, emergency: EmergencyEvent?,
            showChat: Boolean
        ): Intent {
            WebSocketService.startService(context)
            return newInstance(context)
                .putExtra("EXTRA_EMERGENCY", if (emergency != null) EmergencyEvent.toJson(emergency) else null)
                .putExtra(EXTRA_SHOW_CHAT, showChat)
        }

        /**
         * Selects the invite path: onCreate joins with this id and then fetches the joined event.
         */
        fun newInstance(context: Context, inviteId: String, showChat: Boolean): Intent {
            WebSocketService.startService(context)
            return newInstance(context)
                .putExtra("EXTRA_INVITE_ID", inviteId)
                .putExtra(EXTRA_SHOW_CHAT, showChat)
        }

        /**
         * The message is stored as a Serializable under the same key that onBroadcastReceive reads
         * from broadcast intents.
         */
        @JvmStatic
        fun newInstance(context: Context, message: IncomingMessage?): Intent {
            WebSocketService.startService(context)
            return newInstance(context)
                .putExtra(EXTRA_INCOMING_MESSAGE, message as Serializable?)
        }

        @JvmStatic
        fun newInstance(context: Context, createEmergency: Boolean): Intent {
            WebSocketService.startService(context)
            return newInstance(context)
                .putExtra(EXTRA_CREATE_EMERGENCY, createEmergency)
        }

        /**
         * Maps each dialog class to its tag, index by index. An empty input gives an empty array.
         */
        private fun getPossibleDialogs(dialogs: Array<Class<*>>): Array<String> {
            return Array(dialogs.size) { i -> BaseDialog.getDialogTag(dialogs[i]) }
        }
    }
}
