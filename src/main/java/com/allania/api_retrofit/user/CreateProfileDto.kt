/*
 * Immutable value holder pairing a Calendar birthday with language, name and gender.
 */
package com.allania.api_retrofit.user

import java.util.Calendar

data class CreateProfileDto(
    val birthday: Calendar,
    val language: String,
    val name: String,
    val gender: String
)
