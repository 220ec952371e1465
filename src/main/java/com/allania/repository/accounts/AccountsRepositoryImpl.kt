/*
 * Keeps a local Room copy of the user's accounts in step with the remote API. Each operation sends
 * its request through apiPage and passes the result to handleApiResult. A successful response
 * replaces the whole stored list with the returned accounts. Only getAccounts asks handleApiResult
 * to fall back to the stored accounts when the call fails, so a failed join or removal returns the
 * API error unchanged.
 */
package com.allania.repository.accounts

import com.allania.api_retrofit.accounts.AccountsApi
import com.allania.api_retrofit.accounts.AddUserToAccountDto
import com.allania.api_retrofit.accounts.RemoveUserFromAccountDto
import com.allania.db.dao.AccountsDao
import com.allania.db.entities.account.Account
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Implementation of AccountsRepository
 */
class AccountsRepositoryImpl @Inject constructor(
    private val accountsApi: AccountsApi,
    val accountsDao: AccountsDao,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher), AccountsRepository {

    override suspend fun getAccounts(): Result<Array<Account>> {
        val apiResult = apiPage { accountsApi.getAccounts() }
        return handleApiResult(apiResult, true)
    }

    override suspend fun addUserToAccount(joinKey: String): Result<Array<Account>> {
        val apiResult = apiPage { accountsApi.addUserToAccount(AddUserToAccountDto(joinKey)) }
        return handleApiResult(apiResult)
    }

    override suspend fun removeUserFromAccount(accountId: String): Result<Array<Account>> {
        val apiResult =
            apiPage { accountsApi.removeUserFromAccount(RemoveUserFromAccountDto(accountId)) }
        return handleApiResult(apiResult)
    }

    /**
     * Stores the accounts locally on success; on failure, optionally falls back to the local copy.
     */
    private suspend fun handleApiResult(
        result: Result<Array<Account>>, getFromLocal: Boolean = false
    ): Result<Array<Account>> {
        // Success stores the full response, so accounts missing from it are dropped locally as
        // well.
        return if (result is Result.Success) {
            val accounts = result.data
            replaceAccounts(accounts)
            result
        } else {
            if (getFromLocal) {
                val localResult = room { accountsDao.getAll() }
                // If the local read also fails, the caller gets the original API failure, not the
                // database error.
                return if (localResult is Result.Success) {
                    localResult as Result<Array<Account>>
                } else {
                    result
                }
            } else {
                result
            }
        }
    }

    private suspend fun replaceAccounts(accounts: Array<Account>) {
        // Clearing before inserting makes the table hold exactly the latest server list, with no
        // stale rows.
        room { accountsDao.clear() }
        room { accountsDao.insert(*accounts) }
    }
}
