package com.allania.network.websocket

import android.content.Context
import android.os.Handler
import com.allania.application.Constants
import com.allania.application.MContext
import com.allania.network.websocket.WebSocketMessages.SocketMessage
import com.allania.service.WebSocketService
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener

/**
 * The application's socket to the server at Constants.URL_SOCKET. While started and with network,
 * it keeps a connection open: each connection first logs in with the API key and sends the user's
 * location, and is opened again [RECONNECT_DELAY] ms after it drops. Incoming frames go to
 * [WebSocketSecretary].
 */
class WebSocket private constructor(context: Context) {
    private val mSecretary = WebSocketSecretary(context)
    private val mClient = OkHttpClient()
    private val mHandler = Handler(MContext.getApp().workerLooper)
    private var mSocket: okhttp3.WebSocket? = null
    private var mStarted = false
    private var mNetworkAvailable = false

    /**
     * Whether the current connection is established.
     */
    @Volatile
    var isOpen = false
        private set

    private val mReconnect = Runnable { reconnect() }

    private val mListener = object : WebSocketListener() {
        override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
            WebSocketService.toLog("\tWebSocket\topen")
            onOpened(webSocket)
        }

        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
            mSecretary.onMessage(text)
        }

        override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            webSocket.close(CLOSE_NORMAL, null)
        }

        override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            WebSocketService.toLog("\tWebSocket\tclosed $code $reason")
            onDisconnected(webSocket)
        }

        override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
            WebSocketService.toLog(t)
            onDisconnected(webSocket)
        }
    }

    @Synchronized
    fun startSocket(networkAvailable: Boolean) {
        mStarted = true
        mNetworkAvailable = networkAvailable
        connect()
    }

    @Synchronized
    fun stopSocket() {
        mStarted = false
        disconnect()
    }

    /**
     * Without network the connection is closed; with network a started socket connects again.
     */
    @Synchronized
    fun setNetworkAvailable(networkAvailable: Boolean) {
        mNetworkAvailable = networkAvailable
        if (networkAvailable) {
            connect()
        } else {
            disconnect()
        }
    }

    /**
     * Sends a frame built by WebSocketMessages; frames sent before the connection opens follow the
     * login. Without a connection the frame is dropped.
     */
    @Synchronized
    fun sendMessage(message: String) {
        mSocket?.send(message)
    }

    fun sendChatMessage(conversationId: String, message: String) {
        sendMessage(WebSocketMessages.getCreateMessageString(conversationId, message))
    }

    private fun connect() {
        if (!mStarted || !mNetworkAvailable || mSocket != null) {
            return
        }
        mHandler.removeCallbacks(mReconnect)
        val socket = mClient.newWebSocket(Request.Builder().url(Constants.URL_SOCKET).build(), mListener)
        mSocket = socket
        socket.send(WebSocketMessages.getMessage(SocketMessage.LOGIN_USER))
        socket.send(WebSocketMessages.getMessage(SocketMessage.SAVE_USER_LOCATION))
    }

    private fun disconnect() {
        mHandler.removeCallbacks(mReconnect)
        mSocket?.close(CLOSE_NORMAL, null)
        mSocket = null
        isOpen = false
    }

    @Synchronized
    private fun onOpened(webSocket: okhttp3.WebSocket) {
        if (webSocket === mSocket) {
            isOpen = true
        }
    }

    @Synchronized
    private fun onDisconnected(webSocket: okhttp3.WebSocket) {
        if (webSocket !== mSocket) {
            return
        }
        mSocket = null
        isOpen = false
        if (mStarted && mNetworkAvailable) {
            mHandler.postDelayed(mReconnect, RECONNECT_DELAY)
        }
    }

    @Synchronized
    private fun reconnect() {
        connect()
    }

    companion object {
        private const val CLOSE_NORMAL = 1000
        private const val RECONNECT_DELAY = 5000L

        private var sInstance: WebSocket? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WebSocket {
            if (sInstance == null) {
                sInstance = WebSocket(context.applicationContext)
            }
            return sInstance!!
        }

        /**
         * Stops the socket and drops the instance, so the next getInstance starts afresh (used
         * when the user is removed).
         */
        @JvmStatic
        @Synchronized
        fun removeInstance() {
            sInstance?.stopSocket()
            sInstance = null
        }
    }
}
