// Stand-in for com.tojc.ormlite.android:ormlite-content-provider-library (not served here): OperationParameters.
package com.tojc.ormlite.android.framework;

import android.content.ContentValues;
import android.net.Uri;

/** The arguments of a provider operation, handed to its hook. */
public final class OperationParameters {

    private OperationParameters() {
    }

    public static class InsertParameters {
        private final Uri uri;
        private final ContentValues values;

        public InsertParameters(Uri uri, ContentValues values) {
            this.uri = uri;
            this.values = values;
        }

        public Uri getUri() {
            return uri;
        }

        public ContentValues getValues() {
            return values;
        }
    }
}
