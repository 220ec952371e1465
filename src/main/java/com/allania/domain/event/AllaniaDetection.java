/*
 * Event carrying a list of mobile identifiers, read from the "mobiles" array of its payload.
 * BaseEvent's parsing sets the event type and calls fillDataFromJson here.
 */
package com.allania.domain.event;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.EventType;

import java.util.Iterator;

public class AllaniaDetection extends BaseEvent {
    private static final String KEY_MOBILES = "mobiles";

    private EventType mEventType;
    private String[] mMobiles;

    public AllaniaDetection() {}

    public AllaniaDetection(JsonElement je) {
        super(je);
    }

    @Override
    protected void fillDataFromJson(JsonElement je) {
        // Input that is not an object, that lacks "mobiles", or whose "mobiles" is not an array
        // leaves the previous array in place, which is null on a new object.
        if (!je.isJsonObject()) return;
        JsonObject jo = je.getAsJsonObject();
        if (jo.has(KEY_MOBILES)) {
            je = jo.get(KEY_MOBILES);
            if (je.isJsonArray()) {
                JsonArray ja = je.getAsJsonArray();
                // The array is sized from the JSON array and i moves with the iterator. For
                // ["a","b"], slots 0 and 1 get "a" and "b". An element that getAsString cannot
                // convert, such as a nested object, throws.
                String[] mobiles = new String[ja.size()];
                int i = 0;
                for (Iterator<JsonElement> iterator = ja.iterator(); iterator.hasNext(); i++) {
                    mobiles[i] = iterator.next().getAsString();
                }
                setMobiles(mobiles);
            }
        }
    }

    @Override
    public EventType getEventType() {
        return mEventType;
    }

    @Override
    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

    public String[] getMobiles() {
        return mMobiles;
    }

    public void setMobiles(String[] mobiles) {
        mMobiles = mobiles;
    }

    @Override
    protected JsonElement getJsonElementFromData() {
        return null;
    }
}
