package com.allania.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps (epoch milliseconds) for display.
 */
public final class TimestampHelper {
    private static TimestampHelper sInstance;

    private final SimpleDateFormat mDMY = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    private TimestampHelper() {
    }

    public static synchronized TimestampHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TimestampHelper();
        }
        return sInstance;
    }

    /**
     * Day, month and year, for example 05.03.2021.
     */
    public synchronized String toStringDMY(long millis) {
        return mDMY.format(new Date(millis));
    }
}
