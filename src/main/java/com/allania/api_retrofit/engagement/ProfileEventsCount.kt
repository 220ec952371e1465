/*
 * Counts returned by getProfileEventsCount, held in mutable Long fields.
 */
package com.allania.api_retrofit.engagement

data class ProfileEventsCount(
    var physical: Long,
    var violence: Long,
)
