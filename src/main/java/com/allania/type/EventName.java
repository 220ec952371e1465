/*
 * String event names for new chat messages, new feed items, trust feed items and activity invites.
 * StringDef restricts annotated strings to these four values.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({EventName.NEW_CHAT_MESSAGE, EventName.NEW_FEED_ITEM, EventName.ACTIVITY_INVITE, EventName.NEW_FEED_ITEM_TRUST})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventName {
    String NEW_CHAT_MESSAGE = "newChatMessage";
    String NEW_FEED_ITEM = "newFeedItem";
    String NEW_FEED_ITEM_TRUST = "newFeedItemTrust";
    String ACTIVITY_INVITE = "activityInvite";
}
