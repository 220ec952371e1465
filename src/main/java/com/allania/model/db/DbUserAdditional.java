/*
 * Read-side model for the "userProfileAdditional" table, exposing a user's event count and
 * relationship. fillFromCursor loads only those two values, looking their column indexes up once
 * from the first cursor and reusing them for every later instance, and the getters return them.
 */
package com.allania.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.interfaces.CursorFiller;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "userProfileAdditional")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "userProfileAdditional")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "userProfileAdditional")
public class DbUserAdditional implements CursorFiller {

	@DatabaseField(columnName = Columns._ID, id = true, dataType = DataType.STRING)
	private String mId;

	@DatabaseField(columnName = Columns.USER_ID, dataType = DataType.LONG)
	private long mUserId;

	@DatabaseField(columnName = Columns.EVENTS_COUNT, dataType = DataType.LONG)
	private long mEventsCount;

	@DatabaseField(columnName = Columns.RELATIONSHIP, dataType = DataType.STRING)
	private String mRelationship;

	private static volatile int[] sColumns;

	@Override
	public void fillFromCursor(Cursor cursor) {
		if (sColumns == null) {
			// Slots 0 and 1, the key and the user id, stay unset because they are not read.
			final int[] columns = new int[4];
			columns[2] = cursor.getColumnIndex(Columns.EVENTS_COUNT);
			columns[3] = cursor.getColumnIndex(Columns.RELATIONSHIP);
			sColumns = columns;
		}
		// Both values come from the cursor's current row, so the cursor must already be positioned
		// on a row before this is called.
		mEventsCount = cursor.getLong(sColumns[2]);
		mRelationship = cursor.getString(sColumns[3]);
	}

	@Override
	public ContentValues getContentValues() {
		throw new NoSuchMethodError();
	}

	public long getEventsCount() {
		return mEventsCount;
	}

	public String getRelationship() {
		return mRelationship;
	}

	private class Columns {
		public static final String USER_ID = "userId";
		public static final String EVENTS_COUNT = "eventsCount";
		public static final String RELATIONSHIP = "relationship";

		public static final String _ID = "_id";
	}

}
