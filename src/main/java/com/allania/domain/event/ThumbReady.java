/*
 * Event reporting that a thumbnail is ready. It reads the file id from the payload's "file"
 * object, and the size and URL from that object's nested "thumbnail". It turns them into
 * ContentValues named after ChatMessage's fileId, fileSize and thumbnail columns.
 */
package com.allania.domain.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.EventType;
import com.allania.interfaces.CursorFiller;
import com.allania.utility.Utils;

public class ThumbReady extends BaseEvent implements CursorFiller {
    private static final String KEY_FILE = "file";
    private static final String KEY_ID = "id";
    private static final String KEY_THUMBNAIL = "thumbnail";
    private static final String KEY_SIZE = "size";
    private static final String KEY_URL = "url";

    private String mId;
    private long mSize;
    private String mUrl;

    private EventType mType;

    public ThumbReady() {
    }

    public ThumbReady(JsonElement je) {
        super(je);
    }

    @Override
    protected void fillDataFromJson(JsonElement je) {
        if (!je.isJsonObject()) return;
        // "file" and "file.thumbnail" must both be objects: a missing key or a value that is not
        // an object throws.
        JsonObject jo = je.getAsJsonObject().get(KEY_FILE).getAsJsonObject();
        setId(Utils.toString(jo, KEY_ID));
        // jo is reused, so from here on it points at the thumbnail. For
        // {"file":{"id":"f","thumbnail":{"size":10,"url":"u"}}} this gives id "f", size 10 and URL
        // "u".
        jo = jo.get(KEY_THUMBNAIL).getAsJsonObject();
        // "size" is required inside the thumbnail object.
        setSize(jo.get(KEY_SIZE).getAsLong());
        setUrl(Utils.toString(jo, KEY_URL));
    }

    @Override
    public void fillFromCursor(Cursor c) {

    }

    @Override
    public ContentValues getContentValues() {
        // Three values are put, taking fileSize from the thumbnail as ChatMessage's JSON path
        // does.
        ContentValues values = new ContentValues(3);
        values.put("fileId", getId());
        values.put("fileSize", getSize());
        values.put("thumbnail", getUrl());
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

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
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
