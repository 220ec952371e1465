/*
 * A stored inbound message: ORMLite annotations map its fields to the incomingMessage table, and
 * the extra annotations give that table a default content URI and MIME type. The base class fills
 * the shared fields from JSON or a cursor, and the overrides here add source, type, alert type and
 * account name, keeping each enum in the database as its ordinal. getContentValues writes those
 * ordinals and fillFromCursor turns them back into constants through values(), so the enum
 * declaration order must not change once rows are stored.
 */
package com.allania.domain.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.domain.Coordinates;
import com.allania.enums.AlertType;
import com.allania.enums.IncomingMessageSource;
import com.allania.enums.IncomingMessageType;
import com.allania.utility.Utils;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import java.util.Date;

@DatabaseTable(tableName = "incomingMessage")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "incomingMessage")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "incomingMessage")
public class IncomingMessage extends BaseMessage {

	/**
	 * Separate from the base class cache: holds only this subclass's four column indexes, filled
	 * from the first cursor seen.
	 */
	private static volatile int[] sColumns;

	@DatabaseField(columnName = "_id", dataType = DataType.STRING, id = true)
	private String mId;

	@DatabaseField(columnName = "sender", dataType = DataType.STRING)
	private String mSender;

	@DatabaseField(columnName = "recipient", dataType = DataType.INTEGER)
	private int mRecipient;

	@DatabaseField(columnName = "title", dataType = DataType.STRING)
	private String mTitle;

	@DatabaseField(columnName = "message", dataType = DataType.STRING)
	private String mMessage;

	@DatabaseField(columnName = "attachments", dataType = DataType.STRING)
	private String mAttachmentsString;
	/**
	 * Unannotated, so ORMLite does not map it; the attachments column is the string field above.
	 */
	private String[] mAttachments;

	@DatabaseField(columnName = "genericButtons", dataType = DataType.STRING)
	private String mGenericButtonsString;

	@DatabaseField(columnName = "created", dataType = DataType.DATE_LONG)
	private Date mCreated;

	@DatabaseField(columnName = "alertCoordinates", dataType = DataType.STRING)
	private String mAlertCoordinatesString;
	private Coordinates mAlertCoordinates;

	@DatabaseField(columnName = "source", dataType = DataType.ENUM_INTEGER)
	private IncomingMessageSource mSource;

	@DatabaseField(columnName = "type", dataType = DataType.ENUM_INTEGER)
	private IncomingMessageType mType;

	@DatabaseField(columnName = "alertType", dataType = DataType.ENUM_INTEGER)
	private AlertType mAlertType;

	@DatabaseField(columnName = "accountName", dataType = DataType.STRING)
	private String mAccountName;

	public IncomingMessage() {

	}

	public IncomingMessage(JsonElement je) {
		super(je);
	}

	@Override
	protected void fillObjectFromJsonNext(JsonObject jo) {
		// Source is looked up directly by ordinal, so the number must be a valid index into
		// IncomingMessageSource or the lookup throws; type instead goes through
		// IncomingMessageType.getType.
		setSource(IncomingMessageSource.values()[jo.get("source")
				.getAsInt()]);

		setType(IncomingMessageType.getType(jo.get("type").getAsInt()));

		{ // Alert Type
			// A missing alertType, or any failure reading or indexing it, such as an ordinal past
			// the last constant, falls back to AlertType.NONE.
			JsonElement je1 = Utils.getElementFromJson(jo, "alertType");
			if (je1 != null) {
				try {
					setAlertType(AlertType.values()[je1.getAsInt()]);
				} catch (Exception e) {
					setAlertType(AlertType.NONE);
				}
			} else
				setAlertType(AlertType.NONE);
		}

		// Fill account name
		mAccountName = Utils.toString(jo, "accountName");
	}

	@Override
	public void fillFromCursor(Cursor cursor) {
		// The base fields are filled first; that call also sets up the base class's own column
		// cache.
		super.fillFromCursor(cursor);

		// As in the base class, indexes from the first cursor are reused for every later one.
		if (sColumns == null) {
			final int[] columns = new int[4];
			columns[0] = cursor
					.getColumnIndex("source");
			columns[1] = cursor
					.getColumnIndex("type");
			columns[2] = cursor
					.getColumnIndex("alertType");
			columns[3] = cursor
					.getColumnIndex("accountName");
			sColumns = columns;
		}

		setSource(IncomingMessageSource.values()[cursor.getInt(sColumns[0])]);
		// Here type is read by ordinal rather than through getType, matching getContentValues,
		// which stores getType().ordinal().
		setType(IncomingMessageType.values()[cursor.getInt(sColumns[1])]);
		setAlertType(AlertType.values()[cursor.getInt(sColumns[2])]);
		mAccountName = cursor.getString(sColumns[3]);
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues values = super.getContentValues();

		// Each enum is stored as its ordinal; a null source, type or alert type would throw here,
		// so all three must be set before saving.
		values.put("source", getSource()
				.ordinal());

		values.put("type", getType().ordinal());

		values.put("alertType", getAlertType()
				.ordinal());
		
		// A null account name is stored as a null column.
		values.put("accountName", mAccountName);
		
		return values;
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public void setId(String id) {
		this.mId = id;
	}

	@Override
	public String getSender() {
		return mSender;
	}

	@Override
	public void setSender(String sender) {
		this.mSender = sender;
	}

	@Override
	public int getRecipient() {
		return mRecipient;
	}

	@Override
	public void setRecipient(int recipient) {
		this.mRecipient = recipient;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}

	@Override
	public void setTitle(String title) {
		this.mTitle = title;
	}

	@Override
	public String getMessage() {
		return mMessage;
	}

	@Override
	public void setMessage(String message) {
		this.mMessage = message;
	}

	@Override
	public String[] getAttachments() {
		return mAttachments;
	}

	@Override
	public void setAttachments(String[] attachments) {
		this.mAttachments = attachments;
	}

	@Override
	public Date getCreated() {
		return mCreated;
	}

	@Override
	public void setCreated(Date created) {
		this.mCreated = created;
	}

	@Override
	public Coordinates getAlertCoordinates() {
		return mAlertCoordinates;
	}

	@Override
	public void setAlertCoordinates(Coordinates alertCoordinates) {
		this.mAlertCoordinates = alertCoordinates;
	}

	public IncomingMessageSource getSource() {
		return mSource;
	}

	public void setSource(IncomingMessageSource source) {
		this.mSource = source;
	}

	public IncomingMessageType getType() {
		return mType;
	}

	public void setType(IncomingMessageType type) {
		this.mType = type;
	}

	public AlertType getAlertType() {
		return mAlertType;
	}

	public void setAlertType(AlertType alertType) {
		this.mAlertType = alertType;
	}
	
	/**
	 * There is no setter; the account name comes only from JSON or a cursor.
	 */
	public String getAccountName(){
		return mAccountName;
	}

	@Override
	public String toString() {
		return "IncomingMessage { id: " + mId + " , source: " + mSource
				+ " , type: " + mType + " , title: " + mTitle + " , message: "
				+ mMessage + " } ";
	}
}
