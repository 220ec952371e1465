/*
 * Shared join, leave and reject body, with both ids optional and null by default.
 */
package com.allania.api_retrofit.emergency

data class JoinOrRejectEventDto(
        val inviteId: String? = null,
        val activityId: String? = null,
)
