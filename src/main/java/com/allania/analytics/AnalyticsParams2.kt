/*
 * A value holder for an event ordinal, compared by that number alone.
 */
package com.allania.analytics

data class AnalyticsParams2
(
    val eventOrdinal: Int,
)
