package com.allania.repository.accounts

import com.allania.db.entities.account.Account
import com.allania.utility.result.Result

/**
 * Accounts repository
 */
interface AccountsRepository {

    /**
     * Get all the accounts of the user
     */
    suspend fun getAccounts(): Result<Array<Account>>

    /**
     * Assign a user to an account via a join key
     */
    suspend fun addUserToAccount(joinKey: String): Result<Array<Account>>

    /**
     * Remove yourself from an account
     */
    suspend fun removeUserFromAccount(accountId: String): Result<Array<Account>>
}
