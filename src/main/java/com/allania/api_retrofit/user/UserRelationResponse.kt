/*
 * Pairs a user id with that user's relationships for trust-recommendation pages.
 */
package com.allania.api_retrofit.user

import com.allania.db.entities.relations.UserRelationship

data class UserRelationResponse(val userId: Long, val relationships: List<UserRelationship>)
