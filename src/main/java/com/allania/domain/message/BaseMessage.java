/*
 * Shared base for messages that are filled from server JSON or a database Cursor and turned back
 * into ContentValues for storage. Subclasses hold the fields behind the abstract getters and
 * setters; this class fills the common ones and, for JSON, then hands the whole object to
 * fillObjectFromJsonNext so the subclass can read its own keys. Attachments live in the database
 * as a JSON array string and the creation date as epoch milliseconds, so fillFromCursor reverses
 * what getContentValues writes. Column indexes are looked up once and cached in a static array
 * shared by all instances.
 */
package com.allania.domain.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.allania.domain.Coordinates;
import com.allania.interfaces.CursorFiller;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

import java.util.Date;

public abstract class BaseMessage implements JsonElementFiller, CursorFiller {

    private static final String KEY_ID               = "id";
    private static final String KEY_SENDER           = "sender";
    private static final String KEY_RECIPIENT        = "recipient";
    private static final String KEY_TITLE            = "title";
    private static final String KEY_MESSAGE          = "message";
    private static final String KEY_ATTACHMENTS      = "attachments";
    private static final String KEY_CREATED          = "created";
    private static final String KEY_ALERT_COORDINATES = "alertCoordinates";

    /**
     * Cursor column indexes for the base fields, filled on the first fillFromCursor call; volatile
     * so a thread that sees the array also sees its filled contents.
     */
    private static volatile int[]        sColumns;

    public abstract String   getId();
    public abstract void     setId(String id);
    public abstract String   getSender();
    public abstract void     setSender(String sender);
    public abstract int      getRecipient();
    public abstract void     setRecipient(int recipient);
    public abstract String   getTitle();
    public abstract void     setTitle(String title);
    public abstract String   getMessage();
    public abstract void     setMessage(String message);
    public abstract String[] getAttachments();
    public abstract void     setAttachments(String[] attachments);

    public abstract Date     getCreated();
    public abstract void     setCreated(Date created);

    public abstract Coordinates getAlertCoordinates();
    public abstract void setAlertCoordinates(Coordinates alertCoordinates);

    public BaseMessage() {

    }

    /**
     * The fill runs inside this constructor, before the subclass's field initializers and
     * constructor body, so subclass fields set during the fill must have no initializers or they
     * would be overwritten afterwards.
     */
    public BaseMessage(JsonElement je) {
        fillObjectFromJson(je);
    }

    /**
     * Implementation of the interface JsonElementFiller
     * 
     * @param je
     */
    @Override
    public void fillObjectFromJson(JsonElement je) {
        if (!je.isJsonObject())
            return;

        JsonObject jo = je.getAsJsonObject();

        setId(Utils.toString(jo, KEY_ID));
        setSender(Utils.toString(jo, KEY_SENDER));
        setRecipient(Utils.getIntFromJson(jo, KEY_RECIPIENT));
        setTitle(Utils.toString(jo, KEY_TITLE));
        setMessage(Utils.toString(jo, KEY_MESSAGE));

        {
            JsonElement je1 = Utils.getElementFromJson(jo, KEY_ATTACHMENTS);
            if (je1 != null) {
                // The attachments element must be a JSON array of strings; entries are copied in
                // order, so ["a","b"] becomes a two-element array.
                JsonArray ja = je1.getAsJsonArray();
                String[] attachments = new String[ja.size()];
                int i = 0;
                for (JsonElement me : ja) {
                    attachments[i] = me.getAsString();
                    i++;
                }
                setAttachments(attachments);
            }
        }

        setCreated(Utils.getDateFromIntJo(jo, KEY_CREATED));

        JsonElement coordinatesJe = jo.get(KEY_ALERT_COORDINATES);
        setAlertCoordinates(Coordinates.getFromJson(coordinatesJe));

        // Runs last so the subclass sees the base fields already set.
        fillObjectFromJsonNext(jo);
    }

    /**
     * Provide a way for the subclass to get the complete jsonObject
     * 
     * @param jo
     *            the whole JsonObject created from above.
     */
    abstract protected void fillObjectFromJsonNext(JsonObject jo);

    /**
     * Implementation of the interface JsonElementFiller
     * 
     */
    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }

    @Override
    public void fillFromCursor(Cursor cursor) {
        // Indexes come from the first cursor seen and are reused for every later one, so all
        // cursors passed here must share the same column layout.
        if (sColumns == null) {
            // Built in a local array and published only once complete, so a concurrent caller
            // never reads a half-filled cache.
            final int[] columns = new int[9];
            columns[0] = cursor.getColumnIndex(BaseColumns._ID);
            columns[1] = cursor.getColumnIndex("sender");
            columns[2] = cursor.getColumnIndex("recipient");
            columns[3] = cursor.getColumnIndex("title");
            columns[4] = cursor.getColumnIndex("message");
            columns[5] = cursor.getColumnIndex("attachments");
            columns[6] = cursor.getColumnIndex("genericButtons");
            columns[7] = cursor.getColumnIndex("created");
            columns[8] = cursor.getColumnIndex("alertCoordinates");
            sColumns = columns;
        }

        setId(cursor.getString(sColumns[0]));
        setSender(cursor.getString(sColumns[1]));
        setRecipient(cursor.getInt(sColumns[2]));
        setTitle(cursor.getString(sColumns[3]));
        setMessage(cursor.getString(sColumns[4]));
        {
            String attachmentsJson = cursor.getString(sColumns[5]);
            // A null column leaves the attachments as they were, mirroring getContentValues, which
            // writes null when there are none.
            if (attachmentsJson != null) {
                JsonArray ja = new JsonParser().parse(attachmentsJson)
                        .getAsJsonArray();

                String[] attachments = new String[ja.size()];
                int i = 0;
                for (JsonElement me : ja) {
                    attachments[i] = me.getAsString();
                    i++;
                }
                setAttachments(attachments);
            }
        }
        cursor.getString(sColumns[6]);

        // The column holds epoch milliseconds, as written by getContentValues.
        setCreated(new Date(cursor.getLong(sColumns[7])));

        {
            String alertCoordinatesJson = cursor.getString(sColumns[8]);
            // Written as text by Coordinates.toString in getContentValues and parsed back as JSON
            // here, so the two must stay in step.
            if (alertCoordinatesJson != null) {
                JsonElement alertCoordinatesJe = (new JsonParser())
                        .parse(alertCoordinatesJson);
                setAlertCoordinates(Coordinates.getFromJson(alertCoordinatesJe));
            }
        }
    }

    @Override
    public ContentValues getContentValues() {
        // 20 is only the initial capacity; subclasses add their own columns to this same map.
        ContentValues values = new ContentValues(20);

        values.put(BaseColumns._ID, getId());
        values.put("sender", getSender());
        values.put("recipient", getRecipient());
        values.put("title", getTitle());
        values.put("message", getMessage());

        String attachments = null;
        if (getAttachments() != null) {
            // Attachments are stored as one JSON array string, so a and b become ["a","b"].
            JsonArray ja = new JsonArray();
            for (String attachment : getAttachments()) {
                ja.add(new JsonPrimitive(attachment));
            }

            attachments = ja.toString();
        }
        values.put("attachments", attachments);

        // Created must be set before saving or this call throws.
        values.put("created", getCreated()
                .getTime());

        values.put("alertCoordinates",
                getAlertCoordinates() != null ? getAlertCoordinates()
                        .toString() : null);

        return values;
    }
}
