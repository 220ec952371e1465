/*
 * Sends system broadcasts (boot, connectivity change, package replaced) and checks which service
 * start or stop requests reach the shadow application. Receivers queue their work, so each step
 * calls drainReceivers before reading the next started or stopped service. Each such read pops the
 * shadow's queue, so an assertion sees the request made by the step just before it.
 */
package com.allania.chat

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.allania.BackendTest
import com.allania.application.Constants
import com.allania.application.MSettings
import com.allania.receiver.AllaniaReceiver
import com.allania.receiver.UpdateReceiver
import com.allania.service.WebSocketService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The receivers the system calls start or stop the socket service. */
@RunWith(RobolectricTestRunner::class)
class SocketReceiversTest : BackendTest() {

    /**
     * A getter, so every use reads the shadow afresh.
     */
    private val connectivity get() = shadowOf(app.getSystemService(ConnectivityManager::class.java))

    /** Waits until the receivers' work queued on the serial executor has run. */
    private fun drainReceivers() {
        // Lets pending broadcasts reach their receivers so their work gets queued.
        ShadowLooper.idleMainLooper()
        val done = CountDownLatch(1)
        // A marker task queued behind the receivers' work; it counts down only after that work has
        // run.
        Constants.execute(true) { done.countDown() }
        // The await result is ignored; after 5 s the assertions simply run.
        done.await(5, TimeUnit.SECONDS)
        // Runs anything the executor tasks posted back to the main thread.
        ShadowLooper.idleMainLooper()
    }

    /**
     * A null active network means no connection; connected means a Wi-Fi network in CONNECTED
     * state.
     */
    private fun setNetwork(connected: Boolean) = connectivity.setActiveNetworkInfo(
        if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        else null
    )

    /**
     * Pops the next start or stop request and gives its class name, or null if there is none.
     */
    private fun service(started: Boolean): String? =
        (if (started) shadowOf(app).nextStartedService else shadowOf(app).nextStoppedService)?.component?.className

    @Test
    fun bootStartsTheSocketAndLostNetworkStopsIt() {
        MSettings.getInstance(app).user = signIn()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        drainReceivers()
        assertEquals(WebSocketService::class.java.name, service(started = true))

        setNetwork(false)
        // With no active network, this broadcast must stop the service and also broadcast
        // ACTION_INTERNET_UNAVAILABLE.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        drainReceivers()
        assertEquals(WebSocketService::class.java.name, service(started = false))
        waitFor("network lost told") { shadowOf(app).broadcastIntents.any { it.action == AllaniaReceiver.ACTION_INTERNET_UNAVAILABLE } }
    }

    /** After an update the socket comes back for a signed-in user with network, and not without network. */
    @Test
    fun packageReplacedRestartsTheSocketOnlyWithNetwork() {
        signIn()
        val replaced = Intent(Intent.ACTION_PACKAGE_REPLACED).setData(android.net.Uri.parse("package:" + app.packageName))
        setNetwork(false)
        // Called directly on a fresh receiver instead of through a broadcast.
        UpdateReceiver().onReceive(app, replaced)
        drainReceivers()
        // Without a network no start request is recorded at all.
        assertNull(service(started = true))

        setNetwork(true)
        UpdateReceiver().onReceive(app, replaced)
        drainReceivers()
        assertEquals(WebSocketService::class.java.name, service(started = true))
    }
}
