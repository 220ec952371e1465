/*
 * Links a user to an event in the "eventParticipation" table. Rows are built statically as
 * ContentValues from a user id and an event id, without creating an instance; the fields only
 * describe the table layout.
 */
package com.allania.model.db;

import android.content.ContentValues;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.api.model.PublicEvent;
import com.allania.api.model.User;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "eventParticipation")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "eventParticipation")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "eventParticipation")
public class DbEventParticipation {

	@DatabaseField(columnName = Columns._ID, id = true, dataType = DataType.STRING)
	private String mId;

	@DatabaseField(columnName = Columns.USER_ID, dataType = DataType.LONG)
	@AdditionalAnnotation.DefaultSortOrder
	private long mUserId;

	@DatabaseField(columnName = Columns.EVENT_ID, dataType = DataType.STRING)
	private String mEventId;

	public static ContentValues toContentValues(User participant, PublicEvent event) {
		// Takes the event key from event.getId() and the user key from the participant's numeric
		// user id.
		return toContentValues(participant.getUserId(), event.getId());
	}

	public static ContentValues toContentValues(long userId, String eventId) {
		ContentValues cv = new ContentValues(3);
		// The key is the two ids joined as text: user 42 and event "abc" give "42abc", so storing
		// the same pair again yields the same key.
		cv.put(Columns._ID, userId + eventId);
		cv.put(Columns.USER_ID, userId);
		cv.put(Columns.EVENT_ID, eventId);
		return cv;
	}

	private class Columns {
		public static final String USER_ID = "userId";
		public static final String EVENT_ID = "eventId";

		public static final String _ID = "_id";
	}

}
