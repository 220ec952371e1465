/*
 * Room access to cached events. It offers overwriting and keep-existing bulk inserts, lookups by
 * event, invite or user id, a flow that re-emits one event on table changes, and a full clear.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.event.Event
import kotlinx.coroutines.flow.Flow

@Dao
interface EventDao {

    // region Insert

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(event: Array<Event>)

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so the stored event ends up
     * equal to the argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(event: Event)

    /**
     * IGNORE skips each event whose primary key already exists and keeps the stored row, while
     * inserting the rest of the array.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotExist(event: Array<Event>)

    /**
     * Matches by primary key. Deleting an unknown event is a no-op.
     */
    @Delete
    suspend fun delete(event: Event)
    // endregion


    // region Fetch

    @Query("SELECT * FROM ${DbConsts.EVENT_TABLE}")
    suspend fun getAll(): List<Event>

    /**
     * Returns null when no event has this id.
     */
    @Query("SELECT * FROM ${DbConsts.EVENT_TABLE} WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): Event?

    @Query("SELECT * FROM ${DbConsts.EVENT_TABLE} WHERE inviteId = :id LIMIT 1")
    suspend fun findByInviteId(id: String): Event?

    @Query("SELECT * FROM ${DbConsts.EVENT_TABLE} WHERE userId = :id")
    suspend fun findByUserId(id: Long): List<Event>


    /**
     * Not suspend: Room returns a cold Flow that queries again after every write to the events
     * table and emits null while the row is absent.
     */
    @Query("SELECT * FROM ${DbConsts.EVENT_TABLE} WHERE id = :eventId LIMIT 1")
    fun observeEvent(eventId: String): Flow<Event?>


    /**
     * Removes every event row. Observers of observeEvent then receive null.
     */
    @Query("DELETE FROM ${DbConsts.EVENT_TABLE}")
    suspend fun clear()
    // endregion
}
