/*
 * Room table keyed by feedId, storing nullable previous and next page keys.
 */
package com.allania.db.paging.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.allania.db.dao.DbConsts

@Entity(tableName = DbConsts.FEED_KEYS_TABLE)
data class FeedKeys (
@PrimaryKey val feedId: String,
val prevKey: Int?,
val nextKey: Int?
)
