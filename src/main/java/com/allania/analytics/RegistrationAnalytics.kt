/*
 * Registration event payload serialized by a Moshi-generated adapter, with optional profile and
 * permission fields set after construction.
 */
package com.allania.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegistrationAnalytics(
    val event: RegistrationEvents,
    val os: String = "android"
) {
    var age: Int? = null
    var phone: String? = null
    var name: String? = null
    var gender: String? = null
    var country: String? = null

    var accountCode: String? = null
    var skipAccountReg: Boolean? = null

    /**
     * Nullable, so an unset permission stays distinct from a refused one (false).
     */
    var grantedLocation: Boolean? = null
    var grantedPhone: Boolean? = null
    var grantedRecord: Boolean? = null
}
