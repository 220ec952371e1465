/*
 * Holds one requester's profile, location and ratings as an immutable value that Moshi reads from
 * and writes to JSON.
 */
package com.allania.db.entities.event

import com.allania.api.model.Skill
import com.allania.db.entities.Image
import com.squareup.moshi.JsonClass

/**
 * No field is nullable or has a default, so JSON that lacks any key or holds null fails to parse.
 */
@JsonClass(generateAdapter = true)
data class Requester(
    val avatar: String,
    val avatarFile: String,
    val birthday: Int,
    val conditions: List<Int>,
    val gender: Int,
    val id: Int,
    val images: List<Image>,
    val language: String,
    val lat: Double,
    val lon: Double,
    val mobile: String,
    val my_rating: Int,
    val name: String,
    val rating: Int,
    val skills: List<Skill>,
    val userId: Int
)
