/*
 * Room access to the paging keys stored for the feed.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.paging.local.FeedKeys

/**
 * insertAll replaces keys on a primary key clash, find returns null for an unknown id, and
 * deleteAll empties the table.
 */
@Dao
interface FeedKeysDao {

    // region save keys
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(feedKey: List<FeedKeys>)


    /**
     * No LIMIT, but Room returns only the first row for a single-object result.
     */
    @Query("SELECT * FROM ${DbConsts.FEED_KEYS_TABLE} WHERE id = :id")
    suspend fun find(id: String): FeedKeys?

    @Query("DELETE FROM ${DbConsts.FEED_KEYS_TABLE}")
    suspend fun deleteAll()
    // endregion

}
