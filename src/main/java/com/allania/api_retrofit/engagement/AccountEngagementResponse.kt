/*
 * Payload of getAccountEngagement: an account's engagement records and its ranking.
 */
package com.allania.api_retrofit.engagement

import com.allania.db.entities.engagement.UserEngagement

data class AccountEngagementResponse(
    val engagements: List<UserEngagement>,
    val userRanking: Int,
)
