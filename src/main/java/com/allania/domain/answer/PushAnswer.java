/*
 * Holds a push notification read from a JSON object: an EventType looked up from the "eventName"
 * string, an entity id and a text message. The JsonElement constructor parses at once. The
 * no-argument constructor leaves all three fields null until fillObjectFromJson or the setters
 * fill them.
 */
package com.allania.domain.answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.EventType;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

public class PushAnswer implements JsonElementFiller {
    private static final String KEY_EVENT_NAME = "eventName";
    private static final String KEY_ENTITY_ID = "entityId";
    private static final String KEY_TEXT_MESSAGE = "textMessage";

    private EventType mEventName;
    private String mEntityId;
    private String mTextMessage;

    public PushAnswer() {
    }

    public PushAnswer(JsonElement je) {
        fillObjectFromJson(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        // Input that is not an object leaves the fields untouched, so the JSON constructor then
        // gives an object whose three fields are all null.
        if (!je.isJsonObject()) return;
        JsonObject jo = je.getAsJsonObject();
        // The string read under "eventName" is handed to EventType.getEventType, and all mapping
        // from text to type happens there.
        setEventName(EventType.getEventType(Utils.toString(jo, KEY_EVENT_NAME)));
        setEntityId(Utils.toString(jo, KEY_ENTITY_ID));
        setTextMessage(Utils.toString(jo, KEY_TEXT_MESSAGE));
    }

    public EventType getEventName() {
        return mEventName;
    }

    public void setEventName(EventType eventName) {
        this.mEventName = eventName;
    }

    public String getEntityId() {
        return mEntityId;
    }

    public void setEntityId(String entityId) {
        this.mEntityId = entityId;
    }

    public String getTextMessage() {
        return mTextMessage;
    }

    public void setTextMessage(String textMessage) {
        this.mTextMessage = textMessage;
    }

    @Override
    public String toString() {
        return " {  mEventName: " + mEventName +
                " , mEntityId: " + mEntityId +
                " , mTextMessage: " + mTextMessage +
                " } ";
    }

    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }
}
