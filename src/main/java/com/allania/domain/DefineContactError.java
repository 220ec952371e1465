/*
 * Reads a phone number and an optional error code from a JSON object, mapping the numeric code to
 * a RequestError. Input that is not an object leaves both fields untouched.
 */
package com.allania.domain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.RequestError;
import com.allania.interfaces.JsonElementFiller;

public class DefineContactError implements JsonElementFiller {
    protected static final long serialVersionUID = 8L;

    private static final String KEY_PHONE = "phone";
    private static final String KEY_ERROR = "error";
    private static final String KEY_CODE = "code";

    private String mPhone;
    private RequestError mErrorCode;

    @Override
    public void fillObjectFromJson(JsonElement je) {
        if (! je.isJsonObject()) {
            return;
        }
        JsonObject jo = je.getAsJsonObject();
        // Each key is optional; a missing phone or error leaves the earlier value in place.
        if(jo.has(KEY_PHONE)){
            setPhone(jo.get(KEY_PHONE).getAsString());
        }
        if (jo.has(KEY_ERROR)) {
            // The error entry must be an object holding an integer code. For example,
            // {"error":{"code":3}} passes 3 to RequestError.getRequestError, while a non-object
            // error or a missing code makes this throw.
            jo = jo.get(KEY_ERROR).getAsJsonObject();
            setErrorCode(RequestError.getRequestError(jo.get(KEY_CODE).getAsInt()));
        }
    }

    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public RequestError getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(RequestError mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
