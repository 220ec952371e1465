/*
 * Runs a foreground service that tracks location while it is started. An intent with ACTION_START
 * subscribes to the injected LocationClient's update flow for LocationScenario.FRONT and shows an
 * ongoing notification, which each update rewrites with a shortened latitude and longitude. An
 * intent with ACTION_STOP leaves the foreground and stops the service. Collection runs in
 * serviceScope, which is cancelled in onDestroy, so updates end with the service.
 */
package com.allania.location

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.allania.R
import com.allania.enums.LocationScenario
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class LocationService: Hilt_LocationService() {

    @Inject
    lateinit var locationClient: LocationClient

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the whole scope; the IO
     * dispatcher keeps collection off the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(p0: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        when (intent?.action) {
            ACTION_START -> start()
            ACTION_STOP -> stop()
        }

        // Actions other than the two constants fall through, and the default result from the
        // superclass is returned.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun start() {
        // The builder is kept and changed in place, so each update only replaces the text before
        // building again on the "location" channel.
        val notification = NotificationCompat.Builder(this, "location")
            .setContentTitle("Tracking location...")
            .setContentText("Location: null")
            .setSmallIcon(R.drawable.ic_correct_icon)
            .setOngoing(true)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // catch prints any upstream error and ends the flow quietly, so updates stop without
        // crashing the service.
        locationClient.getLocationUpdates(LocationScenario.FRONT)
            .catch { it.printStackTrace() }
            .onEach { location ->
                val lat = location.latitude.toString().takeLast(3)
                val long = location.longitude.toString().takeLast(3)

            notification.setContentText("Location: ($lat, $long)")
                // This uses the same id 1 as startForeground, so the foreground notification is
                // replaced rather than a second one added.
                notificationManager.notify(1, notification.build())
            }
            .launchIn(serviceScope)

        startForeground(1, notification.build())
    }

    private fun stop() {
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also stops the location flow that start launched.
        serviceScope.cancel()
    }


    companion object {
        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"
    }
}
