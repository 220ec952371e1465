/*
 * Shared fields of server replies: status code, a typed payload, messages, version, and optional
 * users keyed by Long.
 */
package com.allania.api_retrofit.response

import com.allania.db.entities.user.User

interface BaseResponse<out T> {
    val code: Int
    val data: T
    val messages: String
    val version: String
    val profiles: Map<Long, User>?
}
