/*
 * Parental approval states, decoded from an ordinal server code either directly or from a JSON
 * field.
 */
package com.allania.enums;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public enum ParentApprovalStatus {
    ORDINARY,
    VERIFICATION,
    APPROVED,
    ;

    public static ParentApprovalStatus getParentApprovalStatus(final int serverCode) {
        // 0 is ORDINARY, 1 is VERIFICATION and 2 is APPROVED; any other code gives ORDINARY.
        return (serverCode >= 0 && serverCode < values().length) ? values()[serverCode] : ORDINARY;
    }

    public static ParentApprovalStatus getParentApprovalStatusFromJson(final JsonObject jo, final String key) {
        // A missing key or a JSON null yields ORDINARY, while a non-numeric value would throw from
        // getAsInt.
        if (jo.has(key)) {
            JsonElement eStatus = jo.get(key);
            if (!eStatus.isJsonNull()) {
                return getParentApprovalStatus(eStatus.getAsInt());
            }
        }
        return ORDINARY;
    }
}
