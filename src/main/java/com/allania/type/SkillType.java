/*
 * String skill identifiers (fireFighter, firstAid or police), and StringDef limits annotated
 * values to these three.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({SkillType.FIRE_FIGHTER, SkillType.FIRST_AID, SkillType.POLICE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SkillType {
    String FIRE_FIGHTER = "fireFighter";
    String FIRST_AID = "firstAid";
    String POLICE = "police";
}
