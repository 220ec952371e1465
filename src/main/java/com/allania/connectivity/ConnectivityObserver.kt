package com.allania.connectivity

import kotlinx.coroutines.flow.Flow

/**
 * Reports the state of the device's network connection.
 */
interface ConnectivityObserver {

    fun observe(): Flow<Status>

    enum class Status {
        Available, Unavailable, Losing, Lost
    }
}
