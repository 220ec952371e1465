/*
 * Request body for submitCorrectTrivia, naming the trivia answered correctly.
 */
package com.allania.api_retrofit.engagement

data class SubmitCorrectTriviaDto(
        val triviaId :String,
)
