/*
 * Request body to create an activity at a location. invitedProfileIds defaults to null, leaving
 * out invitations.
 */
package com.allania.api_retrofit.emergency

import com.allania.db.entities.event.Location

data class CreateEventDto(
        val activityType: String,
        val category: String,
        val inviteType: String,
        val location: Location,
        val invitedProfileIds: List<String>? = null
)
