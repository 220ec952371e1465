/*
 * Room access to coaching progress, looked up by coachingId.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.learning.UserCoaching
import kotlinx.coroutines.flow.Flow

/**
 * Both upserts replace rows on a primary key clash. The reads match coachingId with LIMIT 1,
 * returning null or, in observe, a Flow that re-emits after each write to the table.
 */
@Dao
interface UserCoachingDao {

    // region Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(vararg userCoaching: UserCoaching)

    /**
     * Kotlin picks this non-vararg overload for a single argument. Both overloads write the same
     * way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(uc: UserCoaching)
    // endregion


    // region Fetch
    @Query("SELECT * FROM ${DbConsts.USER_COACHING_TABLE} WHERE coachingId = :coachingId LIMIT 1")
    suspend fun findByCoachingId(coachingId: String): UserCoaching?

    @Query("SELECT * FROM ${DbConsts.USER_COACHING_TABLE} WHERE coachingId = :coachingId LIMIT 1")
    fun observe(coachingId: String): Flow<UserCoaching?>

    /**
     * Empties the table, so open observe flows emit null.
     */
    @Query("Delete From ${DbConsts.USER_COACHING_TABLE}")
    suspend fun deleteAll()
    // endregion
}
