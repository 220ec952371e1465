/*
 * Room access to cached place records keyed by place_id.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.google_place.GooglePlace

@Dao
interface GooglePlaceDao {

    /**
     * A place whose primary key already exists is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(eventKey: List<GooglePlace>)

    /**
     * Not suspend, so it blocks the calling thread. Room rejects main-thread queries unless the
     * database builder allows them.
     */
    @Query("SELECT * FROM ${DbConsts.GOOGLE_PLACE_TABLE}")
    fun getAll(): List<GooglePlace>

    /**
     * Returns null for an unknown placeId, and the first row if several match.
     */
    @Query("SELECT * FROM ${DbConsts.GOOGLE_PLACE_TABLE} WHERE place_id = :placeId")
    suspend fun find(placeId: String): GooglePlace?

}
