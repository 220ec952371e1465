/*
 * Maps the app's chosen interface language to a Locale and a language code. The current choice is
 * read from the MSettings singleton, and the system configuration is used when SYSTEM is chosen.
 * The legacy "iw" Hebrew code is rewritten to "he" both when reading the system locale and when
 * parsing a code.
 */
package com.allania.enums;

import android.content.res.Resources;

import com.allania.application.MSettings;

import java.util.Locale;

@Deprecated
public enum AbleLanguage {
    SYSTEM(null), EN("en"), HE("he");

    private final Locale mLocale;
    private final String mCode;

    private AbleLanguage(final String lang) {
        // SYSTEM has no code, so its locale is null and callers must resolve it through
        // getCurrentLocale.
        mLocale = lang == null ? null : new Locale(lang);
        mCode = lang;
    }

    public Locale getLocale() {
        return mLocale;
    }

    @Override
    public String toString() {
        // Returns null for SYSTEM.
        return mCode;
    }

    public static Locale getCurrentLocale() {
        MSettings mSettings = MSettings.getInstance();

        if (mSettings.getLanguage() == SYSTEM) {
            Locale current = Resources.getSystem().getConfiguration().locale;
            // Android may report Hebrew as "iw", so it is swapped for HE's locale and callers see
            // "he".
            if ("iw".equalsIgnoreCase(current.getLanguage()))
                current = HE.getLocale();
            return current;
        }

        return mSettings.getLanguage().getLocale();
    }

    public static String getCurrentLanguage() {
        return checkIw(getCurrentLocale().getLanguage());
    }

    private static String checkIw(final String lang) {
        return ("iw".equalsIgnoreCase(lang)) ? "he" : lang;
    }

    /**
     * Example: "IW" becomes "he" through checkIw and matches HE case-insensitively. A null or
     * unknown code yields SYSTEM; SYSTEM's null code never matches because equalsIgnoreCase(null)
     * is false.
     */
    public static AbleLanguage get(final String lang) {
        if (lang != null) {
            final String iso = checkIw(lang);
            for (AbleLanguage le : values()) {
                if (iso.equalsIgnoreCase(le.mCode))
                    return le;
            }
        }
        return SYSTEM;
    }

}
