/*
 * Twelve camel-case string values for relationship kinds. They cover trust and follow links in
 * both directions, contacts, shared activity, help contacts, same area and friendOf, and StringDef
 * limits annotated strings to these.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({RelationshipType.TRUSTED_BY, RelationshipType.TRUSTS_ME, RelationshipType.IN_MY_CONTACTS, RelationshipType.TRUST_HIM, RelationshipType.TRUST_AND_FOLLOW_HIM, RelationshipType.TRUST_AND_FOLLOW_ME, RelationshipType.IN_HIS_CONTACTS, RelationshipType.SHARED_ACTIVITY, RelationshipType.IS_MY_HELP_CONTACT, RelationshipType.HIS_HELP_CONTACT, RelationshipType.SAME_AREA, RelationshipType.FRIEND_OF})
@Retention(RetentionPolicy.RUNTIME)
public @interface RelationshipType {
    // Each value is its constant name written in camel case, for example TRUSTED_BY becomes
    // trustedBy.
    String TRUSTED_BY = "trustedBy";
    String TRUSTS_ME = "trustsMe";
    String IN_MY_CONTACTS = "inMyContacts";
    String TRUST_HIM = "trustHim";
    String TRUST_AND_FOLLOW_HIM = "trustAndFollowHim";
    String TRUST_AND_FOLLOW_ME = "trustAndFollowMe";
    String IN_HIS_CONTACTS = "inHisContacts";
    String SHARED_ACTIVITY = "sharedActivity";
    String IS_MY_HELP_CONTACT = "isMyHelpContact";
    String HIS_HELP_CONTACT = "hisHelpContact";
    String SAME_AREA = "sameArea";
    String FRIEND_OF = "friendOf";
}
