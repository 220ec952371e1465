/*
 * Stores FeedBack entries in the "feedBack" table, tagged with a profile id and sorted newest
 * first by creation time. The row key is generated by the database, so getContentValues leaves _id
 * out and a row is never replaced through its key. fillFromCursor restores only the entity from
 * its blob.
 */
package com.allania.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.api.model.FeedBack;
import com.allania.db_old.AllaniaMetaData;
import com.allania.utility.Utils;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "feedBack")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "feedBack")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "feedBack")
public class DbFeedBack implements DbModel<FeedBack> {

	@DatabaseField(columnName = Columns._ID, generatedId = true, dataType = DataType.LONG)
	private long mId;

	@DatabaseField(columnName = Columns.CREATED, dataType = DataType.LONG)
	@AdditionalAnnotation.DefaultSortOrder(order = AdditionalAnnotation.SortOrder.DESC)
	private long mCreated;

	@DatabaseField(columnName = Columns.PROFILE_ID, dataType = DataType.STRING)
	private String mProfileId;

	@DatabaseField(columnName = Columns._ENTITY, dataType = DataType.SERIALIZABLE)
	private FeedBack mEntity;

	@Override
	public void setEntity(FeedBack entity, Object... args) {
		mEntity = entity;
		mCreated = entity.getCreated();
		// args[0] must be the profile id as a String; a missing argument or a value of another
		// type makes this line throw.
		mProfileId = (String) args[0];
	}

	@Override
	public FeedBack getEntity() {
		return mEntity;
	}

	@Override
	public Uri getContractUri() {
		return AllaniaMetaData.FeedBackContract.URI;
	}

	private static volatile int[] sColumns;

	@Override
	public void fillFromCursor(Cursor cursor) {
		if (sColumns == null) {
			final int[] columns = new int[1];
			// The index is looked up from the first cursor and reused for every later one, so all
			// cursors must share one column layout.
			columns[0] = cursor.getColumnIndex(Columns._ENTITY);
			sColumns = columns;
		}
		mEntity = (FeedBack) Utils.deserialize(cursor.getBlob(sColumns[0]));
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues(3);
		cv.put(Columns._ENTITY, Utils.serialize(mEntity));
		// The creation time is written to the column named "_order", which carries the default
		// descending sort.
		cv.put(Columns.CREATED, mCreated);
		cv.put(Columns.PROFILE_ID, mProfileId);
		return cv;
	}

	private class Columns {
		public static final String CREATED = "_order";
		public static final String PROFILE_ID = "profileId";
		public static final String _ENTITY = "_entity";
		public static final String _ID = "_id";
	}

}
