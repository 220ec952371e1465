/*
 * Room access to the feed cache. observeAll hands a PagingSource to Paging, and Room invalidates
 * it after each write to the feed table so the pager reloads. It has no ORDER BY, so page order
 * follows SQLite's scan order.
 */
package com.allania.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.feed.Feed
import kotlinx.coroutines.flow.Flow

/**
 * Insert, upsert and delete all key on the primary key, and each write also re-runs
 * getFeedObservable.
 */
@Dao
interface FeedDao {

    // region Insert

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg feed: Feed)


    /**
     * Deletes by primary key. An unknown feed is ignored.
     */
    @Delete
    suspend fun delete(feed: Feed)
    // endregion


    // region Fetch


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(feed: Feed)

    /**
     * Returns an empty list when the table is empty.
     */
    @Query("SELECT * FROM ${DbConsts.FEED_TABLE}")
    suspend fun getAll(): List<Feed>

    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM ${DbConsts.FEED_TABLE} WHERE id = :id Limit 1")
    suspend fun findById(id: String): Feed?

    @Query("SELECT * FROM ${DbConsts.FEED_TABLE}")
    fun observeAll(): PagingSource<Int, Feed>

    /**
     * Cold Flow that re-queries after each feed table write and emits null while the row is
     * missing.
     */
    @Query("SELECT * FROM ${DbConsts.FEED_TABLE} WHERE id = :id Limit 1")
    fun getFeedObservable(id: String): Flow<Feed?>

    /**
     * Empties the table, which invalidates the PagingSource from observeAll and makes open flows
     * emit null.
     */
    @Query("DELETE FROM ${DbConsts.FEED_TABLE}")
    suspend fun deleteAll()
    // endregion
}
