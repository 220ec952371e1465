/*
 * Parses a server reply envelope from a Gson JSON object into a numeric code, a message string, a
 * typed payload and a RequestError value. fillObjectFromJson reads the shared keys itself and
 * passes the "data" element to the subclass's getDataFromJsonElement. It then calls
 * fillFromJsonNext so the subclass can read any further keys from the same object.
 */
package com.allania.domain.answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.RequestError;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

public abstract class BaseRequestAnswer<DATA> implements JsonElementFiller {

    protected static final long serialVersionUID = 1L;

    protected static final String KEY_CODE = "code";
    protected static final String KEY_MESSAGES = "messages";
    protected static final String KEY_DATA = "data";
    protected static final String KEY_MESSAGE_CODE = "message_code";

    protected DATA mData;
    protected int mCode;
    protected String mMessage;
    protected RequestError mMessageCode;

    /**
     * The code stays 0 until a parse or setCode changes it.
     */
    public BaseRequestAnswer() {
        mCode = 0;
    }

    /**
     * Fill object fields from JSON element
     *
     * @param je input JSON element
     */
    public void fillObjectFromJson(JsonElement je) {
        // Input that is not an object, such as an array, a primitive or JSON null, leaves every
        // field as it was.
        if (!je.isJsonObject()) return;
        JsonObject jo = je.getAsJsonObject();
        // The "code" key is required: Gson's get returns null for an absent key, so getAsInt would
        // throw here.
        setCode(jo.get(KEY_CODE).getAsInt());
        mMessage = Utils.toString(jo, KEY_MESSAGES);
        // Without a "data" key the previous payload is kept, not cleared.
        if (jo.has(KEY_DATA)) setData(getDataFromJsonElement(jo.get(KEY_DATA)));
        // "message_code" wins over "messageCode" when both are present. When neither is present,
        // UNKNOWN is stored, so an old value never survives a parse.
        if (jo.has(KEY_MESSAGE_CODE)) {
            setMessageCode(RequestError.getRequestError(jo.get(KEY_MESSAGE_CODE).getAsInt()));
        } else if (jo.has("messageCode")) {
            setMessageCode(RequestError.getRequestError(jo.get("messageCode").getAsInt()));
        } else {
            setMessageCode(RequestError.UNKNOWN);
        }
        // This runs last, so subclass parsing already sees the code, message, data and message
        // code set.
        fillFromJsonNext(jo);
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Get data field
     *
     * @return data field
     */
    public DATA getData() {
        return mData;
    }

    /**
     * Set data field
     *
     * @param data data field
     */
    public void setData(DATA data) {
        this.mData = data;
    }

    public RequestError getMessageCode() {
        return mMessageCode;
    }

    public void setMessageCode(RequestError messageCode) {
        this.mMessageCode = messageCode;
    }

    @Override
    public String toString() {
        return "code: " + getCode() +
                "message_code: " + getMessageCode() +
                "messages: "  + getMessage();
    }

    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }

    /**
     * Called only when the reply has a "data" key, and its result becomes the payload.
     */
    protected abstract DATA getDataFromJsonElement(JsonElement je);

    protected abstract void fillFromJsonNext(JsonObject jo);
}
