/*
 * Maps a PublicEvent to a row of the "event" table. setEntity copies the fields used for queries
 * and sorting out of the entity and keeps the whole entity for the serialized _entity column.
 * getContentValues writes all six columns, while fillFromCursor restores only the entity from its
 * blob. Rows sort by update time, newest first.
 */
package com.allania.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.api.model.PublicEvent;
import com.allania.db_old.AllaniaMetaData;
import com.allania.utility.Utils;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "event")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "event")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "event")
public class DbEvent implements DbModel<PublicEvent> {

	@DatabaseField(columnName = Columns._ID, id = true, dataType = DataType.STRING)
	private String mId;

	@DatabaseField(columnName = Columns._ENTITY, dataType = DataType.SERIALIZABLE)
	private PublicEvent mEntity;

	@DatabaseField(columnName = Columns.UPDATE_TIME, dataType = DataType.LONG)
	@AdditionalAnnotation.DefaultSortOrder(order = AdditionalAnnotation.SortOrder.DESC)
	private long mUpdateTime;

	@DatabaseField(columnName = Columns.IS_ACCEPTED, dataType = DataType.BOOLEAN)
	private boolean mAccepted;

	@DatabaseField(columnName = Columns.IS_OPEN, dataType = DataType.BOOLEAN)
	private boolean mOpen;

	@DatabaseField(columnName = Columns.REQUESTER_USER_ID, dataType = DataType.STRING)
	private String mRequestUserId;

	@Override
	public void setEntity(PublicEvent entity, Object... args) {
		// The activity id is the row key, so storing the same activity again targets the same row.
		mId = entity.getActivityId();
		mEntity = entity;
		mUpdateTime = entity.getUpdateDate();
		mAccepted = entity.isAccepted();
		// Only the exact status "opened" counts as open; any other value, including null, gives
		// false.
		mOpen = "opened".equals(entity.getActivityStatus());
		mRequestUserId = String.valueOf(entity.getRequestUserId());
	}

	@Override
	public PublicEvent getEntity() {
		return mEntity;
	}

	@Override
	public Uri getContractUri() {
		return AllaniaMetaData.EventContract.URI;
	}

	/**
	 * Column indexes are cached once for every instance, so every cursor passed in must have the
	 * same column layout as the first one.
	 */
	private static volatile int[] sColumns;

	@Override
	public void fillFromCursor(Cursor cursor) {
		if (sColumns == null) {
			// The array is filled before it is published to the volatile field, so a reader never
			// sees it half built.
			final int[] columns = new int[1];
			columns[0] = cursor.getColumnIndex(Columns._ENTITY);
			sColumns = columns;
		}
		// Only the entity is read back; the other fields keep whatever values they had before.
		mEntity = (PublicEvent) Utils.deserialize(cursor.getBlob(sColumns[0]));
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues(6);
		cv.put(Columns._ID, mId);
		cv.put(Columns._ENTITY, Utils.serialize(mEntity));
		cv.put(Columns.UPDATE_TIME, mUpdateTime);
		cv.put(Columns.IS_ACCEPTED, mAccepted);
		cv.put(Columns.IS_OPEN, mOpen);
		cv.put(Columns.REQUESTER_USER_ID, mRequestUserId);
		return cv;
	}

	private class Columns {
		public static final String UPDATE_TIME = "updateDate";
		public static final String IS_ACCEPTED = "isAccepted";
		public static final String IS_OPEN = "isOpen";
		public static final String REQUESTER_USER_ID = "requesterUserId";

		public static final String _ENTITY = "_entity";
		public static final String _ID = "_id";
	}

}
