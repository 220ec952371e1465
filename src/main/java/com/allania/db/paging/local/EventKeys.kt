/*
 * Room table keyed by eventId, storing its userId and nullable previous and next page keys.
 */
package com.allania.db.paging.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.allania.db.dao.DbConsts

@Entity(tableName = DbConsts.EVENT_KEYS_TABLE)
data class EventKeys (
@PrimaryKey val eventId: String,
val userId: String,
val prevKey: Int?,
val nextKey: Int?
    )
