/*
 * String kinds of event: emergency, assistance, training and firstTraining. StringDef lets lint
 * catch any other value passed where this type is required.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({EventType.EMERGENCY, EventType.ASSISTANCE, EventType.TRAINING, EventType.FIRST_TRAINING})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventType {
    String EMERGENCY = "emergency";
    String ASSISTANCE = "assistance";
    String TRAINING = "training";
    String FIRST_TRAINING = "firstTraining";
}
