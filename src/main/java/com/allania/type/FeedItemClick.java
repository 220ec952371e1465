/*
 * Int codes 0 to 7 telling which part of a feed item was clicked, from the whole item to the user.
 * IntDef keeps annotated ints to these eight values.
 */
package com.allania.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FeedItemClick.ITEM, FeedItemClick.TITLE, FeedItemClick.ICON, FeedItemClick.LIKE, FeedItemClick.SHARE, FeedItemClick.TRUST,FeedItemClick.TRUST_ONE, FeedItemClick.USER})
@Retention(RetentionPolicy.RUNTIME)
public @interface FeedItemClick {
    int ITEM = 0;
    int TITLE = 1;
    int ICON = 2;
    int LIKE = 3;
    int SHARE = 4;
    int TRUST = 5;
    int TRUST_ONE = 6;
    int USER = 7;
}
