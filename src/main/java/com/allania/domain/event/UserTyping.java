/*
 * Holds a typing notification for one user in one conversation. The JSON constructor passes the
 * element to the base class, and fillDataFromJson reads the user id and conversation id from it.
 * The event type never comes from the JSON and is only set from outside.
 */
package com.allania.domain.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.EventType;
import com.allania.utility.Utils;

public class UserTyping extends BaseEvent {

    private static final String USER_ID = "userId";

    private int mUserId;
    /**
     * Stays null until setEventType is called, because fillDataFromJson does not touch it.
     */
    private EventType mEventType;
    private String mConversationId;

    public UserTyping() {}

    public UserTyping(JsonElement element) {
        super(element);
    }

    @Override
    protected void fillDataFromJson(JsonElement je) {
        JsonObject jObject = je.getAsJsonObject();
        // The user key comes from the USER_ID constant while the conversation key is a literal, so
        // a change to the payload's key names must be made in both places.
        mUserId = Utils.getIntFromJson(jObject, USER_ID);
        mConversationId = Utils.toString(jObject, "conversationId");
    }

    @Override
    protected JsonElement getJsonElementFromData() {
        return null;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public EventType getEventType() {
        return mEventType;
    }

    @Override
    public void setEventType(EventType type) {
        mEventType = type;
    }

    public String getConversationId() {
        return mConversationId;
    }
}
