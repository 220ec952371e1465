/*
 * Medical conditions a user can declare, each with a server code and a title. get decodes a code
 * by scanning the constants. getUserStates lazily builds and caches one UserState per condition.
 */
package com.allania.enums;

import com.allania.R;
import com.allania.domain.user.UserState;

import java.util.ArrayList;
import java.util.List;

public enum UserConditionType {
    FOOD_ALLERGIES(0, R.string.food_allergies),
    DRUG_ALLERGIES(1, R.string.drug_allergies),
    EPILEPSY(2, R.string.epilepsy), // Epilepsy
    DIABETES(3, R.string.diabetes), // Diabetes
    ALZHEIMER(4, R.string.alzheimer), // Alzheimer
    PREGNANCY(5, R.string.pregnancy), // Pregnancy
    ASTHMA(6, R.string.asthma), // Asthma
    /**
     * Codes do not follow declaration order: HEART_CONDITION is 8 and OTHER is 7, so ordinals must
     * not be used as codes.
     */
    HEART_CONDITION(8, R.string.Heart_condition), // Heart condition
    OTHER(7, R.string.other), // Other
    ;

    private final int mCode;
    private final int mStringRes;
    /**
     * Filled on the first getUserStates call and returned to every later caller.
     */
    private static List<UserState> sUserStates;

    UserConditionType(final int code, final int titleResId) {
        mCode = code;
        mStringRes = titleResId;
    }

    public int getCode() {
        return mCode;
    }

    public int getTitleResId() {
        return mStringRes;
    }

    public static UserConditionType get(final int code) {
        for (UserConditionType t : values())
            if (t.mCode == code)
                return t;

        // Unknown codes, e.g. 9, fall back to OTHER.
        return OTHER;
    }

    public static List<UserState> getUserStates() {
        if (sUserStates == null) {
            // The list is fully built before it is assigned, so the cache is only set once it is
            // populated. Its order follows the declaration order.
            List<UserState> uu = new ArrayList<>(UserConditionType.values().length);
            for (UserConditionType uct : UserConditionType.values()) {
                uu.add(new UserState(uct));
            }
            sUserStates = uu;
        }
        return sUserStates;
    }
}
