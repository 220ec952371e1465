/*
 * Request body pairing a coaching id with an integer score.
 */
package com.allania.api_retrofit.learning

data class AddUserCoachingDto(
    val coachingId: String,
    val score: Int,
) {
}
