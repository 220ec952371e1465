/*
 * Persists one AroundCounter as a row of the "around" table: an integer primary key plus the
 * counter stored as a serialized blob. Both fields are final and are set only through the
 * constructors, and getContentValues turns them into the two column values used for writes.
 */
package com.allania.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.api.model.AroundCounter;
import com.allania.interfaces.CursorFiller;
import com.allania.utility.Utils;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "around")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "around")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "around")
public class DbAround implements CursorFiller {

	@DatabaseField(columnName = Columns._ID, id = true, dataType = DataType.INTEGER)
	private final int mId;

	@DatabaseField(columnName = Columns.COUNTER, dataType = DataType.SERIALIZABLE)
	private final AroundCounter mCounter;

	/**
	 * Builds a row with id 0 and a newly created counter, for use where a no-argument constructor
	 * is needed.
	 */
	public DbAround() {
		this(0, new AroundCounter());
	}

	public DbAround(int id, AroundCounter counter) {
		mId = id;
		mCounter = counter;
	}

	@Override
	public void fillFromCursor(Cursor cursor) {
		// not implemented
		throw new NoSuchMethodError();
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues(2);
		cv.put(Columns._ID, mId);
		// The counter is written as the bytes produced by Utils.serialize, which matches the
		// SERIALIZABLE column type declared on the field.
		cv.put(Columns.COUNTER, Utils.serialize(mCounter));
		return cv;
	}

	public AroundCounter getCounter() {
		return mCounter;
	}

	private class Columns {
		public static final String _ID = "_id";
		public static final String COUNTER = "counter";
	}

}
