/*
 * Sends the newest device location together with the previously sent one and any earlier failed
 * locations, all of which are kept as JSON in MSettings. A null location does nothing. A failed
 * send queues the current location as missed, and a successful send clears that queue.
 */
package com.allania.use_cases.location

import android.location.Location
import com.allania.analytics.Analytics
import com.allania.api_retrofit.location.LocationDto
import com.allania.api_retrofit.location.UpdateLocationDto
import com.allania.application.MSettings
import com.allania.repository.location.LocationRepository
import com.allania.utility.result.Result

class UpdateLocationUseCase(
    private val locationRepository: LocationRepository,
    private val analytics: Analytics
) {
    suspend operator fun invoke(lastLocation: Location?) {
        val updateLocationDto = prepareBody(lastLocation) ?: return

        // The current location becomes the stored previous one before the request, whatever the
        // request's outcome.
        MSettings.instance.setPreviousLocation(updateLocationDto.current.toJson())
        val result = locationRepository.updateLocation(updateLocationDto)

        if (result is Result.Success) {
            MSettings.instance.clearMissedLocations()
        } else {
            MSettings.instance.addMissedLocation(updateLocationDto.current.toJson())
        }
    }

    private fun prepareBody(lastLocation: Location?): UpdateLocationDto? {
        lastLocation ?: return null

        val current = LocationDto.fromLocation(lastLocation)
        val previousJson = MSettings.instance.previousLocation

        val previous = previousJson?.let { LocationDto.fromJson(it) }
        // Missed entries stay queued until a send succeeds, so each request carries all of them
        // again.
        val missed = MSettings.instance.missedLocations?.map { LocationDto.fromJson(it) }

        return UpdateLocationDto(current, previous, "6.2.0", missed)
    }
}
