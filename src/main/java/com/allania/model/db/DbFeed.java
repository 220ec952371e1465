/*
 * Maps a Feed item to a row of the "feed" table. setEntity copies the key and the dismissed and
 * pinned flags out of the entity, and computes a sort value from its publish date and its position
 * in a batch. getContentValues writes all six columns, while fillFromCursor restores only the
 * entity from its blob.
 */
package com.allania.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.api.model.Feed;
import com.allania.db_old.AllaniaMetaData;
import com.allania.utility.Utils;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "feed")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "feed")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "feed")
public class DbFeed implements DbModel<Feed> {

	@DatabaseField(columnName = Columns._ID, id = true, dataType = DataType.STRING)
	private String mId;

	@DatabaseField(columnName = Columns._ENTITY, dataType = DataType.SERIALIZABLE)
	private Feed mEntity;

	@DatabaseField(columnName = Columns._ORDER, dataType = DataType.LONG)
	@AdditionalAnnotation.DefaultSortOrder(order = AdditionalAnnotation.SortOrder.DESC)
	private long mOrder;

	@DatabaseField(columnName = Columns.FEED_TYPE, dataType = DataType.INTEGER)
	private int mAdapterFeedType;

	@DatabaseField(columnName = Columns.IS_DISMISSED, dataType = DataType.BOOLEAN)
	private boolean mDismissed;

	@DatabaseField(columnName = Columns.IS_PINNED, dataType = DataType.BOOLEAN)
	private boolean mPinned;

	public DbFeed() {
	}

	@Override
	public void setEntity(Feed entity, Object... args) {
		mId = entity.getId();
		mEntity = entity;
		// The sort value is the publish date plus 999 minus the position. With publish date 1000,
		// position 0 gives 1999 and position 2 gives 1997, so under the descending order items
		// that share a publish date keep their batch order. Positions above 999 make the offset
		// negative.
		mOrder = entity.getPublishDate() + (999 - (Integer) args[0]);
		// This column is always stored as 0.
		mAdapterFeedType = 0;
		mDismissed = entity.isDismissed();
		mPinned = entity.isPinned();
	}

	@Override
	public Feed getEntity() {
		return mEntity;
	}

	@Override
	public Uri getContractUri() {
		return AllaniaMetaData.FeedContract.URI;
	}

	private static volatile int[] sColumns;

	@Override
	public void fillFromCursor(Cursor cursor) {
		// Indexes are cached statically on the assumption that every cursor has the same columns;
		// only slot 1, the entity blob, is filled and used.
		if (sColumns == null) {
			final int[] columns = new int[6];
			columns[1] = cursor.getColumnIndex(Columns._ENTITY);
			sColumns = columns;
		}
		mEntity = (Feed) Utils.deserialize(cursor.getBlob(sColumns[1]));
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues(6);
		cv.put(Columns._ID, mId);
		cv.put(Columns._ENTITY, Utils.serialize(mEntity));
		cv.put(Columns._ORDER, mOrder);
		cv.put(Columns.FEED_TYPE, mAdapterFeedType);
		cv.put(Columns.IS_DISMISSED, mDismissed);
		cv.put(Columns.IS_PINNED, mPinned);
		return cv;
	}

	private class Columns {
		public static final String _ID = "_id";
		public static final String _ENTITY = "_entity";
		public static final String _ORDER = "_order";
		public static final String FEED_TYPE = "adapterFeedType";
		public static final String IS_DISMISSED = "dismissed";
		public static final String IS_PINNED = "pinned";
	}

}
