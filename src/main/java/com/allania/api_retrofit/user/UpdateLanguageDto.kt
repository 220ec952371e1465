/*
 * Immutable wrapper around one language string, with value-based equality.
 */
package com.allania.api_retrofit.user

data class UpdateLanguageDto(
    val language: String
)
