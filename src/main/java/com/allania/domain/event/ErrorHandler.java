/*
 * Single-row store for a server error. The message and RequestError code are parsed from an event
 * payload or a Cursor, and ORMLite maps them to the "errorHandler" table. The id is fixed at
 * DEFAULT_ID and also written into ContentValues, so every instance and every save refers to the
 * same row.
 */
package com.allania.domain.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.domain.BaseSingletonDomain;
import com.allania.enums.EventType;
import com.allania.enums.RequestError;
import com.allania.interfaces.CursorFiller;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "errorHandler")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "errorHandler")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "errorHandler")
public class ErrorHandler extends BaseEvent implements CursorFiller {
    /**
     * The selection string comes from BaseSingletonDomain.
     */
    public static final String DEFAULT_SELECTION = BaseSingletonDomain.DEFAULT_SELECTION;
    public static final long DEFAULT_ID = 1;
    protected static final long serialVersionUID = 20;

    /**
     * Final and set to DEFAULT_ID, so every instance maps to the row whose _id is 1.
     */
    @DatabaseField(columnName = "_id", id = true, dataType = DataType.LONG)
    private final long mId = DEFAULT_ID;

    @DatabaseField(columnName = "message", dataType = DataType.STRING)
    private String mMessage;

    @DatabaseField(columnName = "code", dataType = DataType.ENUM_INTEGER)
    private RequestError mCode;

    /**
     * Not persisted, and filled only from the event name during JSON parsing.
     */
    private EventType mEventType;

    private static volatile int[] sColumns;

    public ErrorHandler() {
        super();
    }

    /**
     * Builds an instance straight from a Cursor row, so the Cursor must already be positioned on a
     * row.
     */
    public ErrorHandler(Cursor c) {
        super();
        fillFromCursor(c);
    }

    public ErrorHandler(JsonElement je) {
        super(je);
    }

    @Override
    protected void fillDataFromJson(JsonElement je) {
        if (!je.isJsonObject()) return;
        JsonObject jo = je.getAsJsonObject();
        // "message" and "code" are required keys: an absent one makes get return null and the next
        // call throw.
        setMessage(jo.get("message").getAsString());
        setCode(RequestError.getRequestError(jo.get("code").getAsInt()));
    }

    @Override
    public void fillFromCursor(Cursor c) {
        // The indexes are resolved once per process from the first Cursor, using double-checked
        // locking on CursorFiller.class. Later Cursors must share that layout. Any other code
        // synchronizing on CursorFiller.class competes for this same lock.
        if (sColumns == null) {
            synchronized (CursorFiller.class) {
                if (sColumns == null) {
                    int[] columns = new int[2];
                    columns[0] = c.getColumnIndex("message");
                    columns[1] = c.getColumnIndex("code");
                    sColumns = columns;
                }
            }
        }
        setMessage(c.getString(sColumns[0]));
        // The stored integer goes back through getRequestError, which reverses getCode in
        // getContentValues.
        setCode(RequestError.getRequestError(c.getInt(sColumns[1])));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues(3);

        // _id is always DEFAULT_ID, so each value set written from here refers to the single row.
        values.put("_id", DEFAULT_ID);
        values.put("message", getMessage());
        // The code must be non-null, because getCode on a null RequestError throws.
        values.put("code", getCode().getCode());

        return values;
    }

    @Override
    public EventType getEventType() {
        return mEventType;
    }

    @Override
    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public RequestError getCode() {
        return mCode;
    }

    public void setCode(RequestError code) {
        mCode = code;
    }

    @Override
    protected JsonElement getJsonElementFromData() {
        return null;
    }
}
