/*
 * Keeps a fixed helpers-around value from the constructor and pushes later values through a state
 * flow that starts empty.
 */
package com.allania.ui.main.home

import com.allania.api_retrofit.location.HelpersAround
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GlobalAroundHelpersImpl(override val helpersAround: HelpersAround?) : GlobalAroundHelpers {

    /**
     * Starts at null whatever was passed to the constructor, so changed and helpersAround can
     * differ.
     */
    private val _changed = MutableStateFlow<HelpersAround?>(null)
    override val changed: StateFlow<HelpersAround?>
        get() = _changed.asStateFlow()

    override fun emit(value: HelpersAround?) {
        _changed.value = value
    }

    /**
     * Only a success result is forwarded; any other result is ignored and the last emitted value
     * stays.
     */
    override fun emit(value: Result<HelpersAround>) {
        if(value is Result.Success) {
            emit(value.data)
        }
    }
}
