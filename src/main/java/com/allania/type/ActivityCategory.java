/*
 * String constants for activity categories, marked with StringDef so lint limits annotated strings
 * to these constants. Runtime retention also keeps the annotation visible to reflection.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ActivityCategory.VIOLENCE, ActivityCategory.POLICE, ActivityCategory.FIRE, ActivityCategory.MEDICAL, ActivityCategory.RESCUE, ActivityCategory.EMOTIONAL, ActivityCategory.UNKNOWN})
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityCategory {
    String VIOLENCE = "violence";
    String POLICE = "police";
    String FIRE = "fire";
    String MEDICAL = "medical";
    String RESCUE = "rescue";
    String EMOTIONAL = "violence";
    String UNKNOWN = "unknown";
}
