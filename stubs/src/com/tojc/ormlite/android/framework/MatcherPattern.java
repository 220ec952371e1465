// Stand-in for com.tojc.ormlite.android:ormlite-content-provider-library (not served here): MatcherPattern.
package com.tojc.ormlite.android.framework;

import android.net.Uri;

/** One URI pattern of an entity (its directory, or "#" for one row) and the match code it gives. */
public class MatcherPattern {

    private final TableInfo tableInfo;
    private final MimeTypeVnd mimeTypeVnd;
    private final String pattern;
    private final int patternCode;

    public MatcherPattern(TableInfo tableInfo, MimeTypeVnd.SubType subType, String pattern, int patternCode) {
        this.tableInfo = tableInfo;
        this.mimeTypeVnd = new MimeTypeVnd(subType, tableInfo.getDefaultContentMimeTypeVndName(),
                tableInfo.getDefaultContentMimeTypeVndType());
        this.pattern = pattern;
        this.patternCode = patternCode;
    }

    public TableInfo getTableInfo() {
        return tableInfo;
    }

    public MimeTypeVnd getMimeTypeVnd() {
        return mimeTypeVnd;
    }

    public int getPatternCode() {
        return patternCode;
    }

    /** The entity's directory URI, which item URIs extend with a row id. */
    public Uri getContentUriPattern() {
        return tableInfo.getDefaultContentUri();
    }

    /** The path given to the UriMatcher: the entity's path, then "/pattern" unless it is empty. */
    public String getPathAndPatternString() {
        String path = tableInfo.getDefaultContentUri().getPath().substring(1);
        return pattern.isEmpty() ? path : path + "/" + pattern;
    }
}
