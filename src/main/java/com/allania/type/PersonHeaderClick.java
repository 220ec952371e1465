/*
 * Int codes 0 to 8 for the clickable targets of a person header, from edit through avatar, and
 * IntDef makes lint reject other integers. The values are consecutive, so a new target would take
 * 9.
 */
package com.allania.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PersonHeaderClick.EDIT, PersonHeaderClick.TRUST, PersonHeaderClick.TRUST_ALL, PersonHeaderClick.MORE_ACTIVITIES, PersonHeaderClick.SINGLE_ACTIVITY, PersonHeaderClick.EVENTS, PersonHeaderClick.TRUSTEES, PersonHeaderClick.TRUST_ME, PersonHeaderClick.AVATAR})
@Retention(RetentionPolicy.RUNTIME)
public @interface PersonHeaderClick {
    int EDIT = 0;
    int TRUST = 1;
    int TRUST_ALL = 2;
    int MORE_ACTIVITIES = 3;
    int SINGLE_ACTIVITY = 4;
    int EVENTS = 5;
    int TRUSTEES = 6;
    int TRUST_ME = 7;
    int AVATAR = 8;
}
