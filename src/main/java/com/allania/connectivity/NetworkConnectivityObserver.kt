/*
 * Each collection of observe() opens its own callbackFlow. The flow sends the current state,
 * registers a NetworkCallback whose callbacks map onto the four Status values, and unregisters it
 * when the collector stops. distinctUntilChanged drops repeats: an initial Available followed by
 * onAvailable yields a single Available.
 */
package com.allania.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Follows the default network (before API 24, the networks with internet) through
 * ConnectivityManager callbacks, starting with its current state.
 */
class NetworkConnectivityObserver(context: Context) : ConnectivityObserver {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun observe(): Flow<ConnectivityObserver.Status> {
        return callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // trySend never suspends the callback thread; if the channel is full or
                    // closed, the status is dropped.
                    trySend(ConnectivityObserver.Status.Available)
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    trySend(ConnectivityObserver.Status.Losing)
                }

                override fun onLost(network: Network) {
                    trySend(ConnectivityObserver.Status.Lost)
                }

                override fun onUnavailable() {
                    trySend(ConnectivityObserver.Status.Unavailable)
                }
            }
            // The state at the start of the collection comes first.
            @Suppress("DEPRECATION")
            trySend(
                if (connectivityManager.activeNetworkInfo?.isConnected == true) ConnectivityObserver.Status.Available
                else ConnectivityObserver.Status.Unavailable
            )
            // registerDefaultNetworkCallback needs API 24 (N); older devices fall back to a
            // request with default capabilities.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) connectivityManager.registerDefaultNetworkCallback(callback)
            else connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
            // awaitClose keeps the producer open until cancellation. Without the unregister here,
            // the callback would stay registered after collection ends.
            awaitClose {
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }.distinctUntilChanged()
    }
}
