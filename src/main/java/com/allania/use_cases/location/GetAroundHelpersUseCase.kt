/*
 * Looks up helpers around the device's current position and hands the outcome to a shared holder
 * before returning it. With no location it returns a NO_LOCATION error and emits nothing;
 * otherwise the repository result, success or error, is emitted and returned unchanged.
 */
package com.allania.use_cases.location

import com.allania.api_retrofit.location.HelpersAround
import com.allania.enums.RequestError
import com.allania.exception.MException
import com.allania.repository.location.LocationRepository
import com.allania.repository.location.LocationTracker
import com.allania.ui.main.home.GlobalAroundHelpers
import com.allania.utility.result.Result

class GetAroundHelpersUseCase(
    private val locationRepository: LocationRepository,
    private val locationTracker: LocationTracker,
    private val globalAroundHelpers: GlobalAroundHelpers
) {
    suspend operator fun invoke(): Result<HelpersAround> {
        val location = locationTracker.getCurrentLocation() ?: return Result.Error(MException(RequestError.NO_LOCATION))
        // Longitude is passed before latitude, matching the repository's parameter order.
        val result = locationRepository.getAroundHelpers(location.longitude, location.latitude, 10000.0)
        globalAroundHelpers.emit(result)
        return result
    }
}
