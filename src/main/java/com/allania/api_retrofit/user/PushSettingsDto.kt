/*
 * Immutable pair of device OS and device id strings, compared by value.
 */
package com.allania.api_retrofit.user

data class PushSettingsDto(
    val deviceOs: String,
    val deviceId: String
)
