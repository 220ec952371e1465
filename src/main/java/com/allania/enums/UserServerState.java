/*
 * Account states on the server, parsed from their exact lowercase names; toString returns that
 * name.
 */
package com.allania.enums;

import android.text.TextUtils;

public enum UserServerState {
    CREATED("created"),
    CONFIRMED("confirmed"),
    PENDING("pending"),
    ENABLED("enabled"),
    LOCKED("locked"),
    DELETED("deleted"),
    FORGOT("forgot");

    final String mName;

    UserServerState(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }

    public static UserServerState getState(String stateName) {
        // Matching is case-sensitive, so "Enabled" does not match.
        if (!TextUtils.isEmpty(stateName))
            for (UserServerState uss : values()) {
                if (stateName.equals(uss.toString()))
                    return uss;
            }
        // Null, empty or unknown names give LOCKED.
        return LOCKED;
    }

}
