// Stand-in for com.tojc.ormlite.android:ormlite-content-provider-library (not served here): AdditionalAnnotation.
package com.tojc.ormlite.android.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Content-provider settings put on ORMLite entity classes and their fields. */
public final class AdditionalAnnotation {

    private AdditionalAnnotation() {
    }

    /** The entity's directory URI: content://authority/path. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DefaultContentUri {
        String authority();

        String path();
    }

    /** The entity's MIME types: vnd.android.cursor.dir (or .item)/vnd.name.type. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DefaultContentMimeTypeVnd {
        String name();

        String type();
    }

    /** Sorts queries that give no sort order by this field's column, lower weights first. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface DefaultSortOrder {
        SortOrder order() default SortOrder.ASC;

        int weight() default 0;
    }

    public enum SortOrder {
        ASC, DESC
    }
}
