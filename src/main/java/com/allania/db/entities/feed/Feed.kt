/*
 * Models one feed entry that Moshi reads and writes as JSON, with feedId carried under the key id,
 * and that also serves as an IdEntity keyed by that same string.
 */
package com.allania.db.entities.feed

import com.google.gson.JsonElement
import com.allania.api.model.ApiModel
import com.allania.interfaces.IdEntity
import com.allania.type.FeedContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Feed(
    @Json(name = "id") val feedId: String,
    @FeedContentType val contentType: String,

    val content: FeedContent,

    var liked: Boolean,

    var publishDate: Calendar
) : ApiModel, IdEntity {

    /**
     * The no-argument form builds a blank entry: empty id, GENERIC type, empty content, not liked,
     * dated now.
     */
    constructor(): this(
        feedId = "",
        contentType = "GENERIC",
        content = FeedContent(),
        liked = false,
        publishDate = Calendar.getInstance()
    )

    override fun getId(): String = this.feedId

    override fun fillObjectFromJson(jsonElement: JsonElement) {
        // no-op
    }

    override fun getJsonFromObject(): JsonElement? = null

}
