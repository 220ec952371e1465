/*
 * Stores local notifications in the "notification" table, built either from a new feed item or
 * from a chat message. Each set method fills every column, stamping the current time for the
 * newest-first order and a group tag that bundles related entries. fillFromCursor reads back only
 * the id, group tag and title, which are the values the getters expose.
 */
package com.allania.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.api.model.Feed;
import com.allania.api.model.FeedContent;
import com.allania.interfaces.CursorFiller;
import com.allania.type.EventName;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "notification")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "notification")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "notification")
public class DbNotification implements CursorFiller {

	@DatabaseField(columnName = Columns._ID, id = true, dataType = DataType.STRING)
	private String mId;

	@DatabaseField(columnName = Columns.INCOMING_TIME, dataType = DataType.LONG)
	@AdditionalAnnotation.DefaultSortOrder(order = AdditionalAnnotation.SortOrder.DESC)
	private long mIncomingTime;

	@DatabaseField(columnName = Columns.EVENT_NAME, dataType = DataType.STRING)
	@EventName
	private String mEventName;

	@DatabaseField(columnName = Columns.GROUP_TAG, dataType = DataType.STRING)
	private String mGroupTag;

	@DatabaseField(columnName = Columns.TITLE, dataType = DataType.STRING)
	private String mTitle;

	public DbNotification() {
	}

	public void set(Feed entity) {
		mId = entity.getId();
		// This is the wall-clock time of arrival on this device, not a time taken from the feed
		// item.
		mIncomingTime = System.currentTimeMillis();
		mEventName = "newFeedItem";
		mGroupTag = "newFeedItem";
		FeedContent content = entity.getContent();
		// Title and text are joined with a space; a null part appears as the word "null".
		mTitle = content.getTitle() + " " + content.getText();
	}

	public void set(String eventId, String title) {
		// The key is the event id followed by the title's hash code, so the same message text in
		// the same event gives the same key; a null title throws here.
		mId = eventId + title.hashCode();
		mIncomingTime = System.currentTimeMillis();
		mEventName = "newChatMessage";
		// Using the event id as the group tag puts every chat notification of one event in the
		// same group.
		mGroupTag = eventId;
		mTitle = title;
	}

	@Override
	public void fillFromCursor(Cursor cursor) {
		if (sColumns == null) {
			// Slots 1 and 2, the time and the event name, stay unset because they are never read
			// back.
			final int[] columns = new int[5];
			columns[0] = cursor.getColumnIndex(Columns._ID);
			columns[3] = cursor.getColumnIndex(Columns.GROUP_TAG);
			columns[4] = cursor.getColumnIndex(Columns.TITLE);
			sColumns = columns;
		}
		mId = cursor.getString(sColumns[0]);
		mGroupTag = cursor.getString(sColumns[3]);
		mTitle = cursor.getString(sColumns[4]);
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues(5);
		cv.put(Columns._ID, mId);
		cv.put(Columns.INCOMING_TIME, mIncomingTime);
		cv.put(Columns.EVENT_NAME, mEventName);
		cv.put(Columns.GROUP_TAG, mGroupTag);
		cv.put(Columns.TITLE, mTitle);
		return cv;
	}

	private static volatile int[] sColumns;

	public String getId() {
		return mId;
	}

	public String getGroupTag() {
		return mGroupTag;
	}

	public String getTitle() {
		return mTitle;
	}

	private class Columns {
		public static final String INCOMING_TIME = "incoming";
		public static final String EVENT_NAME = "eventName";
		public static final String GROUP_TAG = "groupTag";
		public static final String TITLE = "title";
		public static final String _ID = "_id";
	}

}
