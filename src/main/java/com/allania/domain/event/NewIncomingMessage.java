/*
 * Event wrapping one IncomingMessage built from the event payload. BaseEvent decides which element
 * is the payload and sets the event type.
 */
package com.allania.domain.event;

import com.google.gson.JsonElement;
import com.allania.domain.message.IncomingMessage;
import com.allania.enums.EventType;

public class NewIncomingMessage extends BaseEvent {
    private EventType mEventType;
    private IncomingMessage mMessage;

    public NewIncomingMessage() {
    }

    public NewIncomingMessage(JsonElement je) {
        super(je);
    }

    @Override
    protected void fillDataFromJson(JsonElement je) {
        // No type check is made here; the element goes straight to IncomingMessage's constructor.
        setMessage(new IncomingMessage(je));
    }

    @Override
    public EventType getEventType() {
        return mEventType;
    }

    @Override
    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

    public IncomingMessage getMessage() {
        return mMessage;
    }

    public void setMessage(IncomingMessage message) {
        mMessage = message;
    }

    @Override
    protected JsonElement getJsonElementFromData() {
        return null;
    }
}
