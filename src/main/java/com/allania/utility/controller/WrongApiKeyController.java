/*
 * Maps a failure to a RequestError by looking at its cause. When an Activity is given, it shows
 * the error and, for authentication errors, clears app info and opens registration.
 */
package com.allania.utility.controller;

import android.app.Activity;

import com.allania.application.MSettings;
import com.allania.enums.RequestError;
import com.allania.exception.MException;
import com.allania.ui.registration.RegistrationActivity;
import com.allania.utility.Utils;

public final class WrongApiKeyController {

    public static RequestError checkError(Throwable e, Activity activity) {
        // Only the cause is checked, not e itself; any other failure yields UNKNOWN.
        Throwable cause = e.getCause();
        if (cause != null && cause instanceof MException) {
            Utils.toLog(cause);
            return onMException((MException) cause, activity);
        }
        return RequestError.UNKNOWN;
    }

    public static RequestError checkError(Throwable e) {
        return checkError(e, null);
    }

    public static RequestError onMException(MException me, Activity activity) {
        // Without an activity nothing is shown, and only the code is returned.
        if (activity != null) {
            showToast(activity, me.getErrorMessage(activity));
            switch (me.getErrorCode()) {
                case AUTHENTICATION:
                    onAuthenticationError(activity);
                    break;
            }
        }
        return me.getErrorCode();
    }

    //on authentication error
    public static void onAuthenticationError(Activity activity) {
        // Saved app info is cleared before registration opens, and the current activity is
        // finished last.
        MSettings.getInstance().clearAppInfo(null);
        RegistrationActivity.Companion.start(activity);
        activity.finish();
    }

    private static void showToast(Activity activity, String message) {
        if (activity != null)
            Utils.showToast(activity, message);
    }

}
