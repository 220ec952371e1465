/*
 * Lifecycle strings for an event (opened, resolved or canceled), limited by StringDef to these
 * three values at annotated sites.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({EventStatus.OPENED, EventStatus.RESOLVED, EventStatus.CANCELED})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventStatus {
    String OPENED = "opened";
    String RESOLVED = "resolved";
    String CANCELED = "canceled";
}
