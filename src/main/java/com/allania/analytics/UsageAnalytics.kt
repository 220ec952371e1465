/*
 * Carries one usage event; the annotation asks Moshi to generate its JSON adapter.
 */
package com.allania.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsageAnalytics(val event: UsageEvents)
