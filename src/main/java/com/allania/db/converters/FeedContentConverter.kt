/*
 * Thin wrapper that turns FeedContent into JSON text and back through the injected adapter.
 * Malformed JSON surfaces as that adapter's exception.
 */
package com.allania.db.converters

import com.allania.db.entities.feed.FeedContent
import com.squareup.moshi.JsonAdapter

class FeedContentConverter constructor(
    private val adapter: JsonAdapter<FeedContent>
) {

    fun toJson(
        feedContent: FeedContent?
    ): String {
        return adapter.toJson(feedContent)
    }


    fun fromJson(json: String): FeedContent? {
        return adapter.fromJson(json)
    }
}
