/*
 * Request body for submitExam; lastInModule defaults to false when it is omitted.
 */
package com.allania.api_retrofit.engagement

data class SubmitExamDto (
     val classId: String,
     val answers: List<QA>,
     val moduleId: String,
     val lastInModule: Boolean = false
)
