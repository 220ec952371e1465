/*
 * Runs a background profile refresh. start() launches the service from any activity except
 * DispatchActivity, and only once an API key is set. Each start command posts a PROFILE message to
 * a handler on a dedicated HandlerThread, and that handler runs the current-profile use case on an
 * IO coroutine scope. Every refresh re-arms a five-minute STOP_SELF message, so the service stops
 * itself only after that long without another start.
 */
package com.allania.service

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.ui.DispatchActivity
import com.allania.use_cases.user.di.injectors.GetCurrentProfileUseCaseInjector
import com.allania.use_cases.user.di.injectors.GetCurrentProfileUseCaseInjectorImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UpdateDataService : Service() {
    companion object {
        private const val STOP_SELF = 0
        private const val PROFILE = 1
        /**
         * Delay in milliseconds passed to sendEmptyMessageDelayed: 300000 ms is five minutes.
         */
        private const val DELAYED_STOP_SELF = 300000
        fun start(activity: Activity, settings: MSettings) {
            // Both checks must pass. From DispatchActivity, or with an empty apiKey, nothing is
            // started.
            if (activity !is DispatchActivity) {
                if (!TextUtils.isEmpty(settings.apiKey)) {
                    activity.startService(Intent(activity, UpdateDataService::class.java))
                }
            }
        }

        /**
         * Goes through the application context rather than the service instance, and is reached
         * only by a STOP_SELF message.
         */
        private fun stop() {
            val context = MContext.getApp()
            context.stopService(Intent(context, UpdateDataService::class.java))
        }
    }

    private lateinit var mHandler: UpdateDataHandler
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    override fun onCreate() {
        super.onCreate()
        // Messages are handled on this thread's looper, off the main thread, and onDestroy quits
        // it.
        val thread = HandlerThread("HandlerThread")
        thread.start()
        val looper = thread.looper
        mHandler = UpdateDataHandler(looper)
    }



    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Runs again for every start, and updateProfile collapses repeated starts into one pending
     * PROFILE message.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        mHandler.updateProfile()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()

        mHandler.looper.quit()
    }

    inner class UpdateDataHandler(looper: Looper) : Handler(looper),
        GetCurrentProfileUseCaseInjector by GetCurrentProfileUseCaseInjectorImpl() {

        /**
         * If apiKey is empty when PROFILE is handled, nothing runs and no STOP_SELF is scheduled.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                STOP_SELF -> stop()
                PROFILE -> {
                    if (!TextUtils.isEmpty(MSettings.instance.apiKey)) {
                        // The use case runs concurrently on IO, and the stop timer below is armed
                        // without waiting for it to finish.
                        serviceScope.launch {
                            getCurrentProfileUseCase.invoke()
                        }

                        // stop the service unless another update arrives within the delay
                        removeMessages(STOP_SELF)
                        sendEmptyMessageDelayed(STOP_SELF, DELAYED_STOP_SELF.toLong())
                    }
                }
            }
        }

        /**
         * Clearing STOP_SELF keeps the service alive while a refresh is pending. Clearing PROFILE
         * drops any request not yet handled, so only one is ever queued.
         */
        fun updateProfile() {
            removeMessages(STOP_SELF)
            removeMessages(PROFILE)
            sendEmptyMessage(PROFILE)
        }
    }
}
