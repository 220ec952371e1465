package com.allania.api.model;

/**
 * An error answered by the server: its code and message.
 */
public class ServerError {
    private final int mCode;
    private final String mMessage;

    public ServerError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
