/*
 * Abstraction for a Flow of location updates per scenario, plus the exception type used to fail
 * that flow.
 */
package com.allania.location

import android.location.Location
import com.allania.enums.LocationScenario
import kotlinx.coroutines.flow.Flow

interface LocationClient {
    fun getLocationUpdates(locationScenario: LocationScenario): Flow<Location>

    class LocationException(message: String): Exception(message)
}
