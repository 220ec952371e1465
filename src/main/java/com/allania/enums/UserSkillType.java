/*
 * User skills with title strings and server codes. Only FIRST_AID, POLICE, FIRE_FIGHTER and OTHER
 * are decoded by get and offered through getUserStates. The remaining constants serve getOld: get
 * folds the legacy codes 1 to 6 into OTHER, and getOld turns them back into a display name.
 */
package com.allania.enums;

import com.allania.R;
import com.allania.application.MContext;
import com.allania.domain.user.UserState;

import java.util.ArrayList;
import java.util.List;

public enum UserSkillType {
    /**
     * Declaration order differs from code order, so codes are matched explicitly, not by ordinal.
     */
    FIRST_AID(R.string.first_aid, 0),
    POLICE(R.string.police, 8),
    FIRE_FIGHTER(R.string.fire_fighter, 9),
    OTHER(R.string.other, 7),
    FIRE(R.string.fire, 1),
    WORKPLACE(R.string.workplace, 2),
    SELF_DEFENSE(R.string.self_defence, 3),
    CLIMBING(R.string.climbing, 4),
    HAZMAT(R.string.hazmat, 5),
    EMERGENCY_RESPONSE(R.string.emergency_response, 6),
    ;

    private final int mStringRes;
    private final int mCode;
    static List<UserState> sUserStates;

    UserSkillType(final int stringRes, final int code) {
        mStringRes = stringRes;
        mCode = code;
    }

    public int getStringRes() {
        return mStringRes;
    }

    public int getCode() {
        return mCode;
    }

    public static UserSkillType get(final int code) {
        // Example: code 3 returns OTHER here, and getOld(OTHER, 3) then yields the self-defence
        // title.
        switch (code) {
            case 0:
                return FIRST_AID;
            case 8:
                return POLICE;
            case 9:
                return FIRE_FIGHTER;
        }
        return OTHER;
    }

    public static String getOld(final UserSkillType skillType, final int code) {
        // Returns null unless skillType is OTHER and code is 1 to 6; codes 0, 7, 8 and 9 give
        // null.
        String skillName = null;
        if (skillType == OTHER) {
            UserSkillType defSkillType = null;
            switch (code) {
                case 1:
                    defSkillType = FIRE;
                    break;
                case 2:
                    defSkillType = WORKPLACE;
                    break;
                case 3:
                    defSkillType = SELF_DEFENSE;
                    break;
                case 4:
                    defSkillType = CLIMBING;
                    break;
                case 5:
                    defSkillType = HAZMAT;
                    break;
                case 6:
                    defSkillType = EMERGENCY_RESPONSE;
                    break;
            }
            if (defSkillType != null) {
                // Resolves the string through MContext at call time.
                skillName = MContext.getString(defSkillType.mStringRes);
            }
        }
        return skillName;
    }

    public static List<UserState> getUserStates() {
        if (sUserStates == null) {
            // Built once and cached. The list holds the four skills that get can return, in this
            // order.
            sUserStates = new ArrayList<>(4);
            sUserStates.add(new UserState(FIRST_AID));
            sUserStates.add(new UserState(POLICE));
            sUserStates.add(new UserState(FIRE_FIGHTER));
            sUserStates.add(new UserState(OTHER));
        }
        return sUserStates;
    }
}
