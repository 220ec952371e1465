/*
 * Notification preferences, each bound to a JSON key. The enabled flag lives on the constants
 * themselves, so it is shared across the whole process. fillFromJson loads every flag from server
 * JSON, and addToJson writes them back under the same keys.
 */
package com.allania.enums;

import com.google.gson.JsonObject;
import com.allania.R;

public enum NotificationType {
    EMERGENCY_REQUEST(R.string.Help_requests, "notify_emergency_req"),
    ALERT_REQUEST(R.string.Alert_requests, "notify_alert_req"),
    TRAINING_REQUEST(R.string.Training_requests, "notify_training_req"),
    SECURITY_MESSAGE(R.string.Security_messages, "notify_security_messages"),
    SOCIAL_MESSAGE(R.string.Social_messages, "notify_social_messages"), ;

    final int mTitleRes;
    final String mParameter;
    /**
     * Not final; starts as false until fillFromJson or setEnabled runs.
     */
    boolean mEnabled;

    NotificationType(int titleRes, String parameter) {
        mTitleRes = titleRes;
        mParameter = parameter;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    public String getParameter() {
        return mParameter;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public static void fillFromJson(final JsonObject jo) {
        for (NotificationType nt : values()) {
            // Every key must be present: for a missing key, get returns null and the call throws.
            nt.setEnabled(jo.get(nt.getParameter()).getAsBoolean());
        }
    }

    public static void addToJson(final JsonObject jo) {
        for (NotificationType nt : values()) {
            // Adds or overwrites one boolean property per constant.
            jo.addProperty(nt.getParameter(), nt.isEnabled());
        }
    }
}
