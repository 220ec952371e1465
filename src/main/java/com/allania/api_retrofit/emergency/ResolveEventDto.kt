/*
 * Body to resolve an activity with a reason and an optional description.
 */
package com.allania.api_retrofit.emergency

data class ResolveEventDto(
        val activityId: String,
        val reason: String,
        val description: String?,
)
