/*
 * Room access to the paging keys stored for events.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.paging.local.EventKeys

/**
 * Inserts replace keys with the same primary key. deleteUserKeys removes every row whose userState
 * column equals the given value, and find returns null for an unknown id.
 */
@Dao
interface EventKeysDao {


    // region save remote keys
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(eventKey: List<EventKeys>)
    // endregion

    @Query("SELECT * FROM ${DbConsts.EVENT_KEYS_TABLE} WHERE id = :id")
    suspend fun find(id: String): EventKeys?

    @Query("DELETE FROM ${DbConsts.EVENT_KEYS_TABLE} where userState = :userId")
    suspend fun deleteUserKeys(userId: String)

}
