/*
 * Exposes a user's events to the UI in three ways: a state flow holding the first few events, a
 * shared flow of emergency events looked up by activity id, and a paged flow driven by UiAction
 * messages. getEvents chooses between the current-profile and other-user use cases and resets the
 * state to Loading before each fetch. Actions sent through accept go into a shared flow, and
 * eventsFlow pages the user carried by each GetEvents action, cached in viewModelScope so later
 * collectors reuse the loaded pages.
 */
package com.allania.ui.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.model.Profile
import com.allania.use_cases.emergency.GetEmergencyEventUseCase
import com.allania.use_cases.event.GetCurrentUserEventsUseCase
import com.allania.use_cases.event.GetPagedUserEventsUseCase
import com.allania.use_cases.event.GetUserEventsUseCase
import com.allania.utility.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val getEmergencyEventUseCase: GetEmergencyEventUseCase,
    private val getCurrentUserEventsUseCase: GetCurrentUserEventsUseCase,
    private val getUserEventsUseCase: GetUserEventsUseCase,
    val getPagedUserEventsUseCase: GetPagedUserEventsUseCase,
    private val profile: Profile
) : ViewModel() {

    /**
     * The paging pipeline does not read this; it takes the user from each GetEvents action.
     */
    lateinit var user: User

    private val _events = MutableStateFlow<Result<List<Event>>>(Result.Loading)
    val events: StateFlow<Result<List<Event>>> = _events.asStateFlow()

    /**
     * With no replay or buffer, an emergency result emitted while nothing collects is dropped
     * rather than kept for later collectors.
     */
    private val _emergencyEvent = MutableSharedFlow<Result<EmergencyEvent>>()
    val emergencyEvent: SharedFlow<Result<EmergencyEvent>> = _emergencyEvent.asSharedFlow()

    /**
     * A repeated GetEvents equal to the previous one, by data class equality on its user, does not
     * restart paging.
     */
    private val actionStateFlow = MutableSharedFlow<UiAction>()

    // Paged events of the user from the latest distinct GetEvents action
    val eventsFlow: Flow<PagingData<Event>> = actionStateFlow
        .filterIsInstance<UiAction.GetEvents>()
        .distinctUntilChanged()
        .flatMapLatest { getPagedUserEventsUseCase(user = it.user) }
        .cachedIn(viewModelScope)

    /**
     * Each action gets its own coroutine, so callers never suspend while emit waits for
     * collectors.
     */
    val accept: (UiAction) -> Unit = { action ->
        viewModelScope.launch {
            actionStateFlow.emit(action)
        }
    }

    fun getEmergencyEvent(activityId: String) {
        viewModelScope.launch {
            val event = getEmergencyEventUseCase(activityId = activityId)
            _emergencyEvent.emit(event)
        }
    }

    /**
     * Both branches fetch page 0 with size count, so a call with the default returns at most the
     * first 4 events.
     */
    fun getEvents(user: User, count: Int = 4){
        if(profile.isCurrent(user.id))
            getCurrentProfileEvents(count)
        else
            getUserEvents(user, count)
    }

    private fun getCurrentProfileEvents(count: Int) {
        // Loading is set synchronously before the launch, so collectors see it at once, before the
        // use case result replaces it.
        _events.value = Result.Loading
        viewModelScope.launch {
            _events.value = getCurrentUserEventsUseCase(page = 0, size = count)
        }
    }

    private fun getUserEvents(user: User, count: Int) {
        _events.value = Result.Loading
        viewModelScope.launch {
            _events.value = getUserEventsUseCase(user = user, page = 0, size = count)
        }
    }

}
