/*
 * Maps Event objects to and from rows of the events table, offering coroutine-style writes and
 * reads plus one observable query. Writes go through insertion, deletion and shared statements
 * that the constructor builds once. Each write runs inside a begin, mark-successful, end
 * transaction, so a failure rolls back everything that call wrote. Reads bind their arguments
 * first, run through CoroutinesRoom with a cancellation signal, and turn each cursor row into an
 * Event with one private row converter. Calendar and Location columns are stored as JSON text: the
 * calendar converter is created here, and the location converter is fetched lazily from the
 * database.
 */
package com.allania.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allania.db.converters.CalendarConverter;
import com.allania.db.converters.LocationConverter;
import com.allania.db.entities.event.Event;
import com.allania.db.entities.event.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of EventDao over the events table.
 */
public final class EventDao_Impl implements EventDao {
  /**
   * Database that every adapter, statement and query in this class runs against; it also owns the
   * transactions that begin and end around each write.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with INSERT OR REPLACE: a row that conflicts with a stored one is removed and
   * the new row written in its place, so both insertAll and upsert overwrite.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * Same column list and binding as the adapter above, but with INSERT OR IGNORE, so conflicting
   * rows are skipped and the stored row stays unchanged; insertIfNotExist is its only user.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent_1;

  /**
   * Created here and shared by all four Calendar columns, both when binding rows and when reading
   * them back.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * Deletes by id alone; the other fields of the Event passed in are not compared.
   */
  private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

  /**
   * Shared statement that empties the table; clear acquires it for each call and releases it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Stays null until the first call to __locationConverter(), which fills it; read it through that
   * method, not directly.
   */
  private LocationConverter __locationConverter;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // The nineteen placeholders map one-to-one, in order, onto the column list; bind must fill
        // positions 1 to 19 in the same order. Adding a column therefore means changing this
        // query, both bind methods and the cursor converter together.
        return "INSERT OR REPLACE INTO `events` (`id`,`activityStatus`,`activityType`,`category`,`conversationId`,`createdDate`,`requesterUserId`,`shortId`,`location`,`activityInviteId`,`distanceInMeters`,`inviteStatus`,`relationship`,`description`,`isAccepted`,`isParticipating`,`lastMessageReceivedTime`,`inviteStatusUpdateDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Each nullable field is checked first, so a null is written as SQL NULL through bindNull
        // instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getActivityStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityStatus());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityType());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConversationId());
        }
        // The Calendar is turned into JSON text; if the converter returns null, the column gets
        // NULL.
        final String _createdDateJson = __calendarConverter.toJson(value.getCreatedDate());
        if (_createdDateJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _createdDateJson);
        }
        // requesterUserId is a primitive long, so it is bound with no null check and this path
        // never writes NULL into that column.
        stmt.bindLong(7, value.getRequesterUserId());
        if (value.getShortId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortId());
        }
        // Goes through the lazy accessor, which asks the database for its LocationConverter on the
        // first call only.
        final String _locationJson = __locationConverter().toJson(value.getLocation());
        if (_locationJson == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _locationJson);
        }
        if (value.getActivityInviteId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActivityInviteId());
        }
        if (value.getDistanceInMeters() == null) {
          stmt.bindNull(11);
        } else {
          // Stored through bindDouble, as a REAL column value.
          stmt.bindDouble(11, value.getDistanceInMeters());
        }
        if (value.getInviteStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInviteStatus());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRelationship());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        // A nullable Boolean is stored as 1, 0 or NULL: true becomes 1, false becomes 0 and null
        // stays NULL, so all three states stay distinct.
        final Integer _tmpAccepted = value.isAccepted() == null ? null : (value.isAccepted() ? 1 : 0);
        if (_tmpAccepted == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpAccepted);
        }
        final Integer _tmpParticipating = value.isParticipating() == null ? null : (value.isParticipating() ? 1 : 0);
        if (_tmpParticipating == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmpParticipating);
        }
        // The last three Calendar columns use the same JSON conversion as createdDate, each with
        // its own NULL case.
        final String _lastMessageReceivedTimeJson = __calendarConverter.toJson(value.getLastMessageReceivedTime());
        if (_lastMessageReceivedTimeJson == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _lastMessageReceivedTimeJson);
        }
        final String _inviteStatusUpdateDateJson = __calendarConverter.toJson(value.getInviteStatusUpdateDate());
        if (_inviteStatusUpdateDateJson == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _inviteStatusUpdateDateJson);
        }
        final String _updateDateJson = __calendarConverter.toJson(value.getUpdateDate());
        if (_updateDateJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _updateDateJson);
        }
      }
    };
    this.__insertionAdapterOfEvent_1 = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Only the conflict clause differs from the replace query; the binding below is identical
        // and must stay in step with the replace adapter's binding.
        return "INSERT OR IGNORE INTO `events` (`id`,`activityStatus`,`activityType`,`category`,`conversationId`,`createdDate`,`requesterUserId`,`shortId`,`location`,`activityInviteId`,`distanceInMeters`,`inviteStatus`,`relationship`,`description`,`isAccepted`,`isParticipating`,`lastMessageReceivedTime`,`inviteStatusUpdateDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getActivityStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityStatus());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityType());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConversationId());
        }
        final String _createdDateJson = __calendarConverter.toJson(value.getCreatedDate());
        if (_createdDateJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _createdDateJson);
        }
        stmt.bindLong(7, value.getRequesterUserId());
        if (value.getShortId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortId());
        }
        final String _locationJson = __locationConverter().toJson(value.getLocation());
        if (_locationJson == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _locationJson);
        }
        if (value.getActivityInviteId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActivityInviteId());
        }
        if (value.getDistanceInMeters() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDistanceInMeters());
        }
        if (value.getInviteStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInviteStatus());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRelationship());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        final Integer _tmpAccepted = value.isAccepted() == null ? null : (value.isAccepted() ? 1 : 0);
        if (_tmpAccepted == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpAccepted);
        }
        final Integer _tmpParticipating = value.isParticipating() == null ? null : (value.isParticipating() ? 1 : 0);
        if (_tmpParticipating == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmpParticipating);
        }
        final String _lastMessageReceivedTimeJson = __calendarConverter.toJson(value.getLastMessageReceivedTime());
        if (_lastMessageReceivedTimeJson == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _lastMessageReceivedTimeJson);
        }
        final String _inviteStatusUpdateDateJson = __calendarConverter.toJson(value.getInviteStatusUpdateDate());
        if (_inviteStatusUpdateDateJson == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _inviteStatusUpdateDateJson);
        }
        final String _updateDateJson = __calendarConverter.toJson(value.getUpdateDate());
        if (_updateDateJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _updateDateJson);
        }
      }
    };
    this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so an Event with no id deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in events is removed.
        final String _query = "DELETE FROM events";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final Event[] event, final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable as a write in its transaction context; the result
    // reaches Kotlin coroutine callers through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent.insert(event);
          // Must come after the insert and before endTransaction; without it, endTransaction rolls
          // the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final Event event, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertIfNotExist(final Event[] event, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent_1.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Event event, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEvent.handle(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<Event>> continuation) {
    final String _sql = "SELECT * FROM events";
    // Pooled query object with zero arguments; the finally block releases it back to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room abort the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesEventEvent(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findById(final String id, final Continuation<? super Event> continuation) {
    final String _sql = "SELECT * FROM events WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound before the callable is built, so the statement already carries it when
    // the query runs on the database.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Event _result;
          // moveToFirst returns false when the query produced no row, and that case yields null.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesEventEvent(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByInviteId(final String id, final Continuation<? super Event> continuation) {
    final String _sql = "SELECT * FROM events WHERE activityInviteId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Event _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesEventEvent(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByUserId(final long id, final Continuation<? super List<Event>> continuation) {
    final String _sql = "SELECT * FROM events WHERE requesterUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesEventEvent(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Event> observeEvent(final String eventId) {
    final String _sql = "SELECT * FROM events WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // The table-name array is what Room watches for invalidation; the false flag means the reads
    // run outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"events"}, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Event _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesEventEvent(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the same bound statement is reused on every
          // new run of the query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this callable is finalized by the garbage
        // collector, not when collection of the Flow stops.
        _statement.release();
      }
    });
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in finally after endTransaction, so
        // the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Builds one Event from the cursor's current row. It looks up every column by name, so the
   * column order in the table does not matter; a missing column makes getColumnIndexOrThrow throw.
   * getAll and findByUserId call it for each row, so the nineteen lookups are repeated per row.
   */
  private Event __entityCursorConverter_comAllaniaDbEntitiesEventEvent(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfActivityStatus = CursorUtil.getColumnIndexOrThrow(cursor, "activityStatus");
    final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(cursor, "activityType");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
    final int _cursorIndexOfRequesterUserId = CursorUtil.getColumnIndexOrThrow(cursor, "requesterUserId");
    final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(cursor, "shortId");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
    final int _cursorIndexOfActivityInviteId = CursorUtil.getColumnIndexOrThrow(cursor, "activityInviteId");
    final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(cursor, "distanceInMeters");
    final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(cursor, "inviteStatus");
    final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(cursor, "relationship");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(cursor, "isAccepted");
    final int _cursorIndexOfIsParticipating = CursorUtil.getColumnIndexOrThrow(cursor, "isParticipating");
    final int _cursorIndexOfLastMessageReceivedTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageReceivedTime");
    final int _cursorIndexOfInviteStatusUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "inviteStatusUpdateDate");
    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "updateDate");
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
    // A NULL column passes null to fromJson unchanged; the converter decides what null becomes.
    _tmpCreatedDate = __calendarConverter.fromJson(_createdDateJson);
    final long _tmpRequesterUserId;
    // Read with getLong and no null check; Android's SQLite cursor returns 0 for a NULL cell.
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
    // Like the Calendar columns, the Location comes back through its converter, here the lazily
    // fetched instance.
    _tmpLocation = __locationConverter().fromJson(_locationJson);
    final String _tmpActivityInviteId;
    if (cursor.isNull(_cursorIndexOfActivityInviteId)) {
      _tmpActivityInviteId = null;
    } else {
      _tmpActivityInviteId = cursor.getString(_cursorIndexOfActivityInviteId);
    }
    final Float _tmpDistanceInMeters;
    if (cursor.isNull(_cursorIndexOfDistanceInMeters)) {
      _tmpDistanceInMeters = null;
    } else {
      // Read back with getFloat into a nullable Float; NULL stays null.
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
      // Any non-zero integer reads as true: 1 or 2 give true, 0 gives false, and NULL gives null.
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
    // Arguments are positional and must follow the parameter order of Event's constructor exactly;
    // swapping two fields of the same type would not fail at compile time.
    return new Event(_tmpId,_tmpActivityStatus,_tmpActivityType,_tmpCategory,_tmpConversationId,_tmpCreatedDate,_tmpRequesterUserId,_tmpShortId,_tmpLocation,_tmpActivityInviteId,_tmpDistanceInMeters,_tmpInviteStatus,_tmpRelationship,_tmpDescription,_tmpIsAccepted,_tmpIsParticipating,_tmpLastMessageReceivedTime,_tmpInviteStatusUpdateDate,_tmpUpdateDate);
  }

  /**
   * Synchronized, so threads that reach the first use at the same time fetch the converter once.
   * getTypeConverter returns the instance that was registered on the database.
   */
  private synchronized LocationConverter __locationConverter() {
    if (__locationConverter == null) {
      __locationConverter = __db.getTypeConverter(LocationConverter.class);
    }
    return __locationConverter;
  }

  /**
   * Lists the converter classes this DAO expects the database to supply. CalendarConverter is
   * absent because this class constructs it itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(LocationConverter.class);
  }
}
