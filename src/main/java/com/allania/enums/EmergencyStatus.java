/*
 * Emergency lifecycle states with title strings. A state is parsed either from an ordinal server
 * code or from a status string, and anything unrecognised becomes CANCELED.
 */
package com.allania.enums;

import com.allania.R;
import com.allania.type.EventStatus;

public enum EmergencyStatus {
    OPENED(R.string.status_Opened),
    CANCELED(R.string.status_Canceled),
    RESOLVED(R.string.status_Resolved);

    int mTitleResId;

    EmergencyStatus(int titleResId) {
        mTitleResId = titleResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public static EmergencyStatus get(final int serverCode) {
        // The code is the ordinal: 0 is OPENED, 1 is CANCELED and 2 is RESOLVED; any other value
        // gives CANCELED.
        return (serverCode >= 0 && serverCode < values().length) ? values()[serverCode] : CANCELED;
    }

    public static EmergencyStatus get(@EventStatus final String status) {
        switch (status) {
            case "opened":
                return OPENED;
            case "resolved":
                return RESOLVED;
            case "canceled":
            // "canceled" shares the default branch with unknown strings.
            default:
                return CANCELED;
        }
    }

}
