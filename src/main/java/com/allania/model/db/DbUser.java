/*
 * Maps a User to a row of the "userProfile" table. Trust flags and the trusted-by count are kept
 * both as columns and inside the serialized entity. On read, the column values are copied over the
 * entity's own, so a row whose columns changed still yields a matching entity. getContentValues
 * writes the key, the user id, the trust columns and the blob.
 */
package com.allania.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.api.model.User;
import com.allania.db_old.AllaniaMetaData;
import com.allania.utility.Utils;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "userProfile")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "userProfile")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "userProfile")
public class DbUser implements DbModel<User> {

	@DatabaseField(columnName = Columns._ID, id = true, dataType = DataType.STRING)
	private String mId;

	@DatabaseField(columnName = Columns.USER_ID, dataType = DataType.LONG)
	private long mUserId;

	@DatabaseField(columnName = Columns.IS_TRUSTED, dataType = DataType.BOOLEAN)
	private boolean mTrusted;

	@DatabaseField(columnName = Columns.IS_FOLLOW_TRUSTS, dataType = DataType.BOOLEAN)
	private boolean mFollowTrusts;

	@DatabaseField(columnName = Columns.TOTAL_TRUSTED_BY_OTHERS, dataType = DataType.LONG)
	private long mTotalTrustedByOthers;

	@DatabaseField(columnName = Columns._ENTITY, dataType = DataType.SERIALIZABLE)
	private User mEntity;

	@DatabaseField(columnName = Columns.FRESH, dataType = DataType.BOOLEAN)
	private boolean mFresh;

	@Override
	public void setEntity(User entity, Object... args) {
		// The string id is the row key; the numeric user id is stored in its own column.
		mId = entity.getId();
		mUserId = entity.getUserId();
		mTrusted = entity.isTrusted();
		mFollowTrusts = entity.isFollowTrusts();
		mTotalTrustedByOthers = entity.getTotalTrustedByOthers();
		mEntity = entity;
	}

	@Override
	public User getEntity() {
		return mEntity;
	}

	@Override
	public Uri getContractUri() {
		return AllaniaMetaData.UserContract.URI;
	}

	/**
	 * Indexes are fetched from the first cursor only and reused for every later one, so all
	 * cursors must share one column layout.
	 */
	private static volatile int[] sColumns;

	@Override
	public void fillFromCursor(Cursor cursor) {
		if (sColumns == null) {
			// Slots 0 and 1, the key and the user id, stay unset because those columns are not
			// read back.
			final int[] columns = new int[6];
			columns[2] = cursor.getColumnIndex(Columns.IS_TRUSTED);
			columns[3] = cursor.getColumnIndex(Columns.IS_FOLLOW_TRUSTS);
			columns[4] = cursor.getColumnIndex(Columns.TOTAL_TRUSTED_BY_OTHERS);
			columns[5] = cursor.getColumnIndex(Columns._ENTITY);
			sColumns = columns;
		}
		mTrusted = Utils.toBoolean(cursor, sColumns[2]);
		mFollowTrusts = Utils.toBoolean(cursor, sColumns[3]);
		mTotalTrustedByOthers = cursor.getLong(sColumns[4]);
		// If this yields null, only the three column fields are set and the override below is
		// skipped.
		mEntity = (User) Utils.deserialize(cursor, sColumns[5]);
		if (mEntity != null) {
			// These values have higher priority
			mEntity.setTrusted(mTrusted);
			mEntity.setFollowTrusts(mFollowTrusts);
			mEntity.setTotalTrustedByOthers(mTotalTrustedByOthers);
		}
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues(7);
		cv.put(Columns._ID, mId);
		cv.put(Columns.USER_ID, mUserId);
		cv.put(Columns.IS_TRUSTED, mTrusted);
		cv.put(Columns.IS_FOLLOW_TRUSTS, mFollowTrusts);
		cv.put(Columns.TOTAL_TRUSTED_BY_OTHERS, mTotalTrustedByOthers);
		cv.put(Columns._ENTITY, Utils.serialize(mEntity));
		return cv;
	}

	private class Columns {
		public static final String USER_ID = "userId";
		public static final String IS_TRUSTED = "isTrusted";
		public static final String TOTAL_TRUSTED_BY_OTHERS = "totalTrustedByOthers";
		public static final String IS_FOLLOW_TRUSTS = "isFollowTrusts";
		public static final String FRESH = "fresh";

		public static final String _ENTITY = "_entity";
		public static final String _ID = "_id";
	}

}
