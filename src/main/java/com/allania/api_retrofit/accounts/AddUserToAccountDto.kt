/*
 * Request body for joining an account, carrying only its join key.
 */
package com.allania.api_retrofit.accounts

data class AddUserToAccountDto(
        val joinKey: String,
)
