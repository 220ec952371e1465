/*
 * Keeps a WebSocket connection tied to a started service and feeds it network availability.
 * onCreate gets the WebSocket instance and starts it with the current flag, which is false until
 * the first status arrives. It then subscribes to ConnectivityObserver on an IO scope and starts
 * LocationService. Each connectivity status updates isNetworkAvailable and is forwarded to the
 * socket, and later start commands re-send the latest flag. onDestroy cancels the observation
 * scope before stopping the socket.
 */
package com.allania.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.allania.connectivity.ConnectivityObserver
import com.allania.network.websocket.WebSocket
import com.allania.utility.Log
import com.allania.utility.Utils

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
class WebSocketService : Hilt_WebSocketService() {
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Inject
    lateinit var connectionObserver: ConnectivityObserver
    /**
     * Written by the connectivity collector and read by onStartCommand. It is true only for
     * Status.Available.
     */
    private var isNetworkAvailable: Boolean = false
    private lateinit var webSocket: WebSocket

    companion object {
        /**
         * Shared logger with the socketLog tag, and both toLog helpers write through it.
         */
        @JvmField
        val LOG = Log("socketLog")

        @JvmStatic
        fun startService(context: Context) {
            context.startService(Intent(context, WebSocketService::class.java))
        }

        @JvmStatic
        fun stopService(context: Context) {
            context.stopService(Intent(context, WebSocketService::class.java))
        }

        fun toLog(message: String) {
            LOG.toLog(message)
        }

        @JvmStatic
        fun toLog(e: Throwable) {
            LOG.toLog(e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        toLog("\tWebSocketService\tinit")

        webSocket = WebSocket.getInstance(this)
        webSocket.startSocket(isNetworkAvailable)

        observeConnectivity()
        LocationService.startService(this)
    }

    private fun observeConnectivity() {
        // catch only prints the error. After an error the flow completes, and no further status
        // updates reach the socket.
        connectionObserver.observe().catch { e ->
            e.printStackTrace()
        }.onEach { status ->
            isNetworkAvailable = status == ConnectivityObserver.Status.Available
            webSocket.setNetworkAvailable(isNetworkAvailable)
        }.launchIn(serviceScope)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // If webSocket is not yet set, onCreate runs here so the call below has a socket. That
        // also subscribes to connectivity again and starts LocationService again.
        if (!::webSocket.isInitialized) {
            onCreate()
        }

        // Pushes the last known flag on every start, even when no status change has arrived.
        webSocket.setNetworkAvailable(isNetworkAvailable)

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first ends the connectivity collector before the socket is stopped.
        serviceScope.cancel()
        // A failure while stopping the socket is logged through Utils, so the log line below still
        // runs.
        try {
            webSocket.stopSocket()
        } catch (e: Exception) {
            Utils.toLog(e)
        }

        toLog("\tWebSocketService\tonDestroy")
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
