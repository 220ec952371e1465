/*
 * Incoming message categories, each with an icon drawable, decoded from an ordinal server code.
 */
package com.allania.enums;

import com.allania.R;

public enum IncomingMessageType {
    ANNOUNCEMENT(R.drawable.inmes_announcement),
    SOCIAL(R.drawable.inmes_social),
    SECURITY(R.drawable.inmes_security);

    final int mImageRes;

    IncomingMessageType(int imgRes) {
        mImageRes = imgRes;
    }

    public int getImageRes() {
        return mImageRes;
    }

    public static IncomingMessageType getType(int serverCode) {
        // Codes 0 to 2 map by ordinal, and anything else is shown as ANNOUNCEMENT.
        return (serverCode >= 0 && serverCode < values().length) ? values()[serverCode] : ANNOUNCEMENT;
    }
}
