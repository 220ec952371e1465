/*
 * Request body for leaving an account, identified by its id.
 */
package com.allania.api_retrofit.accounts

data class RemoveUserFromAccountDto(
        val accountId: String,
)
