/*
 * Event reporting that a converted MP4 file is ready. It reads the file id and URL from the
 * payload's "file" object. It exposes them as ContentValues under the same names as ChatMessage's
 * fileId and message columns.
 */
package com.allania.domain.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.EventType;
import com.allania.interfaces.CursorFiller;
import com.allania.utility.Utils;

public class ConvertMp4Ready extends BaseEvent implements CursorFiller {
    private static final String KEY_FILE = "file";
    private static final String KEY_ID = "id";
    private static final String KEY_URL = "url";

    private String mId;
    private String mUrl;

    private EventType mType;

    public ConvertMp4Ready() {
    }

    public ConvertMp4Ready(JsonElement je) {
        super(je);
    }

    @Override
    protected void fillDataFromJson(JsonElement je) {
        if (!je.isJsonObject()) return;
        // The payload must contain a "file" object: a missing key or a value that is not an object
        // throws.
        JsonObject jo = je.getAsJsonObject().get(KEY_FILE).getAsJsonObject();
        setId(Utils.toString(jo, KEY_ID));
        // These fields are set only through JSON or the setters, because fillFromCursor below
        // leaves them unchanged.
        setUrl(Utils.toString(jo, KEY_URL));
    }

    @Override
    public void fillFromCursor(Cursor c) {

    }

    @Override
    public ContentValues getContentValues() {
        // Only fileId and message are put here, with no _id, so this value set does not identify a
        // row by itself.
        ContentValues values = new ContentValues(2);
        values.put("fileId", getId());
        values.put("message", getUrl());
        return values;
    }

    @Override
    public EventType getEventType() {
        return mType;
    }

    @Override
    public void setEventType(EventType eventType) {
        mType = eventType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    protected JsonElement getJsonElementFromData() {
        return null;
    }
}
