package com.allania.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.UserEvent

/**
 * Links users to events.
 */
@Dao
interface UserEventsDao {

    /**
     * REPLACE overwrites an existing link.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(userEvent: UserEvent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(userEvents: Array<UserEvent>)

    /**
     * Table names are written literally here, so renaming a table in DbConsts does not update this
     * query. Results are ordered by eventDate.
     */
    @Query("SELECT * FROM user INNER JOIN events ON user.userId == events.userId WHERE user.userId = :userId ORDER by events.eventDate")
    fun getEventsByUserId(userId: String): PagingSource<Int, Event>

    /**
     * Removes only this user's links.
     */
    @Query("Delete From ${DbConsts.USER_EVENTS_TABLE} where uid = :userId")
    suspend fun deleteUserEvents(userId: String)
}
