/*
 * String states an event invite can carry: accept, decline, waiting or exit. StringDef lets lint
 * flag any other literal at annotated sites.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({EventInviteStatus.ACCEPT, EventInviteStatus.DECLINE, EventInviteStatus.WAITING, EventInviteStatus.EXIT})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventInviteStatus {
    String ACCEPT = "accept";
    String DECLINE = "decline";
    String WAITING = "waiting";
    String EXIT = "exit";
}
