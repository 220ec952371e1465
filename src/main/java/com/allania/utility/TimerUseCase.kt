/*
 * Turns a count into a timed countdown published through a StateFlow that starts at 0. Run
 * launches a coroutine in the supplied scope that collects the flow from initTimer into the state.
 * When that flow ends, the state goes back to 0.
 */
package com.allania.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class TimerUseCase(
    private val timerScope: CoroutineScope,
    private val delayCount: Long = 50
) {
    private val _timerStateFlow: MutableStateFlow<Int?> = MutableStateFlow(0)
    val timerStateFlow: StateFlow<Int?> = _timerStateFlow

    /**
     * Each call launches its own coroutine, so calls that overlap all write to the same state.
     */
    fun run(totalNumbers: Int) {
        this.timerScope.launch {
            initTimer(totalNumbers)
                .onCompletion {
                    // onCompletion also runs if the scope is cancelled, so the state returns to 0
                    // then as well.
                    _timerStateFlow.emit(0)
                }
                .collect {
                    _timerStateFlow.emit(it)
                }
        }
    }

    private fun initTimer(totalNumbers: Int): Flow<Int?> {
        // For 3, the values are 1 (from onStart, with no delay), then 3, 2 and 1, each after
        // delayCount ms. For 0 or a negative count the range is empty, so only 1 is emitted and
        // then 0 from run.
        return (totalNumbers downTo 1)
            .asFlow()
            .onEach {
                delay(delayCount)
            }
            .onStart {
                emit(1)
            }
            .conflate()
            .transform {
                emit(it)
            }
    }
}
