/*
 * Stores, reads and deletes Notification rows in the notification table, and every public
 * operation is a suspending call whose result comes back through CoroutinesRoom.execute and the
 * given continuation. Writes go through an INSERT OR REPLACE adapter, a delete-by-id adapter or
 * one of three reusable DELETE statements. Each write runs inside a database transaction that is
 * ended in a finally block. Reads acquire a pooled query, run it on a cancellable cursor and map
 * each row with the private cursor converter, then close the cursor and release the query. One
 * CalendarConverter instance is shared, so incomingTime is written and read back through the same
 * JSON text form.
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
import com.allania.db.entities.notifications.Notification;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of NotificationDao over the notification table.
 */
public final class NotificationDao_Impl implements NotificationDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; it also
   * provides the begin, mark-successful and end transaction calls used by each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds all five columns of one Notification per row. Both insert and upsert use it, so in both
   * cases a row whose key conflicts with an existing one is replaced rather than rejected.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * The insertion adapter and the cursor converter share this instance, so a Calendar written as
   * JSON text is read back by the same converter.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * Matches rows by id only; the other fields of the Notification passed in play no part in which
   * row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  /**
   * Reusable DELETE statement: acquire hands out a cached compiled statement when it is not
   * already in use, and each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds every adapter and shared statement up front around the given database; the SQL itself
   * is only compiled when a statement is first acquired.
   */
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // This column list fixes the bind indexes 1 to 5 used in bind. OR REPLACE makes a second
        // insert with an existing id replace that row instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `notification` (`id`,`incomingTime`,`eventName`,`groupTag`,`title`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Each nullable field binds SQL NULL explicitly, because bindString does not accept a null
        // value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // incomingTime is stored as the converter's JSON text, and a null result from the
        // converter becomes a NULL column.
        final String _incomingTimeJson = __calendarConverter.toJson(value.getIncomingTime());
        if (_incomingTimeJson == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _incomingTimeJson);
        }
        if (value.getEventName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventName());
        }
        if (value.getGroupTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupTag());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notification` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // A null id binds NULL. NULL equals no value in SQL, so a Notification with a null id
        // deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Removes every notification that shares one groupTag, whatever its id or event.
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification WHERE groupTag = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification WHERE id = ?";
        return _query;
      }
    };
    // Takes no parameters, so clear executes it without binding anything.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  /**
   * Writes the whole array in one transaction, so either every element is stored or, if one insert
   * throws, none is. An empty array commits a transaction that changes nothing.
   */
  @Override
  public Object insert(final Notification[] notification, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when insert returns normally; otherwise
        // endTransaction in the finally block rolls the writes back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotification.insert(notification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same replace-on-conflict adapter as insert, for a single Notification. An existing
   * row with the same id is replaced in full, including any fields now set to null.
   */
  @Override
  public Object upsert(final Notification notification, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotification.insert(notification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose id equals the entity's id. When no row matches, the table is left
   * unchanged and no error is raised.
   */
  @Override
  public Object delete(final Notification notification, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfNotification.handle(notification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the row with that id, or null when there is none. The query object is taken from
   * Room's shared pool on the calling thread and is given back in the finally block after the
   * cursor closes.
   */
  @Override
  public Object findById(final String id, final Continuation<? super Notification> continuation) {
    final String _sql = "SELECT * FROM notification WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Lets Room cancel the running SQLite query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Notification>() {
      @Override
      public Notification call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Notification _result;
          // moveToFirst returns false on an empty result, so an unknown id, or a null id that
          // matches nothing, yields null instead of throwing.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesNotificationsNotification(_cursor);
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

  /**
   * Reads every notification without an ORDER BY, so the list comes in whatever order SQLite
   * returns the rows.
   */
  @Override
  public Object getAll(final Continuation<? super List<Notification>> continuation) {
    final String _sql = "SELECT * FROM notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count, and an empty table gives an empty list, never
          // null.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesNotificationsNotification(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same row mapping as getAll, filtered by groupTag. A null tag binds NULL, which equals
   * nothing in SQL, so it returns an empty list rather than the rows whose tag is NULL.
   */
  @Override
  public Object findGroup(final String groupTag, final Continuation<? super List<Notification>> continuation) {
    final String _sql = "SELECT * FROM notification WHERE groupTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupTag);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesNotificationsNotification(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The statement is acquired and bound before the transaction begins. It is released only after
   * the transaction ends, so a delete that throws still returns the statement for reuse.
   */
  @Override
  public Object deleteGroup(final String groupTag, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
        int _argIndex = 1;
        if (groupTag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupTag);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteGroup.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Both conditions must hold: groupTag "a" with eventName "b" matches only rows that have exactly
   * those two values. Null for either argument matches no rows.
   */
  @Override
  public Object find(final String groupTag, final String eventName, final Continuation<? super List<Notification>> continuation) {
    final String _sql = "SELECT * FROM notification WHERE groupTag = ? AND eventName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupTag);
    }
    _argIndex = 2;
    if (eventName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesNotificationsNotification(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes by id using the shared statement rather than the entity adapter, so the caller needs
   * only the id. For the same id, the effect is the same as delete(Notification).
   */
  @Override
  public Object delete(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the table inside one transaction, using the parameterless statement.
   */
  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
   * Maps the cursor's current row to a Notification. Column indexes are resolved by name on every
   * call, so it works for any SELECT * on this table but throws if a column is missing from the
   * result.
   */
  private Notification __entityCursorConverter_comAllaniaDbEntitiesNotificationsNotification(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfIncomingTime = CursorUtil.getColumnIndexOrThrow(cursor, "incomingTime");
    final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
    final int _cursorIndexOfGroupTag = CursorUtil.getColumnIndexOrThrow(cursor, "groupTag");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final String _tmpId;
    // Each text column is checked with isNull first, so a NULL cell becomes null without depending
    // on what getString does for NULL.
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _incomingTimeJson;
    if (cursor.isNull(_cursorIndexOfIncomingTime)) {
      _incomingTimeJson = null;
    } else {
      _incomingTimeJson = cursor.getString(_cursorIndexOfIncomingTime);
    }
    final Calendar _tmpIncomingTime;
    // The stored JSON text, null when the column was NULL, is turned back into a Calendar by the
    // same converter that wrote it.
    _tmpIncomingTime = __calendarConverter.fromJson(_incomingTimeJson);
    final String _tmpEventName;
    if (cursor.isNull(_cursorIndexOfEventName)) {
      _tmpEventName = null;
    } else {
      _tmpEventName = cursor.getString(_cursorIndexOfEventName);
    }
    final String _tmpGroupTag;
    if (cursor.isNull(_cursorIndexOfGroupTag)) {
      _tmpGroupTag = null;
    } else {
      _tmpGroupTag = cursor.getString(_cursorIndexOfGroupTag);
    }
    final String _tmpTitle;
    if (cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    return new Notification(_tmpId,_tmpIncomingTime,_tmpEventName,_tmpGroupTag,_tmpTitle);
  }

  /**
   * Returns an empty list because no converter has to be supplied from outside; the only converter
   * used here is created in this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
