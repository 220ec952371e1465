/*
 * Immutable bundle of seven strings: mobile number and country code plus device, version,
 * community and application identifiers.
 */
package com.allania.api_retrofit.user

data class LoginPhoneStageDto(
    val mobile: String,
    val countryCode: String,
    val language: String,
    val currentVersion: String,
    val deviceOs: String,
    val communityId: String,
    val applicationId: String
)
