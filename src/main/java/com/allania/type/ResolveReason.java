/*
 * String reasons an event can be resolved with, from gotFromMusketeers to other. StringDef
 * restricts annotated strings to these six, and training shares its literal with
 * EventType.TRAINING.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ResolveReason.GOT_FROM_MUSKETEERS, ResolveReason.NO_ONE_HELPED, ResolveReason.FALSE_CALL, ResolveReason.GOT_FROM_OTHER, ResolveReason.TRAINING, ResolveReason.OTHER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ResolveReason {
    String GOT_FROM_MUSKETEERS = "gotFromMusketeers";
    String NO_ONE_HELPED = "noOneHelped";
    String FALSE_CALL = "falseCall";
    String GOT_FROM_OTHER = "gotFromOther";
    String TRAINING = "training";
    String OTHER = "other";
}
