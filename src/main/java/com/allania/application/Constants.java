package com.allania.application;

import android.view.animation.Interpolator;

import com.allania.BuildConfig;
import com.allania.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application-wide constants, the server addresses (loaded from the settings by MSettings) and the
 * background executors.
 */
public final class Constants {
    /**
     * Guards the application initialization and the settings commits on the worker looper.
     */
    public static final Object LOCK = new Object();

    public static final Interpolator INTERPOLATOR = Utils.INTERPOLATOR;

    public static final SimpleDateFormat SDF_Hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat SDF_Ms = new SimpleDateFormat("mm:ss", Locale.getDefault());
    public static final SimpleDateFormat SDF_MdHm = new SimpleDateFormat("d MMM, HH:mm", Locale.getDefault());
    public static final SimpleDateFormat SDF_yMdHm = new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault());

    /**
     * REST server address, without the "/api/" path; MSettings replaces it with the stored setting.
     */
    public static String URL_SERVER = BuildConfig.URL_SERVER;

    /**
     * WebSocket server address; MSettings replaces it with the stored setting.
     */
    public static String URL_SOCKET = BuildConfig.URL_SOCKET;

    /**
     * Google's web services address (place details); MSettings replaces it with the stored setting.
     */
    public static String URL_PLACES = "https://maps.googleapis.com";

    public static final String URL_TERMS_OF_USE_PREFIX = "https://app.example/terms_of_use";

    /**
     * Package name parts of the apps offered first when sharing a link.
     */
    public static final String[] APPS_2_SHARE_WITH = {"com.whatsapp", "org.telegram", "com.facebook", "com.google.android.gm"};

    // Emergency types offered in the call-for-help dialog.
    public static final boolean USE_MEDICAL = true;
    public static final boolean USE_POLICE = true;
    public static final boolean USE_FIRE = true;
    public static final boolean USE_ASSISTANCE = true;
    public static final boolean USE_SPACE_1 = true;
    public static final boolean USE_SPACE_2 = true;

    public static final boolean USE_LEARN_BUTTON = true;

    private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final ExecutorService PARALLEL_EXECUTOR = Executors.newCachedThreadPool();

    private Constants() {
    }

    /**
     * Runs the runnable off the calling thread: one after another on a single background thread
     * when serial, otherwise on a thread of its own (for long or blocking work).
     */
    public static void execute(boolean serial, Runnable runnable) {
        if (serial) {
            SERIAL_EXECUTOR.execute(runnable);
        } else {
            PARALLEL_EXECUTOR.execute(runnable);
        }
    }
}
