/*
 * Names the error kinds the API layer reports, each bound to a string resource id so the value
 * doubles as the message to show.
 */
package com.allania.api;

import com.allania.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiError {
    int UNKNOWN = R.string.error_Unknown;
    int DATA_NULL = R.string.error_Data_empty;
    int SERVER_UNAVAILABLE = R.string.error_Server_unavailable;
    int SOCIAL_AUTH_ERROR = R.string.error_Auth_failed;
    int FORBIDDEN = R.string.error_Session_expired;
    int NO_INTERNET = R.string.error_Internet_unavailable;
}
