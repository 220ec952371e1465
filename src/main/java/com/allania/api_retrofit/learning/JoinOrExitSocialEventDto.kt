package com.allania.api_retrofit.learning

/**
 * Body of the join and exit external group requests: the group's id.
 */
data class JoinOrExitSocialEventDto(
    val externalGroupId: String,
)
