/*
 * Declares a shared holder of the current helpers-around value, with a state flow of changes and
 * two emit overloads.
 */
package com.allania.ui.main.home

import com.allania.api_retrofit.location.HelpersAround
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.StateFlow

interface GlobalAroundHelpers {
    val changed: StateFlow<HelpersAround?>
    val helpersAround: HelpersAround?

    /**
     * This method emits [HelpersAround] to the [changed]
     */
    fun emit(value: HelpersAround?)
    /**
     * Overload that accepts a wrapped result instead of a bare value.
     */
    fun emit(value: Result<HelpersAround>)
}
