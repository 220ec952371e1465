/*
 * One exam answer: a question id paired with its chosen answer id.
 */
package com.allania.api_retrofit.engagement

data class QA(
    val questionId :String,
    val answerId :String,
)
