package com.allania.db.paging.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * eventId is the primary key, so each event stores a single key row.
 */
@Entity(tableName = "remote_keys")
data class EventKeys (
@PrimaryKey val eventId: String,
val userId: String,
val prevKey: Int?,
val nextKey: Int?
    )
