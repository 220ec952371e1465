/*
 * Keeps location updates running at a rate set by the current LocationScenario, and stops itself
 * after a long stay in the background scenario. restartLocationScenario reads the scenario from
 * LocationScenarioController. When the scenario differs from the last one, it reconfigures
 * SmartLocation, rearms the delay timers and resets the scenario clock. LocationHandler posts two
 * repeating delayed messages: one broadcasts ACTION_UPDATE_LOCATION_AFTER_DELAY, which this
 * service's own receiver handles by restarting updates and rearming the timer, and the other
 * broadcasts a location change at growing intervals. Each fix is stored in LocationController and
 * triggers a scenario check.
 */
package com.allania.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.IBinder
import android.os.Message
import androidx.core.content.ContextCompat
import com.allania.enums.LocationScenario
import com.allania.utility.Utils
import com.allania.utility.controller.LocationController
import com.allania.utility.controller.LocationScenarioController
import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation

class LocationService : Service(), OnLocationUpdatedListener {

    /**
     * Set from the ACTION_WEB_SOCKET_ENABLE broadcast, defaulting to false when the extra is
     * absent; while true, checkStopSelf never stops the service.
     */
    private var mWebSocketEnabled = false

    /**
     * Null only until the first restartLocationScenario in onCreate; the receiver's !! uses rely
     * on that order.
     */
    private var mScenario: LocationScenario? = null
    /**
     * Start time of the current scenario; set in onCreate, so until the first change the clock
     * runs from service creation.
     */
    private var mLastScenarioUpdate: Long = 0

    private lateinit var mHandler: LocationHandler
    private lateinit var mLocationControl: SmartLocation.LocationControl
    private lateinit var mScenarioController: LocationScenarioController
    private lateinit var mLocationController: LocationController

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Both actions re-read the scenario, but location settings and timers are only
                // reset if it changed.
                LocationManager.PROVIDERS_CHANGED_ACTION, // Status bar button
                "com.allania.application.ACTION_UPDATE_LOCATION_SERVICE" ->
                    restartLocationScenario()
                "com.allania.application.ACTION_WEB_SOCKET_ENABLE" ->
                    mWebSocketEnabled = intent.getBooleanExtra("com.allania.application.EXTRA_WEB_SOCKET_ENABLE", false)
                // Re-applying the params and rearming the timer turns this into a loop with period
                // scenario.timeMillis. The stop check then uses time since the scenario began, so
                // a service left in BACKGROUND stops on the first tick past the timeout even
                // without new fixes.
                ACTION_UPDATE_LOCATION_AFTER_DELAY -> { // After Delay
                    mLocationControl
                        .config(mScenario!!.params)
                        .start(this@LocationService)

                    mHandler.updateLocationWithDelay(mScenario!!)

                    checkStopSelf(System.currentTimeMillis() - mLastScenarioUpdate)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        val context: Context = this

        // These fields must be set before restartLocationScenario below, which uses the
        // controller, the location control and the handler.
        mLocationControl = SmartLocation.with(context).location()
        mHandler = LocationHandler(context)
        mScenarioController = LocationScenarioController.getInstance(context)
        mLocationController = LocationController
        mLastScenarioUpdate = System.currentTimeMillis()

        restartLocationScenario() // start location updates

        val filter = IntentFilter().apply {
            addAction(ACTION_UPDATE_LOCATION_AFTER_DELAY)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            addAction("com.allania.application.ACTION_UPDATE_LOCATION_SERVICE")
            addAction("com.allania.application.ACTION_WEB_SOCKET_ENABLE")
        }

        // RECEIVER_NOT_EXPORTED lets only this app and the system deliver these actions.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mReceiver)
        // Clearing every pending message stops both broadcast loops so none outlives the service.
        mHandler.removeCallbacksAndMessages(null)
        mLocationControl.stop()
    }

    override fun onLocationUpdated(location: Location) {
        // The fix is stored first; it only rearms the timers if the scenario has changed
        // meanwhile.
        mLocationController.setLocation(location)

        restartLocationScenario()
    }

    /**
     * restart location scenario
     */
    private fun restartLocationScenario() {
        val curTime = System.currentTimeMillis()
        // diffScenario is read before the reset below and cleared on a scenario change, so the
        // stop check measures time spent in the current scenario only.
        var diffScenario = curTime - mLastScenarioUpdate
        // Example: still in BACKGROUND 90 minutes after the last change, diffScenario is 5,400,000
        // ms, above the 3,600,000 ms limit, so with the web socket off the service stops.
        val currentLocationScenario = mScenarioController.currentLocationScenario

        // On the first call mScenario is null, so a non-null scenario always takes this branch.
        if (mScenario != currentLocationScenario) {
            mLastScenarioUpdate = curTime
            diffScenario = 0
            mScenario = currentLocationScenario

            mLocationControl
                .config(mScenario!!.params)
                .start(this)

            mHandler.updateLocationWithDelay(mScenario!!)
        }

        checkStopSelf(diffScenario)
    }

    /**
     * stop this service only if we are in background for more than [LOCATION_BACKGROUND_TIMEOUT]
     * and the web socket is not enabled
     */
    private fun checkStopSelf(diff: Long) {
        if (!mWebSocketEnabled && mScenario == LocationScenario.BACKGROUND && diff > LOCATION_BACKGROUND_TIMEOUT)
            stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {

        // sent by LocationHandler after the scenario delay
        private const val ACTION_UPDATE_LOCATION_AFTER_DELAY = "ACTION_UPDATE_LOCATION_AFTER_DELAY"
        /**
         * 3,600,000 ms.
         */
        private const val LOCATION_BACKGROUND_TIMEOUT = 1000 * 60 * 60L // (ms) 1 hours

        @JvmStatic
        fun startService(context: Context) {
            context.startService(Intent(context, LocationService::class.java))
        }

        @JvmStatic
        fun stopService(context: Context) {
            context.stopService(Intent(context, LocationService::class.java))
        }
    }

    /**
     *
     * Sends delayed location broadcasts using the interval defined in the Scenario
     *
     */
    private class LocationHandler(context: Context) : Handler() {
        private val mContext: Context = context.applicationContext
        private val mIntentUpdateLocation: Intent = Intent(ACTION_UPDATE_LOCATION_AFTER_DELAY)
        private val mIntentLocationChange: Intent = Intent("com.allania.application.ACTION_LOCATION_CHANGE")

        fun updateLocationWithDelay(scenario: LocationScenario) {
            // Removing first leaves at most one pending update, so repeated calls restart the
            // countdown instead of stacking.
            removeMessages(WHAT_UPDATE_LOCATION)
            sendEmptyMessageDelayed(WHAT_UPDATE_LOCATION, scenario.timeMillis)

            sendLocationChange(scenario.timeMillis)
        }

        private fun sendLocationChange(delay: Long) {
            removeMessages(WHAT_LOCATION_CHANGE)
            val message = obtainMessage()
            message.what = WHAT_LOCATION_CHANGE
            // obj holds the next delay, 1000 ms longer than this one. With timeMillis 5000, the
            // message fires after 5000 ms carrying 6000, is re-sent after 6000 ms carrying 7000,
            // and so on, until updateLocationWithDelay resets it.
            message.obj = 1000 + delay
            sendMessageDelayed(message, delay)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_UPDATE_LOCATION -> mContext.sendBroadcast(mIntentUpdateLocation)
                WHAT_LOCATION_CHANGE -> {
                    Utils.toLog("force Location update")
                    mContext.sendBroadcast(mIntentLocationChange)
                    // obj was stored as a Long in sendLocationChange, so this cast holds.
                    sendLocationChange(msg.obj as Long)
                }
                else -> super.handleMessage(msg)
            }
        }

        companion object {
            private const val WHAT_UPDATE_LOCATION = 0
            private const val WHAT_LOCATION_CHANGE = 1
        }
    }
}
