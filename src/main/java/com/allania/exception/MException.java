/*
 * An exception pairing a RequestError code with an optional message and cause. getErrorMessage
 * fills in a missing message from the code's string resource and keeps it. The static helper reads
 * that text from an MException wrapped as another throwable's cause.
 */
package com.allania.exception;

import android.content.Context;
import android.text.TextUtils;

import com.allania.R;
import com.allania.enums.RequestError;
import com.allania.utility.Utils;

public class MException extends Exception {

    private final RequestError mErrorCode;
    private String mErrorMessage;

    public MException(Throwable ex, RequestError code, String errorMessage) {
        super(ex);
        mErrorCode = code;
        mErrorMessage = errorMessage;
    }

    public MException(RequestError code, String errorMessage) {
        this(null, code, errorMessage);
    }

    public MException(RequestError code) {
        this(code, null);
    }


    public RequestError getErrorCode() {
        return mErrorCode;
    }

    /**
     * @return R.string
     * */
    public int getErrorCodeStringResource(){
        // A null code maps to the generic unknown-error string. Any constructor can produce a null
        // code.
        return mErrorCode == null ? R.string.error_unknown : mErrorCode.getMessageResource();
    }

    public String getErrorMessage(Context context) {
        if (TextUtils.isEmpty(mErrorMessage)) {
            // With a null context the empty string is stored. That still counts as empty, so a
            // later call with a context resolves the resource.
            mErrorMessage = context != null ? context.getString(getErrorCodeStringResource()) : "";
        }

        return mErrorMessage;
    }


    public static String getErrorMessageFromAnotherException(Context context, Throwable ex){
        Throwable throwable = ex.getCause();
        if(throwable != null && throwable instanceof MException){
            MException ans = (MException) throwable;
            Utils.toLog(throwable);
            return ans.getErrorMessage(context);
        }

        Utils.toLog(ex);
        // Only the direct cause is checked. Otherwise the outer message is returned, and it may be
        // null.
        return ex.getMessage();
    }
}
