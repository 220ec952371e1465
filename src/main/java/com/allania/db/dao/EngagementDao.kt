/*
 * Room access to stored user engagement records. Upsert replaces by primary key, and the
 * single-row lookups return null when no row matches.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.engagement.UserEngagement

@Dao
interface EngagementDao {

    /**
     * An existing row with the same primary key is replaced whole, so columns are not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(userEngagement: UserEngagement)

    /**
     * Deletes by primary key. A missing row changes nothing.
     */
    @Delete
    suspend fun delete(userEngagement: UserEngagement)

    /**
     * Returns an empty list, not null, when the table is empty.
     */
    @Query("Select * From ${DbConsts.USER_ENGAGEMENT_TABLE}")
    suspend fun getAll(): List<UserEngagement>

    /**
     * LIMIT 1 keeps one row, and the result is null when the id is absent.
     */
    @Query("Select * From ${DbConsts.USER_ENGAGEMENT_TABLE} Where id = :id Limit 1")
    suspend fun getById(id: String): UserEngagement?

    @Query("Select * From ${DbConsts.USER_ENGAGEMENT_TABLE} Where userId = :userId Limit 1")
    suspend fun getByUserId(userId: Long): UserEngagement?
}
