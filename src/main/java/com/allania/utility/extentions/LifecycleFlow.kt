package com.allania.utility.extentions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the latest values of [flow] while this owner is at least started; each call adds a
 * collector that lives as long as the owner.
 */
fun <T> LifecycleOwner.latestLifecycleFlow(flow: Flow<T>, collector: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collector)
        }
    }
}

@JvmName("latestLifecycleFlowOf")
fun <T> latestLifecycleFlow(owner: LifecycleOwner, flow: Flow<T>, collector: suspend (T) -> Unit) =
    owner.latestLifecycleFlow(flow, collector)

/**
 * Collects [flow] like [latestLifecycleFlow] and hands each result to its callback: [onInit] for
 * Loading, [onError] for Error, [onSuccess] for Success; [onComplete] runs after each Error and
 * Success.
 */
fun <T> LifecycleOwner.latestResultFlow(
    flow: Flow<Result<T>>,
    onError: ((Result.Error) -> Unit)? = null,
    onInit: ((Result.Loading) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onSuccess: (Result.Success<T>) -> Unit,
) {
    latestLifecycleFlow(flow) { result ->
        when (result) {
            is Result.Success -> {
                onSuccess(result)
                onComplete?.invoke()
            }
            is Result.Error -> {
                onError?.invoke(result)
                onComplete?.invoke()
            }
            is Result.Loading -> onInit?.invoke(result)
        }
    }
}

@JvmName("latestResultFlowOf")
fun <T> latestResultFlow(
    owner: LifecycleOwner,
    flow: Flow<Result<T>>,
    error: ((Result.Error) -> Unit)? = null,
    loading: ((Result.Loading) -> Unit)? = null,
    complete: (() -> Unit)? = null,
    success: (Result.Success<T>) -> Unit,
) = owner.latestResultFlow(flow, error, loading, complete, success)
