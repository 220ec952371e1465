/*
 * Counts users within a radius of the device's current location, and on success stores that count
 * in settings as the latest radius amount.
 */
package com.allania.use_cases.emergency

import android.location.Location

import com.allania.application.MSettings
import com.allania.enums.RequestError
import com.allania.exception.MException
import com.allania.repository.event.EventRepository
import com.allania.repository.location.LocationTracker
import com.allania.utility.result.Result

class GetUsersLocatedInRadiusUseCase(
    private val eventRepository: EventRepository,
    private val locationTracker: LocationTracker,
) {
    suspend operator fun invoke(radius: Double): Result<Long> {

        // With no location available, the request is never sent and a NO_LOCATION error is
        // returned.
        val currentLocation: Location = locationTracker.getCurrentLocation() ?: return Result.Error(
            MException(RequestError.NO_LOCATION)
        )

        val result = eventRepository.getUsersLocatedInRadius(radius, currentLocation)

        if (result is Result.Success) {
            // The stored value is the Long result narrowed with toInt; failures leave the previous
            // value in settings.
            MSettings.instance.latestRadiusAmount = result.data.toInt()
        }

        return result
    }
}
