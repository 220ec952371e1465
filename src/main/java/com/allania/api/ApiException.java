/*
 * Wraps API failures in an unchecked exception that carries a string resource id for the
 * user-facing error, plus an optional message and cause. The static create methods each start from
 * one source: plain text, a known error id, a server error's message and code, or a throwable.
 * toString prefers a known non-generic error id, then the exception's own message, then its
 * cause's message, then the generic unknown text.
 */
package com.allania.api;

import android.text.TextUtils;

import com.allania.R;
import com.allania.api.model.ServerError;
import com.allania.application.MContext;

import java.net.SocketException;
import java.net.SocketTimeoutException;

public class ApiException extends RuntimeException {

    /**
     * Shared instance with no message or cause, so its toString falls through to the generic
     * unknown text.
     */
    public static final ApiException SILENT = new ApiException(null, null,
            R.string.error_Unknown);

    /**
     * Lists the ids that toString treats as known; any other id falls back to the message text.
     */
    private static final int[] ERRORS =
            {
                    R.string.error_Unknown,
                    R.string.error_Data_empty,
                    R.string.error_Server_unavailable,
                    R.string.error_Auth_failed,
                    R.string.error_Session_expired,
                    R.string.error_Internet_unavailable,
            };
    @ApiError
    private final int mError;


    public static ApiException create(String message) {
        return new ApiException(null, message, R.string.error_Unknown);
    }

    public static ApiException create(@ApiError int error) {
        return new ApiException(null, null, error);
    }

    /**
     * The server's numeric code is stored as the error id, so it is shown directly only if it
     * equals one of the ERRORS entries.
     */
    public static ApiException create(ServerError error) {
        return new ApiException(null, error.getMessage(), error.getCode());
    }

    public static ApiException create(Throwable throwable) {
        return new ApiException(throwable, null, R.string.error_Unknown);
    }

    private ApiException(Throwable throwable, String message, @ApiError int error) {
        super(message, throwable);
        // A network failure in the cause overrides the passed id; SocketTimeoutException needs its
        // own check because it extends InterruptedIOException, not SocketException.
        if (throwable instanceof SocketException) {
            mError = R.string.error_Server_unavailable;
        }
        else if (throwable instanceof SocketTimeoutException) {
            mError = R.string.error_Server_unavailable;
        }
        else {
            mError = error;
        }
    }

    @ApiError
    public int getErrorCode() {
        return mError;
    }

    @Override
    public String toString() {
        if ((mError != R.string.error_Unknown) && isKnown(mError)) {
            return getMessage(mError);
        }

        String message = getMessage();
        if (!TextUtils.isEmpty(message)) {
            return message;
        }

        if (getCause() != null) {
            message = getCause().getMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }

        return getMessage(R.string.error_Unknown);
    }

    public static String getMessage(@ApiError int error) {
        return MContext.getString(error);
    }

    private static boolean isKnown(int code) {
        for (int error : ERRORS) {
            if (code == error) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the cause chain and uses the first ApiException found; otherwise returns the top
     * throwable's own message, which may be null.
     */
    public static String getMessage(Throwable throwable) {
        Throwable error = throwable;
        while (error != null) {
            if (error instanceof ApiException) {
                return error.toString();
            }
            error = error.getCause();
        }
        return (throwable == null) ?
                MContext.getString(R.string.error_Unknown) : throwable.getMessage();
    }
}
