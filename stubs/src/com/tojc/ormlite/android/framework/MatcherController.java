// Stand-in for com.tojc.ormlite.android:ormlite-content-provider-library (not served here): MatcherController.
package com.tojc.ormlite.android.framework;

import android.content.UriMatcher;
import android.util.SparseArray;

/**
 * Collects the URI patterns of the provider's entities; {@link #initialize()} registers them all
 * with one UriMatcher.
 */
public class MatcherController {

    private final SparseArray<MatcherPattern> patterns = new SparseArray<>();
    private UriMatcher uriMatcher;

    public MatcherController add(Class<?> tableClassType, MimeTypeVnd.SubType subType, String pattern,
            int patternCode) {
        if (patterns.get(patternCode) != null) {
            throw new IllegalArgumentException("patternCode " + patternCode + " is already used");
        }
        patterns.put(patternCode,
                new MatcherPattern(new TableInfo(tableClassType), subType, pattern, patternCode));
        return this;
    }

    public void initialize() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (int i = 0; i < patterns.size(); i++) {
            MatcherPattern pattern = patterns.valueAt(i);
            matcher.addURI(pattern.getContentUriPattern().getAuthority(),
                    pattern.getPathAndPatternString(), pattern.getPatternCode());
        }
        uriMatcher = matcher;
    }

    /** True once {@link #initialize()} has built the UriMatcher. */
    public boolean hasPreinitialized() {
        return uriMatcher != null;
    }

    public UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    /** Null for an unknown code, such as {@link UriMatcher#NO_MATCH}. */
    public MatcherPattern findMatcherPattern(int patternCode) {
        return patterns.get(patternCode);
    }
}
