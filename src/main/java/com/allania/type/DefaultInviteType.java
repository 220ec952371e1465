/*
 * Allowed string values for a default invite type (trusts, contacts or all), checked by lint
 * through StringDef.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({DefaultInviteType.TRUSTS, DefaultInviteType.CONTACTS, DefaultInviteType.ALL})
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultInviteType {
    String TRUSTS = "trusts";
    String CONTACTS = "contacts";
    String ALL = "all";
}
