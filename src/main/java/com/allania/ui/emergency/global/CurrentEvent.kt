/*
 * Declares a holder for the current emergency event that can be set directly or from a result and
 * observed as a state flow.
 */
package com.allania.ui.emergency.global

import com.allania.db.entities.event.EmergencyEvent
import com.allania.utility.result.Result

import kotlinx.coroutines.flow.StateFlow

interface CurrentEvent {
    fun emit(value: EmergencyEvent?)

    fun emit(value: Result<EmergencyEvent?>)

    fun getEventChanged(): StateFlow<EmergencyEvent?>
    val event: EmergencyEvent?
}
