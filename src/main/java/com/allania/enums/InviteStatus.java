/*
 * Invitation states, decoded from and encoded to ordinal server codes.
 */
package com.allania.enums;

import com.allania.R;

public enum InviteStatus {
    /**
     * PENDING and ACCEPTED share the "joined" title, while DECLINED and EXIT share "left".
     */
    PENDING(R.string.joined),
    ACCEPTED(R.string.joined),
    DECLINED(R.string.left),
    EXIT(R.string.left);

    final int mTitleResId;

    InviteStatus(int titleResId) {
        mTitleResId = titleResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public static InviteStatus getEventStatus(int serverCode) {
        // Out-of-range codes become DECLINED.
        return (serverCode >= 0 && serverCode < values().length)
                ? values()[serverCode] : DECLINED;
    }

    @Override
    public String toString() {
        // Encodes as the ordinal, e.g. EXIT is "3".
        return String.valueOf(ordinal());
    }
}
