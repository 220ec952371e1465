/*
 * Contract for a suspending lookup of the device's current location, which may be null.
 */
package com.allania.repository.location

import android.location.Location

interface LocationTracker {

    suspend fun getCurrentLocation(): Location?
}
