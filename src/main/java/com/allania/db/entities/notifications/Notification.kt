/*
 * Holds one notification entry, with secondary constructors that derive it from a feed item or
 * from a chat message.
 */
package com.allania.db.entities.notifications

import com.allania.db.entities.feed.Feed
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Notification(
  var id: String,
  var incomingTime: Calendar,
  var eventName: String,
  var groupTag: String,
  var title: String
) {
  /**
   * Stamps the current time and the feed title. A contentType of exactly "GENERIC" keeps
   * "newFeedItem", and any other value, lowercase "generic" included, becomes "newFeedItemTrust".
   */
  constructor(feed: Feed) : this(
      feed.id,
      Calendar.getInstance(),
      "newFeedItem",
      "newFeedItem",
      feed.content.title
  ) {
    if (feed.contentType == "GENERIC") {
      this.eventName = "newFeedItem"
      this.groupTag = "newFeedItem"
    } else {
      this.eventName = "newFeedItemTrust"
      this.groupTag = "newFeedItemTrust"
    }
  }

  /**
   * groupTag takes the conversationId, so messages from one conversation share a groupTag, and
   * title carries the message text.
   */
  constructor(uniqueId: String, conversationId: String, chatMessage: String) : this(
      uniqueId,
      Calendar.getInstance(),
      "newChatMessage",
      conversationId,
      chatMessage)
}
