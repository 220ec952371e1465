/*
 * Stores and reads the links between users and events in the user_events table, which maps a uid
 * to an eid, on top of Room. The two upsert methods and deleteUserEvents are suspending calls:
 * each wraps its statement in a Callable that CoroutinesRoom.execute runs with the given
 * continuation. The constructor builds the insertion adapter and the shared delete statement once,
 * and every later call reuses them. getEventsByUserId joins events with user_events and returns a
 * LimitOffsetPagingSource, whose convertRows turns each page's cursor into Event objects using the
 * calendar converter held here and a location converter fetched lazily from the database.
 */
package com.allania.db.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allania.db.converters.CalendarConverter;
import com.allania.db.converters.LocationConverter;
import com.allania.db.entities.event.Event;
import com.allania.db.entities.event.Location;
import com.allania.db.entities.user.UserEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserEventsDao_Impl implements UserEventsDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes with an existing key replaces that row
   * instead of failing the insert.
   */
  private final EntityInsertionAdapter<UserEvent> __insertionAdapterOfUserEvent;

  /**
   * Created directly here, unlike the location converter, which must come from the database.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * A statement that is compiled once and shared; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserEvents;

  /**
   * Not final, because it stays null until __locationConverter() first fills it.
   */
  private LocationConverter __locationConverter;

  public UserEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order must match the column list in createQuery: uid goes to placeholder 1 and eid
    // to placeholder 2.
    this.__insertionAdapterOfUserEvent = new EntityInsertionAdapter<UserEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_events` (`uid`,`eid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEvent value) {
        // bindString only ever receives a non-null value; a null field is written as SQL NULL
        // through bindNull.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getEid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEid());
        }
      }
    };
    // Removes every link row for one uid, whatever events it points to.
    this.__preparedStmtOfDeleteUserEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_events WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final UserEvent userEvent, final Continuation<? super Unit> continuation) {
    // The flag true asks Room to run the callable inside a transaction. The explicit begin,
    // success and end calls mean the row is committed only when insert returns without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEvent.insert(userEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final UserEvent[] userEvents, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEvent.insert(userEvents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteUserEvents(final String userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and is released in the finally
        // block after it ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserEvents.acquire();
        int _argIndex = 1;
        // A null userId binds NULL, and because "uid = NULL" is never true in SQL, that call
        // deletes no rows.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows that executeUpdateDelete returns is ignored, so deleting
          // zero rows is not reported.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, Event> getEventsByUserId(final String userId) {
    // The inner query selects all columns and sorts by createdDate, newest first. The outer SELECT
    // fixes exactly 19 columns in a set order, and the cursor indices in convertRows depend on
    // that order.
    final String _sql = "SELECT `id`, `activityStatus`, `activityType`, `category`, `conversationId`, `createdDate`, `requesterUserId`, `shortId`, `location`, `activityInviteId`, `distanceInMeters`, `inviteStatus`, `relationship`, `description`, `isAccepted`, `isParticipating`, `lastMessageReceivedTime`, `inviteStatusUpdateDate`, `updateDate` FROM (SELECT * FROM events JOIN user_events ON events.id = user_events.eid WHERE user_events.uid = ? ORDER BY events.createdDate DESC)";
    // Takes a pooled query object sized for the single uid argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page. Naming both
    // tables makes the source invalidate when either events or user_events changes.
    return new LimitOffsetPagingSource<Event>(_statement, __db, "events","user_events") {
      @Override
      protected List<Event> convertRows(Cursor cursor) {
        // These constants are positions in the outer SELECT list, from id at 0 to updateDate at
        // 18. Reordering that column list without changing them would read the wrong fields.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfActivityStatus = 1;
        final int _cursorIndexOfActivityType = 2;
        final int _cursorIndexOfCategory = 3;
        final int _cursorIndexOfConversationId = 4;
        final int _cursorIndexOfCreatedDate = 5;
        final int _cursorIndexOfRequesterUserId = 6;
        final int _cursorIndexOfShortId = 7;
        final int _cursorIndexOfLocation = 8;
        final int _cursorIndexOfActivityInviteId = 9;
        final int _cursorIndexOfDistanceInMeters = 10;
        final int _cursorIndexOfInviteStatus = 11;
        final int _cursorIndexOfRelationship = 12;
        final int _cursorIndexOfDescription = 13;
        final int _cursorIndexOfIsAccepted = 14;
        final int _cursorIndexOfIsParticipating = 15;
        final int _cursorIndexOfLastMessageReceivedTime = 16;
        final int _cursorIndexOfInviteStatusUpdateDate = 17;
        final int _cursorIndexOfUpdateDate = 18;
        // Sized from the cursor's row count, which here is the current page rather than the whole
        // result.
        final List<Event> _result = new ArrayList<Event>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Event _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpActivityStatus;
          if (cursor.isNull(_cursorIndexOfActivityStatus)) {
            _tmpActivityStatus = null;
          } else {
            _tmpActivityStatus = cursor.getString(_cursorIndexOfActivityStatus);
          }
          final String _tmpActivityType;
          if (cursor.isNull(_cursorIndexOfActivityType)) {
            _tmpActivityType = null;
          } else {
            _tmpActivityType = cursor.getString(_cursorIndexOfActivityType);
          }
          final String _tmpCategory;
          if (cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpConversationId;
          if (cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = cursor.getString(_cursorIndexOfConversationId);
          }
          final String _createdDateJson;
          if (cursor.isNull(_cursorIndexOfCreatedDate)) {
            _createdDateJson = null;
          } else {
            _createdDateJson = cursor.getString(_cursorIndexOfCreatedDate);
          }
          final Calendar _tmpCreatedDate;
          // The converter is passed null when the column is NULL; what it returns for null is up
          // to CalendarConverter.
          _tmpCreatedDate = __calendarConverter.fromJson(_createdDateJson);
          final long _tmpRequesterUserId;
          // Read into a primitive long with no NULL branch, unlike the nullable columns around it.
          _tmpRequesterUserId = cursor.getLong(_cursorIndexOfRequesterUserId);
          final String _tmpShortId;
          if (cursor.isNull(_cursorIndexOfShortId)) {
            _tmpShortId = null;
          } else {
            _tmpShortId = cursor.getString(_cursorIndexOfShortId);
          }
          final String _locationJson;
          if (cursor.isNull(_cursorIndexOfLocation)) {
            _locationJson = null;
          } else {
            _locationJson = cursor.getString(_cursorIndexOfLocation);
          }
          final Location _tmpLocation;
          // Goes through the lazy accessor so that the database-supplied converter is fetched only
          // once.
          _tmpLocation = __locationConverter().fromJson(_locationJson);
          final String _tmpActivityInviteId;
          if (cursor.isNull(_cursorIndexOfActivityInviteId)) {
            _tmpActivityInviteId = null;
          } else {
            _tmpActivityInviteId = cursor.getString(_cursorIndexOfActivityInviteId);
          }
          // Boxed as Float so that a NULL distance stays null instead of becoming a number.
          final Float _tmpDistanceInMeters;
          if (cursor.isNull(_cursorIndexOfDistanceInMeters)) {
            _tmpDistanceInMeters = null;
          } else {
            _tmpDistanceInMeters = cursor.getFloat(_cursorIndexOfDistanceInMeters);
          }
          final String _tmpInviteStatus;
          if (cursor.isNull(_cursorIndexOfInviteStatus)) {
            _tmpInviteStatus = null;
          } else {
            _tmpInviteStatus = cursor.getString(_cursorIndexOfInviteStatus);
          }
          final String _tmpRelationship;
          if (cursor.isNull(_cursorIndexOfRelationship)) {
            _tmpRelationship = null;
          } else {
            _tmpRelationship = cursor.getString(_cursorIndexOfRelationship);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          // Booleans are stored as integers and go through a nullable Integer. NULL gives null, 0
          // gives false, and any other value, such as 1 or 2, gives true.
          final Integer _isAcceptedValue;
          if (cursor.isNull(_cursorIndexOfIsAccepted)) {
            _isAcceptedValue = null;
          } else {
            _isAcceptedValue = cursor.getInt(_cursorIndexOfIsAccepted);
          }
          final Boolean _tmpIsAccepted;
          if (_isAcceptedValue == null) {
            _tmpIsAccepted = null;
          } else {
            _tmpIsAccepted = _isAcceptedValue != 0;
          }
          final Integer _isParticipatingValue;
          if (cursor.isNull(_cursorIndexOfIsParticipating)) {
            _isParticipatingValue = null;
          } else {
            _isParticipatingValue = cursor.getInt(_cursorIndexOfIsParticipating);
          }
          final Boolean _tmpIsParticipating;
          if (_isParticipatingValue == null) {
            _tmpIsParticipating = null;
          } else {
            _tmpIsParticipating = _isParticipatingValue != 0;
          }
          final String _lastMessageReceivedTimeJson;
          if (cursor.isNull(_cursorIndexOfLastMessageReceivedTime)) {
            _lastMessageReceivedTimeJson = null;
          } else {
            _lastMessageReceivedTimeJson = cursor.getString(_cursorIndexOfLastMessageReceivedTime);
          }
          final Calendar _tmpLastMessageReceivedTime;
          _tmpLastMessageReceivedTime = __calendarConverter.fromJson(_lastMessageReceivedTimeJson);
          final String _inviteStatusUpdateDateJson;
          if (cursor.isNull(_cursorIndexOfInviteStatusUpdateDate)) {
            _inviteStatusUpdateDateJson = null;
          } else {
            _inviteStatusUpdateDateJson = cursor.getString(_cursorIndexOfInviteStatusUpdateDate);
          }
          final Calendar _tmpInviteStatusUpdateDate;
          _tmpInviteStatusUpdateDate = __calendarConverter.fromJson(_inviteStatusUpdateDateJson);
          final String _updateDateJson;
          if (cursor.isNull(_cursorIndexOfUpdateDate)) {
            _updateDateJson = null;
          } else {
            _updateDateJson = cursor.getString(_cursorIndexOfUpdateDate);
          }
          final Calendar _tmpUpdateDate;
          _tmpUpdateDate = __calendarConverter.fromJson(_updateDateJson);
          // The arguments must follow the parameter order of the Event constructor. Several of
          // them are Strings, so swapping two of those would still compile.
          _item = new Event(_tmpId,_tmpActivityStatus,_tmpActivityType,_tmpCategory,_tmpConversationId,_tmpCreatedDate,_tmpRequesterUserId,_tmpShortId,_tmpLocation,_tmpActivityInviteId,_tmpDistanceInMeters,_tmpInviteStatus,_tmpRelationship,_tmpDescription,_tmpIsAccepted,_tmpIsParticipating,_tmpLastMessageReceivedTime,_tmpInviteStatusUpdateDate,_tmpUpdateDate);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Asks the database for its LocationConverter on first use and caches it. The method is
   * synchronized so that page loads on different threads fill the field only once.
   */
  private synchronized LocationConverter __locationConverter() {
    if (__locationConverter == null) {
      __locationConverter = __db.getTypeConverter(LocationConverter.class);
    }
    return __locationConverter;
  }

  /**
   * Lists LocationConverter as the one converter the database must supply. CalendarConverter is
   * not listed because this class constructs it itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(LocationConverter.class);
  }
}
