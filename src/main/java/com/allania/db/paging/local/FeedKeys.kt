package com.allania.db.paging.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * feedId is the primary key, so each feed stores a single key row.
 */
@Entity(tableName = "remote_keys")
data class FeedKeys (
@PrimaryKey val feedId: String,
val prevKey: Int?,
val nextKey: Int?
)
