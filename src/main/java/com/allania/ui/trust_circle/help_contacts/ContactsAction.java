/*
 * Groups the int action codes NONE, DELETE and APPLY in an annotation that is kept at runtime.
 */
package com.allania.ui.trust_circle.help_contacts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@interface ContactsAction {
    int NONE = 0;
    int DELETE = 10;
    int APPLY = 11;
}
