/*
 * String keys for feed item icons, nine in total. StringDef constrains them so lint flags any
 * other string used where FeedIconType is annotated.
 */
package com.allania.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({FeedIconType.POLICE, FeedIconType.FIRE, FeedIconType.TIP, FeedIconType.SUCCESS_STORY, FeedIconType.SOCIAL, FeedIconType.DEF, FeedIconType.MEDICAL, FeedIconType.TRUST, FeedIconType.SECURITY})
@Retention(RetentionPolicy.RUNTIME)
public @interface FeedIconType {

    String POLICE = "police";
    String FIRE = "fire";
    String MEDICAL = "medical";
    String TIP = "tip";
    String SUCCESS_STORY = "successStory";
    String SOCIAL = "social";
    String SECURITY = "security";
    // The stored value is the short string def.
    String DEF = "def";
    String TRUST = "trust";
}
