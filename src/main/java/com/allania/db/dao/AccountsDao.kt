/*
 * Room access to the account table with coroutine-only calls. Writes replace rows by primary key,
 * and reads return null or an empty result when nothing matches.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.account.Account

@Dao
interface AccountsDao {

    // region Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg account: Account)

    /**
     * Same REPLACE behaviour as insert, for one account: a row with the same primary key is
     * deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(account: Account)

    /**
     * Matches by primary key only. An account not in the table is ignored.
     */
    @Delete
    suspend fun delete(account: Account)
    // endregion


    // region Fetch

    @Query("SELECT * FROM ${DbConsts.ACCOUNT_TABLE} WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): Account?


    @Query("SELECT * FROM ${DbConsts.ACCOUNT_TABLE}")
    suspend fun getAll(): Array<Account>?

    @Query("DELETE FROM ${DbConsts.ACCOUNT_TABLE}")
    suspend fun clear()
    // endregion
}
