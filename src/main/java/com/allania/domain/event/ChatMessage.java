/*
 * Chat message parsed from a server event, mapped by ORMLite to the "chatMessage" table, and also
 * read from a Cursor and written to ContentValues by hand. The JSON path reads flat fields, then
 * an optional nested "file" object whose URL replaces the message text. The Cursor path caches
 * column indexes in a static array shared by every instance. Both paths end by passing the object
 * to weirdMessage.
 */
package com.allania.domain.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.enums.ChatMessageType;
import com.allania.enums.EventType;
import com.allania.interfaces.CursorFiller;
import com.allania.utility.Utils;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@DatabaseTable(tableName = "chatMessage")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "chatMessage")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "chatMessage")
public class ChatMessage extends BaseEvent implements CursorFiller, Serializable {
    private static final String KEY_FILE = "file";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";
    protected static final long serialVersionUID = 17;
    /**
     * Threshold in epoch milliseconds, compared with the creation time in weirdMessage.
     */
    private static final long WEIRDNESS_LIMIT = 946684800000L;

    @DatabaseField(columnName = "_id", id = true, dataType = DataType.STRING)
    private String mId;

    @DatabaseField(columnName = "conversationId", dataType = DataType.STRING)
    private String mConversationId;

    @AdditionalAnnotation.DefaultSortOrder(order = AdditionalAnnotation.SortOrder.ASC)
    @DatabaseField(columnName = "created", dataType = DataType.DATE_LONG)
    private Date mCreated;

    @DatabaseField(columnName = "sender", dataType = DataType.LONG)
    private long mSender;

    @DatabaseField(columnName = "message", dataType = DataType.STRING)
    private String mMessage;

    @DatabaseField(columnName = "type", dataType = DataType.ENUM_INTEGER)
    private ChatMessageType mType;

    @DatabaseField(columnName = "thumbnail", dataType = DataType.STRING)
    private String mThumbnail;

    @DatabaseField(columnName = "fileSize", dataType = DataType.LONG)
    private long mFileSize;

    @DatabaseField(columnName = "fileId", dataType = DataType.STRING)
    private String mFileId;

    @DatabaseField(columnName = "duration", dataType = DataType.STRING)
    private String mDuration;

    @DatabaseField(columnName = "accountName", dataType = DataType.STRING)
    private String mAccountName;

    /**
     * Not a database column, and set only from the event name during JSON parsing.
     */
    private EventType mEventType;

    /**
     * Column indexes for the Cursor path, resolved from the first Cursor seen and reused for every
     * later one. Every Cursor passed in must therefore have the same column layout.
     */
    private static volatile int[] sColumns;

    /**
     * Only this constructor sets the type to MESSAGE by default; the JSON constructor takes the
     * type from the payload.
     */
    public ChatMessage() {
        super();
        setType(ChatMessageType.MESSAGE);
    }

    public ChatMessage(JsonElement je) {
        super(je);
    }

    @Override
    protected void fillDataFromJson(JsonElement je) {
        if (!je.isJsonObject()) return;
        JsonObject jo = je.getAsJsonObject();
        // The keys id, conversationId, sender, message and type are required here: for an absent
        // key get returns null and the next call throws.
        setId(jo.get("id").getAsString());
        setConversationId(jo.get("conversationId").getAsString());
        setCreated(Utils.getDateFromLongJo(jo, "created"));
        setSender(jo.get("sender").getAsLong());
        setMessage(jo.get("message").getAsString());
        // The numeric type goes through ChatMessageType.getMessageType, the same mapping the
        // Cursor path uses.
        setType(ChatMessageType.getMessageType(jo.get("type").getAsInt()));
        if (jo.has(KEY_FILE)) {
            JsonElement fileElement = jo.get(KEY_FILE);
            if (fileElement.isJsonObject()) {
                JsonObject fileJo = fileElement.getAsJsonObject();
                setFileId(Utils.toString(fileJo, "id"));
                String temp = Utils.toString(fileJo, KEY_URL);
                // For file messages, the file URL overwrites the text read above, so the message
                // holds the URL. When the file has no "url", the text stays.
                if (temp != null) setMessage(temp);
                if (fileJo.has("thumbnail")) {
                    JsonElement thumbnailElement = fileJo.get("thumbnail");
                    // A JSON null thumbnail is skipped, but any other value that is not an object
                    // makes getAsJsonObject throw.
                    if (!thumbnailElement.isJsonNull()) {
                        JsonObject thumbnailJo = thumbnailElement.getAsJsonObject();
                        setThumbnail(Utils.toString(thumbnailJo, KEY_URL));
                        if (thumbnailJo.has(KEY_SIZE)) {
                            // The file size comes from the thumbnail object's "size", not from the
                            // file object, and keeps its old value (0 on a new object) when
                            // absent.
                            setFileSize(thumbnailJo.get(KEY_SIZE).getAsLong());
                        }
                    }
                }
                // The duration is set only when a non-null string is found, so otherwise any
                // earlier value is kept.
                if (fileJo.has("duration") && Utils.toString(fileJo, "duration") != null) {
                    setDuration(Utils.toString(fileJo, "duration"));
                }
            }
        }
        // accountName has no setter, so it is assigned directly both here and in fillFromCursor.
        mAccountName = Utils.toString(jo, "accountName");
        weirdMessage(this, je);
    }

    // Inspects messages whose creation date lies before WEIRDNESS_LIMIT; the results are not used.
    private static void weirdMessage(ChatMessage chatMessage, JsonElement je) {
        // Only a message with a created date below the limit passes this test; a null date skips
        // it.
        if (chatMessage.getCreated() != null && chatMessage.getCreated().getTime() < WEIRDNESS_LIMIT) {
            chatMessage.getId();
            chatMessage.getConversationId();
            Objects.toString(chatMessage.getCreated());
            chatMessage.getMessage();
            Objects.toString(je);
        }
    }

    @Override
    public void fillFromCursor(Cursor c) {
        if (sColumns == null) {
            // The array is filled in a local and only then published to the volatile field, so a
            // reader never sees a half-filled array. The slot order, 0 for _id through 10 for
            // accountName, must match the reads below.
            final int[] columns = new int[11];
            columns[0] = c.getColumnIndex("_id");
            columns[1] = c.getColumnIndex("conversationId");
            columns[2] = c.getColumnIndex("created");
            columns[3] = c.getColumnIndex("sender");
            columns[4] = c.getColumnIndex("message");
            columns[5] = c.getColumnIndex("type");
            columns[6] = c.getColumnIndex("thumbnail");
            columns[7] = c.getColumnIndex("fileSize");
            columns[8] = c.getColumnIndex("fileId");
            columns[9] = c.getColumnIndex("duration");
            columns[10] = c.getColumnIndex("accountName");
            sColumns = columns;
        }
        setId(c.getString(sColumns[0]));
        setConversationId(c.getString(sColumns[1]));
        // This path always gives a non-null Date, unlike the JSON path, where created can be
        // missing.
        setCreated(new Date(c.getLong(sColumns[2])));
        setSender(c.getLong(sColumns[3]));
        setMessage(c.getString(sColumns[4]));
        setType(ChatMessageType.getMessageType(c.getInt(sColumns[5])));
        setThumbnail(c.getString(sColumns[6]));
        setFileSize(c.getLong(sColumns[7]));
        setFileId(c.getString(sColumns[8]));
        setDuration(c.getString(sColumns[9]));
        mAccountName = c.getString(sColumns[10]);
        // No JSON exists on this path, so null is passed as the element.
        weirdMessage(this, null);
    }

    @Override
    public ContentValues getContentValues() {
        // created and type must be non-null here, because getTime and ordinal would throw on null.
        ContentValues values = new ContentValues(11);

        values.put("_id", getId());
        values.put("conversationId", getConversationId());
        values.put("created", getCreated().getTime());
        values.put("sender", getSender());
        values.put("message", getMessage());
        // The type is stored as the enum ordinal, in line with the ENUM_INTEGER type declared on
        // the type column.
        values.put("type", getType().ordinal());
        values.put("thumbnail", getThumbnail());
        values.put("fileSize", getFileSize());
        values.put("fileId", getFileId());
        values.put("duration", getDuration());
        values.put("accountName", mAccountName);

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

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public Date getCreated() {
        return mCreated;
    }

    public void setCreated(Date created) {
        mCreated = created;
    }

    public long getSender() {
        return mSender;
    }

    public void setSender(long sender) {
        mSender = sender;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public ChatMessageType getType() {
        return mType;
    }

    public void setType(ChatMessageType type) {
        mType = type;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public String getAccountName() {
        return mAccountName;
    }

    @Override
    protected JsonElement getJsonElementFromData() {
        return null;
    }
}
