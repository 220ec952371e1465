/*
 * Room access to the extra user records. Rows are looked up by their own id or by a Long userId,
 * and a flow tracks one row by id.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.user.UserAdditional
import kotlinx.coroutines.flow.Flow

/**
 * Upsert replaces by primary key. The lookups return null when nothing matches, and the flow
 * re-emits after each write to the table, emitting null while the row is absent.
 */
@Dao
interface UserAdditionalDao {
    // region Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(additional: UserAdditional)

    /**
     * Deletes by primary key. An unknown record is ignored.
     */
    @Delete
    suspend fun delete(additional: UserAdditional)
    // endregion


    // region Fetch
    @Query("SELECT * FROM ${DbConsts.USER_ADDITIONAL_TABLE} WHERE userId = :userId LIMIT 1")
    suspend fun findByUserId(userId: Long): UserAdditional?

    @Query("SELECT * FROM ${DbConsts.USER_ADDITIONAL_TABLE} WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): UserAdditional?

    @Query("SELECT * FROM ${DbConsts.USER_ADDITIONAL_TABLE} WHERE id = :id LIMIT 1")
    fun getCurrentUserAdditional(id: String): Flow<UserAdditional?>
    // endregion
}
