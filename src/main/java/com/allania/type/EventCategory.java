/*
 * Int constants 1 to 4 for event categories. IntDef makes lint reject other integers where the
 * annotation is applied.
 */
package com.allania.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EventCategory.POLICE, EventCategory.MEDICAL, EventCategory.FIRE, EventCategory.RESCUE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventCategory {
    int POLICE = 1;
    int MEDICAL = 2;
    int FIRE = 3;
    int RESCUE = 4;
}
