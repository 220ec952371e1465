/*
 * Backs the emergency screens. Each public method launches a coroutine in viewModelScope, awaits
 * one use case or repository call, and pushes the returned Result into a private mutable flow that
 * is exposed read-only. Most outputs are SharedFlows with no replay, so a value emitted while
 * nothing collects is lost, and screens should start collecting before they trigger a call. Some
 * flows are fed by more than one method: four methods feed the emergency-event flow, and two feed
 * the user-search flow. Defibrillator lookups instead use a StateFlow that keeps the latest value
 * and ignores results from calls that have been superseded.
 */
package com.allania.ui.emergency.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.allania.api_retrofit.response.NullResult
import com.allania.db.entities.defibrillator.Defibrillator
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.enums.ChatMessageType
import com.allania.enums.ResolveCode
import com.allania.repository.defibrillator.DefibrillatorRepository
import com.allania.repository.event.EventRepository
import com.allania.type.ActivityCategory
import com.allania.type.EventType
import com.allania.use_cases.emergency.di.EmergencyUseCases
import com.allania.use_cases.general.UploadFileUseCase
import com.allania.utility.result.Result

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EmergencyViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val defibrillatorRepository: DefibrillatorRepository,
    private val emergencyUseCases: EmergencyUseCases,
    private val uploadFileUseCase: UploadFileUseCase
) :
    ViewModel() {
    var currentEvent: EmergencyEvent? = null

    /**
     * Built with default arguments (no replay, no extra buffer), like the other SharedFlows here,
     * so emit waits until every active collector has taken the value.
     */
    private val _unreadMessages = MutableSharedFlow<Result<Int>>()
    private val _trainingUsers = MutableSharedFlow<Result<List<User>>>()
    private val _chatMessages = MutableSharedFlow<Result<Int>>()
    private val _uploadResult = MutableSharedFlow<Result<NullResult>>()
    private val _latestRadiusAmount = MutableSharedFlow<Result<Long>>()
    private val _searchUsers = MutableSharedFlow<Result<List<User>>>()
    /**
     * Shared by createEvent, resolveEvent, getEmergencyEvent and getCurrentUserEmergency, so a
     * collector cannot tell from the value alone which call produced it.
     */
    private val _emergencyEvent = MutableSharedFlow<Result<EmergencyEvent?>>()
    private val _event = MutableSharedFlow<Result<Event>>()

    /**
     * Fed only by invite2Event.
     */
    private val _inviteResult = MutableSharedFlow<Result<NullResult>>()
    val inviteResult: SharedFlow<Result<NullResult>> = _inviteResult.asSharedFlow()

    /**
     * Starts as Loading and replays its current value to each new collector, unlike the
     * SharedFlows above.
     */
    private val _aroundDefibrillators =
        MutableStateFlow<Result<Array<Defibrillator>>>(Result.Loading)
    /**
     * Stamp of the newest getAroundDefibrillators call, used to recognise results that arrive
     * after a newer call.
     */
    private var aroundDefibrillatorsRequest = 0
    val aroundDefibrillators: StateFlow<Result<Array<Defibrillator>>> = _aroundDefibrillators.asStateFlow()
    val trainingUsers: SharedFlow<Result<List<User>>> = _trainingUsers.asSharedFlow()
    val searchUsers: SharedFlow<Result<List<User>>> = _searchUsers.asSharedFlow()
    val uploadResult: SharedFlow<Result<NullResult>> = _uploadResult.asSharedFlow()
    val latestRadiusAmount: SharedFlow<Result<Long>> = _latestRadiusAmount.asSharedFlow()
    val event: SharedFlow<Result<Event>> = _event.asSharedFlow()
    val unreadMessages: SharedFlow<Result<Int>> = _unreadMessages.asSharedFlow()
    val chatMessages: SharedFlow<Result<Int>> = _chatMessages.asSharedFlow()
    val emergencyEvent: SharedFlow<Result<EmergencyEvent?>> = _emergencyEvent.asSharedFlow()

    /**
     * Creates an emergency event.
     *
     * @param type The type of the event.
     * @param category The category of the activity.
     * @param userIds The IDs of the users taking part in the event.
     * */
    fun createEvent(
        @EventType type: String,
        @ActivityCategory category: String,
        vararg userIds: String
    ) {
        viewModelScope.launch {
            // The spread copies the vararg into a fresh array, and calling with no ids passes an
            // empty array.
            _emergencyEvent.emit(emergencyUseCases.createEmergencyUseCase(type, category, arrayOf(*userIds)))
        }
    }

    fun getTrainingUsers_2() {
        viewModelScope.launch {
            _trainingUsers.emit(emergencyUseCases.getTrainingUsersUseCase())
        }
    }

    fun uploadFile(conversationId: String, type: ChatMessageType, file: File) {
        viewModelScope.launch {
            _uploadResult.emit(uploadFileUseCase(conversationId, type, file))
        }
    }

    fun resolveEvent(eventId: String, reason: ResolveCode, description: String?) {
        viewModelScope.launch {
            _emergencyEvent.emit(
                emergencyUseCases.resolveEmergencyUseCase(
                    eventId,
                    reason,
                    description
                )
            )
        }
    }

    /**
     * Invite other users to the event.
     *
     * @param activityId The activity id of the event.
     * @param userIds The users that the current user wants to invite into the event.
     * */
    fun invite2Event(activityId: String, vararg userIds: String) {
        viewModelScope.launch {
            // Same array copy as in createEvent, and an empty vararg sends an empty array.
            _inviteResult.emit(emergencyUseCases.invite2ActivityUseCase(activityId, arrayOf(*userIds)))
        }
    }

    fun leaveEvent(activityId: String) {
        viewModelScope.launch {
            val res = eventRepository.leaveEvent(activityId)
            // Leaving goes through the repository directly and reports on the generic event flow,
            // not the emergency-event flow.
            _event.emit(res)
        }
    }

    fun getUsersLocatedInRadius(radius: Double) {
        viewModelScope.launch {
            _latestRadiusAmount.emit(emergencyUseCases.getUsersLocatedInRadiusUseCase(radius))
        }
    }

    fun getEmergencyEvent(activityId: String) {
        viewModelScope.launch {
            _emergencyEvent.emit(emergencyUseCases.getEmergencyEventUseCase(activityId))
        }
    }

    fun getCurrentUserEmergency() {
        viewModelScope.launch {
            // The no-argument overload lets the use case find the current user's own emergency,
            // and the result shares the flow with getEmergencyEvent.
            _emergencyEvent.emit(emergencyUseCases.getEmergencyEventUseCase())
        }
    }

    fun getAroundDefibrillators(lon: Double, lat: Double, radius: Double) {
        // Set synchronously before the launch, so collectors see Loading at once. If the state is
        // already Loading, the StateFlow does not re-emit it.
        _aroundDefibrillators.value = Result.Loading
        // Pre-increment gives each call a new stamp. For example, call A gets 1 and call B gets 2.
        // If A's load finishes after B was made, 1 != 2 and A's result is dropped, leaving the
        // screen on Loading until B's arrives.
        val request = ++aroundDefibrillatorsRequest
        viewModelScope.launch {
            // With overlapping calls, only the result of the call made last is kept.
            val result = defibrillatorRepository.getAroundDefibrillators(lon, lat, radius)
            if (request == aroundDefibrillatorsRequest) {
                _aroundDefibrillators.value = result
            }
        }
    }

    fun getCountUnreadMessages(conversationId: String) {
        viewModelScope.launch {
            val res = eventRepository.getCountUnreadMessages(conversationId)
            // The count goes straight from the repository to the collector without passing through
            // a use case.
            _unreadMessages.emit(res)
        }
    }

    /**
     * Gets the users that the current user can invite to the emergency event.
     * */
    fun getInviteUsers() {
        viewModelScope.launch {
            // Shares the search flow with getByNamePrefix, so whichever finishes last is what
            // collectors see last.
            _searchUsers.emit(emergencyUseCases.getInviteUsersUseCase())
        }
    }

    /**
     * Get users by the name match of {namePrefix}.
     *
     * @param namePrefix The prefix of the user name.
     * @param page Requested page number.
     * @param size Request page size.
     * */
    fun getByNamePrefix(
        namePrefix: String,
        page: Int = 0,
        size: Int = 1000
    ) {
        // With the defaults, a single request asks for page 0 with up to 1000 users.
        viewModelScope.launch {
            _searchUsers.emit(emergencyUseCases.getByNamePrefixUseCase(namePrefix, page, size))
        }
    }

    fun getChatMessages(
        conversationId: String,
        afterSent: Long? = null
    ) {
        viewModelScope.launch {
            // afterSent is forwarded as given, so null reaches the use case unchanged.
            _chatMessages.emit(emergencyUseCases.getChatMessagesUseCase(conversationId, afterSent))
        }
    }

    fun markReadChatMessage(conversationId: String) {
        viewModelScope.launch {
            // The repository's result is discarded and nothing is emitted, so callers get no
            // confirmation or error from this call.
            eventRepository.markReadChatMessage(conversationId)
        }
    }
}
