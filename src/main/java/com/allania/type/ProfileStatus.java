/*
 * Eight lower-case string states a profile can be in, such as enabled, blocked, pending or
 * deleted. StringDef and runtime retention let lint and reflection see the allowed set.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ProfileStatus.ENABLED, ProfileStatus.BLOCKED, ProfileStatus.FRESH, ProfileStatus.DELETED, ProfileStatus.LOCKED, ProfileStatus.CREATED, ProfileStatus.CONFIRMED, ProfileStatus.PENDING})
@Retention(RetentionPolicy.RUNTIME)
public @interface ProfileStatus {

    String ENABLED = "enabled";
    String BLOCKED = "blocked";
    String FRESH = "fresh";
    String DELETED = "deleted";
    String LOCKED = "locked";
    String CREATED = "created";
    String CONFIRMED = "confirmed";
    String PENDING = "pending";
}
