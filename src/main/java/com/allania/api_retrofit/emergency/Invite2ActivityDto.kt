/*
 * Invitation request with required phone numbers; profile ids default to empty.
 */
package com.allania.api_retrofit.emergency

data class Invite2ActivityDto(
        val activityId: String,
        val mobileNumbers: List<String>,
        val profileIds: List<String> = emptyList(),
)
