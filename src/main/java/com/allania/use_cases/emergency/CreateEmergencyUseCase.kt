/*
 * Creates an emergency or training event at the device's current location, then polls until the
 * created event can be fetched and loads its activity. The flow gets coordinates, picks the event
 * type and invitees, and builds a CreateEventDto for eventRepository.createEvent. It then caches
 * the returned event and polls GetEmergencyEventUseCase up to five times, 600 ms apart. On success
 * it calls GetActivityUseCase. Callers get NO_LOCATION, the creation error, Success(null), an
 * UNKNOWN error after failed polling, or the fetched event.
 */
package com.allania.use_cases.emergency

import com.allania.api_retrofit.emergency.CreateEventDto
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Location
import com.allania.enums.RequestError
import com.allania.exception.MException
import com.allania.model.Profile
import com.allania.repository.event.EventRepository
import com.allania.repository.location.LocationTracker
import com.allania.type.ActivityCategory
import com.allania.type.EventType
import com.allania.ui.emergency.global.CurrentEvent
import com.allania.utility.caching.EmergencyEventCache
import com.allania.utility.result.Result
import kotlinx.coroutines.delay

class CreateEmergencyUseCase(
    private val eventRepository: EventRepository,
    private val locationTracker: LocationTracker,
    private val profile: Profile,
    private val currentEvent: CurrentEvent,
    private val getActivityUseCase: GetActivityUseCase,
    private val getEmergencyEventUseCase: GetEmergencyEventUseCase
) {

    suspend operator fun invoke(
        @EventType type: String,
        @ActivityCategory category: String,
        userIds: Array<String>?
    ): Result<EmergencyEvent?> {
        // Without coordinates the call fails before any network request.
        val coordinates = locationTracker.getCurrentLocation()
        if (coordinates == null) {
            return Result.Error(MException(RequestError.NO_LOCATION))
        } else {
            // A non-empty userIds overrides type with "training" and invites those ids; a null or
            // empty userIds keeps type and sends no invitee list.
            val eventType: String
            val targetIds: Array<String>?

            if (!userIds.isNullOrEmpty()) {
                eventType = "training"
                targetIds = userIds
            } else {
                eventType = type
                targetIds = null
            }

            val createEventDto =  CreateEventDto(
                activityType = eventType,
                category = category,
                inviteType = profile.user.defaultInviteType,
                location = Location(
                    lon = coordinates.longitude,
                    lat = coordinates.latitude
                ),
                invitedProfileIds = targetIds?.toList()
            )

            val createEventResult = eventRepository.createEvent(createEventDto)
            if (createEventResult is Result.Success) {
                val emergencyEvent = createEventResult.data
                // A successful creation with no event data returns Success(null) without caching
                // or polling.
                if (emergencyEvent == null) {
                    return Result.Success(null)
                } else {
                    EmergencyEventCache.getInstance().update(emergencyEvent)

                    // Starts as an UNKNOWN error, so if all five polls fail the caller gets this
                    // error rather than the last poll's result.
                    var getEventResult: Result<EmergencyEvent?> = Result.Error(MException(RequestError.UNKNOWN))
                    val retryMaxCount = 5
                    var retryCount = 0
                    // Poll until the newly created event can be fetched
                    while (retryCount < retryMaxCount) {
                        val result = getEmergencyEventUseCase(emergencyEvent.id)
                        // Only a successful, non-null result whose id matches the created event
                        // ends the polling.
                        if (result is Result.Success && result.isNotNull() && result.data!!.id == emergencyEvent.id) {
                            getEventResult = result
                            break
                        }
                        // The delay also follows the fifth failure, so the worst case waits 5 ×
                        // 600 = 3000 ms plus the call time.
                        delay(600)
                        retryCount++
                    }

                    if (getEventResult is Result.Success) {
                        // The returned value is ignored; the call runs only for its side effects,
                        // such as filling RAMCache.
                        getActivityUseCase(emergencyEvent.id)
                    }
                    return getEventResult
                }
            }
            // Reached only when createEvent did not succeed; its error is returned as is.
            return createEventResult as Result.Error
        }
    }
}
