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
     * query. Results come through the user_events links, newest createdDate first.
     */
    @Query("SELECT * FROM events JOIN user_events ON events.id = user_events.eid WHERE user_events.uid = :userId ORDER BY events.createdDate DESC")
    fun getEventsByUserId(userId: String): PagingSource<Int, Event>

    /**
     * Removes only this user's links.
     */
    @Query("Delete From ${DbConsts.USER_EVENTS_TABLE} where uid = :userId")
    suspend fun deleteUserEvents(userId: String)
}
