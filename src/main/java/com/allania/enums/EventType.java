/*
 * Names of server events, mapped to constants by a case-insensitive name match. toString returns
 * the wire name, so a constant can be sent back as a string.
 */
package com.allania.enums;

public enum EventType {
    NONE(""),
    ERROR_HANDLER("errorHandler"),
    CREATE_EMERGENCY("createEmergency"),
    CREATE_MESSAGE("createMessage"),
    CHANGE_EMERGENCY_INVITE_STATUS("changeEmergencyInviteStatus"),
    EMERGENCY_CHANGE_STATUS("emergencyChangeStatus"),
    NEW_INCOMING_MESSAGE("newIncomingMessage"),
    THUMB_READY("thumbReady"),
    ALLANIA_DETECTED("allaniaDetectionReady"),
    CONVERT_MP4_READY("convertMp4Ready"),
    ADD_HELP_CONTACT("addHelpContact"),
    IS_TYPING("isTyping"),
    ACTIVITY_INVITE("activityInvite"),
    NEW_FEED_ITEM("newFeedItem");

    private final String mName;

    EventType(final String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }

    /**
     * Example: "THUMBREADY" matches THUMB_READY. Null or unknown names give NONE, which also
     * serves as the fallback.
     */
    public static EventType getEventType(final String name) {
        if (name != null)
            for (EventType type : values()) {
                if (type.mName.equalsIgnoreCase(name))
                    return type;
            }

        return NONE;
    }
}
