/*
 * Keeps the current emergency event in three places at once: the event property,
 * Facade.currentEvent and a state flow for observers. Both emit overloads end in the same
 * single-value path, which updates all three.
 */
package com.allania.ui.emergency.global

import com.allania.db.entities.event.EmergencyEvent
import com.allania.facade.Facade
import com.allania.utility.result.Result

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CurrentEventImpl(override var event: EmergencyEvent?) : CurrentEvent {

    /**
     * Starts at null whatever event the constructor received, so collectors see null until the
     * first emit.
     */
    private val _eventChanged =MutableStateFlow<EmergencyEvent?>(null)

    override fun getEventChanged(): StateFlow<EmergencyEvent?> =_eventChanged.asStateFlow()

    override fun emit(value: EmergencyEvent?) {
        Facade.currentEvent = value
        event = value
        _eventChanged.value=value
    }

    /**
     * Any result that is not Result.Success is ignored, so the stored event stays unchanged.
     */
    override fun emit(value: Result<EmergencyEvent?>) {
        if (value is Result.Success) {
            emit(value.data)
        }
    }
}
