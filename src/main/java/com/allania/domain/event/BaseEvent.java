/*
 * Base for server events. It reads an optional "eventName" into the subclass's event type and
 * routes the payload element to the subclass's fillDataFromJson. getJsonFromObject builds the
 * reverse shape, with the name under "eventName" and the subclass's element under "data".
 */
package com.allania.domain.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.EventType;
import com.allania.interfaces.JsonElementFiller;

public abstract class BaseEvent implements JsonElementFiller {
    /**
     * Reads the event type without building an event, and returns NONE for non-objects and for
     * objects without "eventName".
     */
    public static EventType getEventType(JsonElement je) {
        if (je.isJsonObject()) {
            JsonObject jo = je.getAsJsonObject();
            if (jo.has("eventName")) {
                return EventType.getEventType(jo.get("eventName").getAsString());
            }
        }
        return EventType.NONE;
    }

    public BaseEvent() {
    }

    /**
     * Parsing runs inside this constructor, before the subclass's own field initializers run. A
     * subclass field given an explicit initializer would overwrite any value set during this
     * parse.
     */
    public BaseEvent(JsonElement je) {
        fillObjectFromJson(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        // The input must be a JSON object, because getAsJsonObject throws otherwise.
        JsonObject jo = je.getAsJsonObject();
        boolean hasEventName = jo.has("eventName");
        if (hasEventName) {
            setEventType(EventType.getEventType(jo.get("eventName").getAsString()));
        }
        // With a "data" key, that element is the payload. Without it, the whole object is the
        // payload only when there is also no "eventName", so {"eventName":"x"} alone fills no
        // data.
        if (jo.has("data")) {
            fillDataFromJson(jo.get("data"));
        } else {
            if (!hasEventName) fillDataFromJson(je);
        }
    }

    @Override
    public JsonElement getJsonFromObject() {
        JsonObject result = new JsonObject();
        if (getEventType() != null) {
            result.addProperty("eventName", getEventType().toString());
        }
        result.add("data", getJsonElementFromData());
        return result;
    }

    public abstract EventType getEventType();
    public abstract void setEventType(EventType eventType);
    protected abstract void fillDataFromJson(JsonElement je);
    protected abstract JsonElement getJsonElementFromData();
}
