/*
 * Holds the displayable body of a feed entry; most fields are nullable, and users defaults to a
 * fresh empty mutable list.
 */
package com.allania.db.entities.feed

import com.allania.db.entities.user.User
import com.allania.type.FeedIconType
import com.squareup.moshi.JsonClass

/**
 * Feed content model
 */

@JsonClass(generateAdapter = true)
data class FeedContent(
    val title: String,
    val text: String,
    var likes: Long?,
    val userId: Long?,
    val userIds: List<Long>?,
    val clickUrl: String?,
    val imageUrl: String?,
    var users: MutableList<User> = ArrayList(),
    val imageWidth: Int?,
    val imageHeight: Int?,
    @FeedIconType
    val iconType: String?
) {
    /**
     * Builds blank content with empty title and text; each call gets its own users list, so
     * instances share no list.
     */
    constructor() : this("", "", null, null, null, null, null, users = ArrayList(), imageWidth = null, imageHeight = null, iconType = null)
}
