/*
 * Room access to stored users.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.user.User
import kotlinx.coroutines.flow.Flow

/**
 * insert and insertAll use IGNORE, so a user already stored by primary key keeps its current row.
 * Only upsert overwrites it.
 */
@Dao
interface UserDao {
    // region Insert
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg users: User)

    /**
     * A duplicate primary key is skipped silently rather than raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(user: User)

    /**
     * Replaces any stored user with the same primary key by the argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(user: User)

    /**
     * Deletes by primary key. An unknown user is ignored.
     */
    @Delete
    suspend fun delete(user: User)
    // endregion


    // region Fetch
    @Query("SELECT * FROM ${DbConsts.USER_TABLE} WHERE id= :id LIMIT 1")
    suspend fun findById(id: String): User?

    @Query("SELECT * FROM ${DbConsts.USER_TABLE} WHERE id= :userId LIMIT 1")
    suspend fun findByUserId(userId: Long): User?

    @Query("SELECT * FROM ${DbConsts.USER_TABLE} WHERE id= :id LIMIT 1")
    fun observeUser(id: String): Flow<User?>

    /**
     * Room stores Boolean columns as INTEGER, so isTrust = 1 selects users whose flag is true.
     */
    @Query("SELECT * FROM ${DbConsts.USER_TABLE} WHERE isTrust = 1")
    suspend fun getTrustUsers(): List<User>
    // endregion
}
