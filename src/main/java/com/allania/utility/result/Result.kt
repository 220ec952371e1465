package com.allania.utility.result

import com.allania.db.entities.user.User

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
