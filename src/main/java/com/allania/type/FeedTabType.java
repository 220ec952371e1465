/*
 * Feed tab identifiers whose values are R.string resource ids, so they can be passed straight to
 * getString. IntDef limits annotated ints to these four.
 */
package com.allania.type;

import androidx.annotation.IntDef;

import com.allania.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FeedTabType.HOME, FeedTabType.HELPERS_PLUS, FeedTabType.CLASSES, FeedTabType.PROFILE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FeedTabType {
    int HOME = R.string.Home;
    int HELPERS_PLUS = R.string.helpers;
    int CLASSES = R.string.training;
    int PROFILE = R.string.Profile;
}
