/*
 * Room access to stored notifications. Inserts replace by primary key, groupTag selects groups to
 * read or delete, and eventName narrows a group.
 */
package com.allania.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allania.db.entities.notifications.Notification

@Dao
interface NotificationDao {

    // region Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notification: Array<Notification>)

    /**
     * Replaces any notification with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(notification: Notification)

    /**
     * Deletes by the entity's primary key. The delete(id) query below removes by id without
     * needing the entity.
     */
    @Delete
    suspend fun delete(notification: Notification)
    // endregion


    // region Fetch

    @Query("SELECT * FROM ${DbConsts.NOTIFICATION_TABLE} WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): Notification?

    @Query("SELECT * FROM ${DbConsts.NOTIFICATION_TABLE}")
    suspend fun getAll(): List<Notification>

    /**
     * Returns every notification with this groupTag, or an empty list.
     */
    @Query("SELECT * FROM ${DbConsts.NOTIFICATION_TABLE} WHERE groupTag = :groupTag")
    suspend fun findGroup(groupTag: String): List<Notification>

    /**
     * Removes the whole group in one statement. An unknown tag deletes nothing.
     */
    @Query("DELETE FROM ${DbConsts.NOTIFICATION_TABLE} WHERE groupTag = :groupTag")
    suspend fun deleteGroup(groupTag: String)

    /**
     * Both columns must match, so an empty list means no notification in the group has that
     * eventName.
     */
    @Query("SELECT * FROM ${DbConsts.NOTIFICATION_TABLE} WHERE groupTag = :groupTag AND eventName = :eventName")
    suspend fun find(groupTag: String, eventName: String): List<Notification>

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM ${DbConsts.NOTIFICATION_TABLE} WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * Removes all notifications regardless of group.
     */
    @Query("DELETE FROM ${DbConsts.NOTIFICATION_TABLE}")
    suspend fun clear()
    // endregion
}
