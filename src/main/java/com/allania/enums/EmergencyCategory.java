/*
 * Emergency categories with numeric server codes, icons and name strings. Two lookups convert
 * server data, one by integer code and one by lowercase category string, and both default to
 * POLICE when nothing matches.
 */
package com.allania.enums;

import com.allania.R;
import com.allania.type.ActivityCategory;

public enum EmergencyCategory {
    POLICE(1, R.drawable.ic_police, R.string.m_POLICE),
    MEDICAL(2, R.drawable.ic_medical, R.string.m_MEDICAL),
    FIRE(3, R.drawable.ic_fire, R.string.m_FIRE),
    RESCUE(4, R.drawable.ic_rescue, R.string.m_RESCUE),
    VIOLENCE(5, R.drawable.ic_rescue, R.string.m_VIOLENCE), ;

    /**
     * Server codes start at 1 rather than at the ordinal, so lookup scans for an equal code.
     */
    final int mServerCode;
    final int mResId;
    final int mNameId;

    EmergencyCategory(final int serverCode, final int resId, final int nameId) {
        mServerCode = serverCode;
        mResId = resId;
        mNameId = nameId;
    }

    public int getResId() {
        return mResId;
    }

    public int getNameId() {
        return mNameId;
    }

    public int getServerCode() {
        return mServerCode;
    }

    public static EmergencyCategory get(final int serverCode) {
        for (EmergencyCategory ec : values())
            if (serverCode == ec.getServerCode())
                return ec;
        // Unknown codes, including 0, resolve to POLICE.
        return POLICE;
    }

    public static EmergencyCategory get(@ActivityCategory final String category) {
        // Matching is case-sensitive, so "Fire" falls through to POLICE. The category must not be
        // null, because a switch on a String dereferences it.
        switch (category) {
            case "police":
                return POLICE;
            case "fire":
                return FIRE;
            case "medical":
                return MEDICAL;
            case "rescue":
                return RESCUE;
            case "violence":
                return VIOLENCE;
        }
        return POLICE;
    }
}
