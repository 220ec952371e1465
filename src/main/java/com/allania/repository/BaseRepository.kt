package com.allania.repository

import android.util.Log
import com.allania.api_retrofit.response.BaseResponse
import com.allania.api_retrofit.response.ServerPageResponse
import com.allania.api_retrofit.response.ServerResponse
import com.allania.utility.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * All wrappers below switch to this dispatcher, so callers may invoke them from any coroutine
 * context.
 */
open class BaseRepository(private val dispatcher: CoroutineDispatcher) {

    /**
     * Requests the api, and the returned data is wrapped by the [Result] class.
     */
    protected suspend fun <T> api(call: suspend () -> Response<out ServerResponse<out T?>?>): Result<T> =
        safeApiCall(dispatcher) { call.invoke() }

    protected suspend fun <T> apiPage(call: suspend () -> Response<out ServerPageResponse<out T?>?>): Result<T> =
        safePageApiCall(dispatcher) { call.invoke() }

    suspend fun <T> room(call: suspend () -> T): Result<T> =
        safeRoomCall(dispatcher) { call.invoke() }

    protected suspend fun <T> apiThirdParty(call: suspend () -> Response<T>): Result<T> =
        safeThirdPartyApiCall(dispatcher) { call.invoke() }

    /**
     * Maps a [Result] to a [Result] of another type. A success without data becomes [Result.notFound],
     * an error is passed through. The optional [block] receives the data of a success.
     */
    protected fun <T, R> roomResult(r: Result<T>, block: ((R) -> Unit)? = null): Result<R> {
        return when (r) {
            is Result.Success -> {
                // A Success whose data is null becomes Result.notFound instead of a Success, so
                // callers of this mapping never receive null data.
                if (r.isNotNull()) {
                    val data = r.data!!
                    // block runs only for non-null data, before the new Success is built.
                    block?.invoke(data as R)
                    Result.Success(data as R)
                } else {
                    Result.notFound
                }
            }
            else -> r as Result.Error
        }
    }

    /**
     * Every failure path in this class passes through here, so each error is printed and logged
     * under the tag "BaseRepository" before being wrapped.
     */
    internal fun error(e: Throwable): Result.Error {
        e.printStackTrace()
        Log.d("BaseRepository", e.toString())
        return Result.Error(e)
    }

    /**
     * safeApiCall executes the provided API call [apiCall] within a specified coroutine dispatcher [dispatcher].
     * It ensures that any exceptions during the API call are caught and returned as an Error [Result.Error].
     *
     * @param dispatcher The coroutine dispatcher on which the API call should be executed.
     * @param apiCall   A suspend function that returns a [Response] containing a [ServerResponse] object.
     *
     * @return A [Result] containing either the response data of type [T] or an [Error] if any exception occurs.
     */
    private suspend fun <T> safeApiCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> Response<out ServerResponse<out T?>?>
    ): Result<T> {
        return withContext(dispatcher) {
            try {
                // This cast is unchecked at runtime because of type erasure. It lets one
                // handleResponse serve both plain and paged calls.
                handleResponse(apiCall.invoke() as Response<BaseResponse<T>>)
            } catch (t: Throwable) {
                error(t)
            }
        }
    }

    /**
     * safePageApiCall executes the provided paginated API call [apiCall] within a specified coroutine dispatcher [dispatcher].
     * It ensures that any exceptions during the API call are caught and returned as an Error [Result.Error].
     *
     * @param dispatcher The coroutine dispatcher on which the API call should be executed.
     * @param apiCall   A suspend function that returns a [Response] containing a [ServerPageResponse] object.
     *
     * @return A [Result] containing either the response data of type [T] or an [Error] if any exception occurs.
     */
    private suspend fun <T> safePageApiCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> Response<out ServerPageResponse<out T?>?>
    ): Result<T> {
        return withContext(dispatcher) {
            try {
                val response = apiCall.invoke()
                handleResponse(response as Response<BaseResponse<T>>).apply {
                    // The page fields are copied only onto a Success. handleResponse returns
                    // Success only when body() was non-null, so the !! below cannot see null here.
                    if (this is Result.Success) {
                        (response.body()!! as ServerPageResponse<T>).let {
                            items = it.items
                            totalItems = it.totalItems
                            totalPages = it.totalPages
                        }
                    }
                }
            } catch (t: Throwable) {
                error(t)
            }
        }
    }

    /**
     * safeRoomCall executes the provided Room database query or operation [apiCall] within a specified coroutine dispatcher [dispatcher].
     * It ensures that any exceptions during the Room call are caught and returned as an Error [Result.Error].
     *
     * @param dispatcher The coroutine dispatcher on which the Room call should be executed.
     * @param apiCall   A suspend function that performs Room database operations.
     *
     * @return A [Result] containing either the response data of type [T] or an [Error] if any exception occurs.
     */
    private suspend fun <T> safeRoomCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> T
    ): Result<T> {
        return withContext(dispatcher) {
            try {
                // A null query result is still wrapped as Success. Callers that need "not found"
                // pass it through roomResult.
                Result.Success(apiCall.invoke())
            } catch (t: Throwable) {
                error(t)
            }
        }
    }

    /**
     * Handles the response from an API call and converts it into a [Result] object.
     *
     * @param response The API response of type [Response] containing a [BaseResponse] object.
     * @return [Result] A [Result] object representing the response data of type [T] or an [Error] object
     *         if the response was not successful or contained an error.
     */
    internal fun <T> handleResponse(response: Response<BaseResponse<T>>): Result<T> {
        return if (response.isSuccessful && response.body() != null) {
            val res = response.body()!!
            // Only the body codes 0 and 600 count as success. Any other code becomes an error
            // carrying res.messages, even when the HTTP status is 2xx.
            if (res.code in arrayOf(0, 600)) {
                if (res.data != null) {
                    if (res.profiles != null) {
                        Result.Success(res.data!!, res.profiles!!)
                    } else {
                        Result.Success(res.data!!)
                    }
                } else {
                    // A success with no data is still a Success here, and roomResult turns it into
                    // Result.notFound.
                    Result.Success(null as T)
                }
            } else {
                error(Exception(res.messages))
            }
        } else {
            // A non-2xx status or an empty body is reported with the raw HTTP status, for example
            // "code: 404 message: Not Found".
            error(Exception("code: ${response.raw().code} message: ${response.raw().message}"))
        }
    }

    /**
     * safeThirdPartyApiCall executes the provided third-party API call [apiCall] within a specified coroutine dispatcher [dispatcher].
     * It ensures that any exceptions during the API call are caught and returned as an Error [Result.Error].
     *
     * @param dispatcher The coroutine dispatcher on which the API call should be executed.
     * @param apiCall   A suspend function that returns a [Response] containing the third-party API response data of type [T].
     *
     * @return A [Result] containing either the response data of type [T] or an [Error] if any exception occurs.
     */
    private suspend fun <T> safeThirdPartyApiCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> Response<T>
    ): Result<T> {
        return withContext(dispatcher) {
            try {
                val t = apiCall.invoke()
                // Third-party bodies have no server code to check, so any non-null 2xx body is
                // returned as the data itself.
                if (t.isSuccessful && t.body() != null) {
                    Result.Success(t.body()!!)
                } else {
                    error(Exception("code: ${t.raw().code} message: ${t.raw().message}"))
                }
            } catch (t: Throwable) {
                error(t)
            }
        }
    }

}
