/*
 * Runs up to three repeating background jobs (invite count, current emergency event refresh and
 * nearby-helper count) that callers switch on or off through make(). onStartCommand passes each
 * request to InnerHandler, whose worker looper delivers operation messages. Each message
 * reschedules itself while its operation stays active and launches the matching use case on an IO
 * coroutine scope. A counter of start requests minus stop requests decides when nothing is left to
 * do; a self-stop is then posted 15000 ms later unless a new request cancels it. onDestroy quits
 * the looper and cancels the scope.
 */
package com.allania.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message

import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.facade.Facade
import com.allania.use_cases.emergency.GetEmergencyEventUseCase
import com.allania.use_cases.emergency.GetUserEmergencyInvitesCountUseCase
import com.allania.use_cases.location.GetAroundHelpersUseCase
import com.allania.utility.Utils

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A service for manage Invites, Current Emergency Event and Count Around Helpers.
 */
@AndroidEntryPoint
class CyclicService : Hilt_CyclicService() {

// Fields

    private lateinit var mHandler: InnerHandler

    @Inject
    lateinit var getAroundHelpersUseCase: GetAroundHelpersUseCase
    @Inject
    lateinit var getEmergencyEventUseCase: GetEmergencyEventUseCase
    @Inject
    lateinit var getUserEmergencyInvitesCountUseCase: GetUserEmergencyInvitesCountUseCase

    /**
     * SupervisorJob keeps one failing use-case coroutine from cancelling the others; the scope
     * lives until onDestroy cancels it.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO)

// Super Override Functions

    override fun onCreate() {
        super.onCreate()
        // onStartCommand and onDestroy both dereference mHandler, so it has to exist before either
        // runs, and Android calls onCreate first.
        mHandler = InnerHandler()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Missing extras default to NONE and false, so an intent without them changes no state
            // but still reaches the idle check below.
            val whatOp = intent.getIntExtra(EXTRA_0, CyclicServiceOperation.NONE)
            val start = intent.getBooleanExtra(EXTRA_1, false)
            // All three known operations are forwarded with zero delay, so a start runs its first
            // poll as soon as the worker looper reaches it; unknown codes change nothing.
            when (whatOp) {
                CyclicServiceOperation.INVITES_COUNT -> {
                    mHandler.send(start, whatOp, 0)
                }
                CyclicServiceOperation.UPDATE_EVENT -> {
                    mHandler.send(start, whatOp, 0)
                }
                CyclicServiceOperation.UPDATE_COUNT_AROUND -> {
                    mHandler.send(start, whatOp, 0)
                }
                else ->
                    CyclicServiceOperation.NONE
            }
        }
        // Checked after every start command, even one with a null intent: once stops have balanced
        // starts, a delayed self-stop is queued, and any later send() removes it.
        if (mHandler.thereIsNothingLeftToDo())
            mHandler.stopSelf(this)
        return super.onStartCommand(intent, flags, startId)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Quitting the looper drops messages still queued, such as pending polls or a pending
        // self-stop; cancelling the scope stops use-case coroutines still running.
        mHandler.looper.quit()
        serviceScope.cancel()
    }
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

// Declared

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CyclicServiceOperation {
        companion object {
            var NONE = 0x0
            var INVITES_COUNT = 0x1
            var UPDATE_EVENT = 0x2
            var UPDATE_COUNT_AROUND = 0x3
        }
    }

// Companion object

    companion object {

        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"

        /**
         * Internal message codes sit at the bottom of the Int range, away from the operation codes
         * 0 to 3 that share the same handler queue.
         */
        private const val WHAT_BROADCAST = Int.MIN_VALUE
        private const val WHAT_DESTROY_SELF = Int.MIN_VALUE + 10

        /**
         * Base period in milliseconds: invite and nearby-helper polls repeat every 15000 ms, event
         * refresh every 5000 ms, and a self-stop waits 15000 ms.
         */
        private const val DELAYED_DEFAULT = 15000

        /**
         * Lives in the companion, so every handler instance shares it; it guards mCounter and
         * mActive between send() on the main thread and reschedule() on the worker looper.
         */
        private val LOCK = Any()

        /**
         * start=true begins polling the operation and start=false ends it; each call arrives in
         * onStartCommand.
         */
        fun make(context: Context, @CyclicServiceOperation operation: Int, start: Boolean) {
            context.startService(Intent(context, CyclicService::class.java)
                .putExtra(EXTRA_0, operation)
                .putExtra(EXTRA_1, start)
            )
        }
    }

// Inner Handler

    inner class InnerHandler : Handler(Utils.newWorkerLooper(CyclicService::class.java.simpleName, 1)) {
        /**
         * Start requests minus stop requests, floored at zero, not distinct operations: starting
         * INVITES_COUNT twice and stopping it once leaves 1 with the operation inactive.
         */
        private var mCounter: Int = 0
        /**
         * Operations allowed to reschedule; send() also removes a queued message for a stopped
         * operation, so its polling ends at once.
         */
        private val mActive = HashSet<Int>()

        fun send(start: Boolean, @CyclicServiceOperation operation: Int, delayMillis: Long) {
            synchronized(LOCK) {
                // Any new request cancels a pending self-stop, and removing the operation's queued
                // message keeps at most one poll per operation waiting.
                super.removeMessages(WHAT_DESTROY_SELF)
                super.removeMessages(operation)
                if (start) {
                    mCounter ++
                    mActive.add(operation)
                    super.sendEmptyMessageDelayed(operation, delayMillis)
                } else {
                    mActive.remove(operation)
                    if (mCounter > 0) {
                        mCounter--
                    } else
                        mCounter = 0
                }
            }
        }

        fun thereIsNothingLeftToDo() =
            mCounter <= 0

        /**
         * Re-posts only while the operation is active, so a stop between two polls ends the cycle.
         */
        private fun reschedule(operation: Int, delayMillis: Long) {
            synchronized(LOCK) {
                if (mActive.contains(operation))
                    sendEmptyMessageDelayed(operation, delayMillis)
            }
        }

        override fun handleMessage(msg: Message) {
            when (val what = msg.what) {
                CyclicServiceOperation.INVITES_COUNT -> {
                    // Rescheduled before the use case launches, so the period counts from message
                    // delivery, not from coroutine completion, and slow calls can overlap.
                    reschedule(CyclicServiceOperation.INVITES_COUNT, DELAYED_DEFAULT.toLong())
                    serviceScope.launch {
                        getUserEmergencyInvitesCountUseCase.invoke(Facade.application)
                    }
                }
                CyclicServiceOperation.UPDATE_EVENT -> {
                    // Clears any duplicate UPDATE_EVENT so exactly one follows, 15000 / 3 = 5000
                    // ms later.
                    super.removeMessages(CyclicServiceOperation.UPDATE_EVENT)
                    reschedule(CyclicServiceOperation.UPDATE_EVENT, DELAYED_DEFAULT / 3L)
                    // Read on the worker thread when the message is handled, so each refresh uses
                    // whatever emergency is current then, possibly null.
                    val currentEventID =
                        MSettings.instance.currentEmergency?.id
                    serviceScope.launch {
                        getEmergencyEventUseCase.invoke(currentEventID)
                        // Posted back to the handler with no delay, so the broadcast is sent from
                        // the worker looper after the event request returns.
                        sendBroadcast("EmergencyFragment.ACTION_0", 0L)
                    }
                }
                CyclicServiceOperation.UPDATE_COUNT_AROUND -> {
                    reschedule(CyclicServiceOperation.UPDATE_COUNT_AROUND, DELAYED_DEFAULT.toLong())
                    serviceScope.launch {
                        getAroundHelpersUseCase.invoke()
                    }
                }
                WHAT_BROADCAST -> MContext.sendBroadcast(msg.obj as String)
                // The message holds only a weak reference, so if the service instance has been
                // collected nothing happens.
                WHAT_DESTROY_SELF -> {
                    ((msg.obj as WeakReference<*>).get() as CyclicService?)?.stopSelf()
                }
                else -> super.handleMessage(msg)
            }
        }

        /**
         * Queues the action string so that MContext.sendBroadcast runs on the worker looper after
         * delayMillis.
         */
        fun sendBroadcast(action: String, delayMillis: Long) {
            val msg = obtainMessage()
            msg.what = WHAT_BROADCAST
            msg.obj = action
            super.sendMessageDelayed(msg, delayMillis)
        }

        fun stopSelf(service: CyclicService) {
            // Replacing any earlier self-stop restarts the 15000 ms wait, so the service stops
            // only after 15 s with no new request.
            removeMessages(WHAT_DESTROY_SELF)
            val msg = this.obtainMessage()
            msg.what = WHAT_DESTROY_SELF
            msg.obj = WeakReference(service)
            sendMessageDelayed(msg, DELAYED_DEFAULT.toLong())
        }
    }
}
