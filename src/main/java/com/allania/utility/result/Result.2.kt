package com.allania.utility.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Loading is always emitted first. catch sits after onStart, so a failure upstream or in onStart
 * becomes one final Error, and the flow then completes.
 */
fun <T> Flow<T>.asResult(): Flow<Result<T>> {
    return this
        .map<T, Result<T>> {
            // Transform the data into a Result.Success instance
            Result.Success(it)
        }
        .onStart {
            // Emit a Result.Loading instance at the start
            emit(Result.Loading)
        }
        .catch {
            // Emit a Result.Error instance if an exception occurs
            emit(Result.Error(it))
        }
}

/**
 * A null value becomes Result.notFound instead of Success.
 */
fun <T, R> Flow<T?>.asResultOrNotFound(): Flow<Result<R>> {
    return this
        .map<T?, Result<R>> {
            // Transform the data into a Result.Success instance or Result.notFound
            if (it != null) Result.Success(it as R) else Result.notFound
        }
        .onStart {
            // Emit a Result.Loading instance at the start
            emit(Result.Loading)
        }
        .catch {
            // Emit a Result.Error instance if an exception occurs
            emit(Result.Error(it))
        }
}

/**
 * The Job from launchIn is not returned, so collection stops only when scope is cancelled.
 */
fun <T> Flow<Result<T>>.inScopeOf(
    scope: CoroutineScope,
    onError: ((Result.Error) -> Unit)? = null,
    onLoading: ((Result.Loading) -> Unit)? = null,
    forAll: (() -> Unit)? = null,
    onSuccess: (Result.Success<T>) -> Unit,
) {
    this.onEach { result ->
        when (result) {
            is Result.Success -> {
                // forAll runs before the state-specific callback for every emission.
                forAll?.invoke()
                onSuccess(result)
            }
            // Handle Result.Error case
            is Result.Error -> {
                forAll?.invoke()
                onError?.invoke(result)
            }
            // Handle Result.Loading case
            is Result.Loading -> {
                forAll?.invoke()
                onLoading?.invoke(result)
            }
        }
    }.launchIn(scope)
}
