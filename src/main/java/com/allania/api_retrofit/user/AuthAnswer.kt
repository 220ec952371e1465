/*
 * Wraps one apikey string, the only value this response type holds.
 */
package com.allania.api_retrofit.user

data class AuthAnswer(
    val apikey: String
)
