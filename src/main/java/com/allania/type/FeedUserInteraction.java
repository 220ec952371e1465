/*
 * Runtime-retained int annotation whose IntDef list names no allowed values.
 */
package com.allania.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({})
@Retention(RetentionPolicy.RUNTIME)
public @interface FeedUserInteraction {

}
