package com.allania.utility.result

import com.allania.db.entities.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

sealed interface Result<out R> {
    data class Success<T>(val data: T, val profiles: Map<Long, User>? = null) : Result<T> {
        var items: Int? = null
        var totalItems: Int? = null
        var totalPages: Int? = null

        fun isNotNull() = data != null
        fun isNull() = data == null

        fun nextPage(nextPage: Int): Int? {
            // Throws if totalPages was never set on this Success.
            val pages = totalPages ?: throw IllegalStateException("Something is wrong with page data. Be sure to use it in page APIs")
            // With totalPages 3, nextPage(2) returns 2 and nextPage(3) returns null.
            return if (pages != nextPage) nextPage else null
        }
    }
    data class Error(val exception: Throwable) : Result<Nothing>

    object Loading : Result<Nothing>

    val succeeded: Boolean
        get() = this is Result.Success<*> && data != null
    val isError: Boolean
        get() = this is Result.Error

    companion object {
        val notFound: Result.Error
            get() {
                return Result.Error(NotFound())
            }
    }
}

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
 * Collection stops when scope is cancelled, or when the returned Job is.
 */
fun <T> Flow<Result<T>>.inScopeOf(
    scope: CoroutineScope,
    onError: ((Result.Error) -> Unit)? = null,
    onLoading: ((Result.Loading) -> Unit)? = null,
    forAll: (() -> Unit)? = null,
    onSuccess: (Result.Success<T>) -> Unit,
): Job {
    return this.onEach { result ->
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
