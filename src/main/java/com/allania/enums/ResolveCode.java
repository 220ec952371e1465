/*
 * Outcomes reported when an emergency is resolved, each with a server code starting at 1; only
 * encoding is provided, with no lookup.
 */
package com.allania.enums;

public enum ResolveCode {
    FALSE_CALL(1),
    GOT_HELP(2),
    GOT_HELP_ALLANIA(3),
    NO_HELP(4),
    OTHER(5), ;

    final int mServerCode;

    ResolveCode(int serverCode) {
        mServerCode = serverCode;
    }

    public int getServerCode() {
        return mServerCode;
    }
}
