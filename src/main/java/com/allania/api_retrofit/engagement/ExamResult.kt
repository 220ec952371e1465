/*
 * Result of submitting an exam: the score, the class, and the updated engagement.
 */
package com.allania.api_retrofit.engagement

import com.allania.db.entities.engagement.UserEngagement

data class ExamResult(
    val score: Int,
    val classId: String,
    val userEngagement: UserEngagement,
)
