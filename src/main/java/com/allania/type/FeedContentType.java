/*
 * Upper-case string tags for feed content (TRUST_LIST, TRUST or GENERIC), whose values match their
 * constant names exactly.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({FeedContentType.TRUST_LIST, FeedContentType.TRUST, FeedContentType.GENERIC})
@Retention(RetentionPolicy.RUNTIME)
public @interface FeedContentType {
    String TRUST_LIST = "TRUST_LIST";
    String TRUST = "TRUST";
    String GENERIC = "GENERIC";
}
