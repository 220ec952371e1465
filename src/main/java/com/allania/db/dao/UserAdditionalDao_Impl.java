/*
 * Persists UserAdditional rows in the user_additional table. An INSERT OR REPLACE adapter writes
 * all six columns, a delete adapter removes rows by id, and three queries look a row up by userId
 * or id. Writes and one-shot lookups are suspending calls run through CoroutinesRoom.execute, and
 * each write sits in a transaction that rolls back if the adapter throws. getCurrentUserAdditional
 * instead returns a Flow that re-runs its query whenever the user_additional table changes. Every
 * read maps rows through the private cursor converter, which fills a no-argument UserAdditional
 * through its setters.
 */
package com.allania.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allania.db.entities.user.UserAdditional;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of UserAdditionalDao over the user_additional table.
 */
public final class UserAdditionalDao_Impl implements UserAdditionalDao {
  /**
   * Shared by both adapters and every query; it supplies the transactions and, for the Flow, the
   * tracking of table changes.
   */
  private final RoomDatabase __db;

  /**
   * The only write path here. upsert relies on OR REPLACE, so a row with an existing id is
   * overwritten instead of failing.
   */
  private final EntityInsertionAdapter<UserAdditional> __insertionAdapterOfUserAdditional;

  private final EntityDeletionOrUpdateAdapter<UserAdditional> __deletionAdapterOfUserAdditional;

  public UserAdditionalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAdditional = new EntityInsertionAdapter<UserAdditional>(__db) {
      @Override
      public String createQuery() {
        // The column order sets bind indexes 1 to 6. userId and the three counts are bound as
        // longs, and only id and relationship can be bound as NULL.
        return "INSERT OR REPLACE INTO `user_additional` (`id`,`userId`,`physicalEventsCount`,`violenceEventsCount`,`eventsCount`,`relationship`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAdditional value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getPhysicalEventsCount());
        stmt.bindLong(4, value.getViolenceEventsCount());
        stmt.bindLong(5, value.getEventsCount());
        if (value.getRelationship() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelationship());
        }
      }
    };
    this.__deletionAdapterOfUserAdditional = new EntityDeletionOrUpdateAdapter<UserAdditional>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_additional` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAdditional value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  /**
   * Wraps one row in one transaction; if the insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the change back.
   */
  @Override
  public Object upsert(final UserAdditional additional, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserAdditional.insert(additional);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Matches on id only. A null id binds NULL and deletes nothing, because NULL equals no value in
   * SQL.
   */
  @Override
  public Object delete(final UserAdditional additional, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserAdditional.handle(additional);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the first row for that userId, or null if there is none. With no ORDER BY, if several
   * rows share a userId, SQLite decides which one comes first.
   */
  @Override
  public Object findByUserId(final long userId, final Continuation<? super UserAdditional> continuation) {
    final String _sql = "SELECT * FROM user_additional WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserAdditional>() {
      @Override
      public UserAdditional call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserAdditional _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesUserUserAdditional(_cursor);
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
   * Performs the same lookup by id as the Flow below, but runs only once; the pooled query is
   * released in finally right after the cursor closes.
   */
  @Override
  public Object findById(final String id, final Continuation<? super UserAdditional> continuation) {
    final String _sql = "SELECT * FROM user_additional WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserAdditional>() {
      @Override
      public UserAdditional call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserAdditional _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesUserUserAdditional(_cursor);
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
   * The id is bound once here. The Flow re-runs the same callable after each change to
   * user_additional and emits the mapped row each time, or null while the id has no row.
   */
  @Override
  public Flow<UserAdditional> getCurrentUserAdditional(final String id) {
    final String _sql = "SELECT * FROM user_additional WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room watches the tables named in this array for invalidation, so writes to any other table
    // do not re-run the query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_additional"}, new Callable<UserAdditional>() {
      @Override
      public UserAdditional call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserAdditional _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesUserUserAdditional(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is garbage collected, because every re-run of
      // the Flow reuses the same bound query object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds the entity through setters rather than a constructor. Column indexes are looked up by
   * name, so a result that lacks any of the six columns throws before any value is read.
   */
  private UserAdditional __entityCursorConverter_comAllaniaDbEntitiesUserUserAdditional(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfPhysicalEventsCount = CursorUtil.getColumnIndexOrThrow(cursor, "physicalEventsCount");
    final int _cursorIndexOfViolenceEventsCount = CursorUtil.getColumnIndexOrThrow(cursor, "violenceEventsCount");
    final int _cursorIndexOfEventsCount = CursorUtil.getColumnIndexOrThrow(cursor, "eventsCount");
    final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(cursor, "relationship");
    final UserAdditional _entity = new UserAdditional();
    final String _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    _entity.setId(_tmpId);
    final long _tmpUserId;
    _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
    _entity.setUserId(_tmpUserId);
    final long _tmpPhysicalEventsCount;
    _tmpPhysicalEventsCount = cursor.getLong(_cursorIndexOfPhysicalEventsCount);
    _entity.setPhysicalEventsCount(_tmpPhysicalEventsCount);
    final long _tmpViolenceEventsCount;
    _tmpViolenceEventsCount = cursor.getLong(_cursorIndexOfViolenceEventsCount);
    _entity.setViolenceEventsCount(_tmpViolenceEventsCount);
    final int _tmpEventsCount;
    // eventsCount is read with getInt, while userId and the other two counts are read with
    // getLong.
    _tmpEventsCount = cursor.getInt(_cursorIndexOfEventsCount);
    _entity.setEventsCount(_tmpEventsCount);
    final String _tmpRelationship;
    if (cursor.isNull(_cursorIndexOfRelationship)) {
      _tmpRelationship = null;
    } else {
      _tmpRelationship = cursor.getString(_cursorIndexOfRelationship);
    }
    _entity.setRelationship(_tmpRelationship);
    return _entity;
  }

  /**
   * Returns an empty list because this class uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
