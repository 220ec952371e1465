/*
 * A Moshi-serialized event body, where eventOrdinal stays -1 and both payloads stay null unless
 * set.
 */
package com.allania.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnalyticsEventDto
{
    var eventOrdinal: Int = -1
    var registration: RegistrationAnalytics? = null
    var usage: UsageAnalytics? = null
}
