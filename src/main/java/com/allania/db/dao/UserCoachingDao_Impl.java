/*
 * Keeps UserCoaching rows in the user_coaching table, writing them singly or in batches through an
 * INSERT OR REPLACE adapter and reading them back by coachingId. Single lookups and writes are
 * suspending calls run through CoroutinesRoom.execute, while observe returns a Flow that
 * re-queries whenever the table changes. performedAt passes through one shared CalendarConverter
 * both when it is bound for writing and when it is read back in the cursor converter. deleteAll
 * empties the table through a reusable parameterless DELETE statement, acquired and released
 * around its transaction.
 */
package com.allania.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allania.db.converters.CalendarConverter;
import com.allania.db.entities.learning.UserCoaching;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of UserCoachingDao over the user_coaching table.
 */
public final class UserCoachingDao_Impl implements UserCoachingDao {
  /**
   * Database behind every adapter, query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Both upsert overloads use this adapter, so a row that conflicts with an existing key is
   * replaced rather than rejected.
   */
  private final EntityInsertionAdapter<UserCoaching> __insertionAdapterOfUserCoaching;

  /**
   * Converts performedAt to JSON text on write and back to a Calendar on read; the same instance
   * serves both directions.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserCoachingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserCoaching = new EntityInsertionAdapter<UserCoaching>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes 1 to 5 follow this column list. userId and score are bound directly as
        // longs, and the other three columns may be bound as NULL.
        return "INSERT OR REPLACE INTO `user_coaching` (`id`,`userId`,`coachingId`,`score`,`performedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCoaching value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getUserId());
        if (value.getCoachingId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoachingId());
        }
        stmt.bindLong(4, value.getScore());
        // A null result from the converter is stored as NULL rather than passed to bindString.
        final String _performedAtJson = __calendarConverter.toJson(value.getPerformedAt());
        if (_performedAtJson == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _performedAtJson);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From user_coaching";
        return _query;
      }
    };
  }

  /**
   * Writes every element in one transaction, so a failure on any element rolls back the whole
   * batch. An empty array commits no change.
   */
  @Override
  public Object upsert(final UserCoaching[] userCoaching, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserCoaching.insert(userCoaching);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single-row variant over the same adapter; an existing row with the same key is replaced in
   * full.
   */
  @Override
  public Object upsert(final UserCoaching uc, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserCoaching.insert(uc);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the first row with that coachingId, or null. With no ORDER BY, SQLite decides which
   * duplicate comes first, and a null coachingId binds NULL and so matches nothing.
   */
  @Override
  public Object findByCoachingId(final String coachingId, final Continuation<? super UserCoaching> continuation) {
    final String _sql = "SELECT * FROM user_coaching WHERE coachingId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coachingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coachingId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserCoaching>() {
      @Override
      public UserCoaching call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserCoaching _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesLearningUserCoaching(_cursor);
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
   * Emits the current row for the coachingId, then again after each write to user_coaching,
   * emitting null while no row matches. The query is bound once and reused by every re-run.
   */
  @Override
  public Flow<UserCoaching> observe(final String coachingId) {
    final String _sql = "SELECT * FROM user_coaching WHERE coachingId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coachingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coachingId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_coaching"}, new Callable<UserCoaching>() {
      @Override
      public UserCoaching call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserCoaching _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesLearningUserCoaching(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage collected, because each
      // re-run of the Flow still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The shared statement is acquired before the transaction and released in finally after the
   * transaction ends, so it is returned for reuse even if the delete throws.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Maps the current row through the five-argument constructor. A missing column throws while the
   * indexes are resolved, before any value is read.
   */
  private UserCoaching __entityCursorConverter_comAllaniaDbEntitiesLearningUserCoaching(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfCoachingId = CursorUtil.getColumnIndexOrThrow(cursor, "coachingId");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
    final int _cursorIndexOfPerformedAt = CursorUtil.getColumnIndexOrThrow(cursor, "performedAt");
    final String _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final long _tmpUserId;
    _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
    final String _tmpCoachingId;
    if (cursor.isNull(_cursorIndexOfCoachingId)) {
      _tmpCoachingId = null;
    } else {
      _tmpCoachingId = cursor.getString(_cursorIndexOfCoachingId);
    }
    final int _tmpScore;
    _tmpScore = cursor.getInt(_cursorIndexOfScore);
    final String _performedAtJson;
    if (cursor.isNull(_cursorIndexOfPerformedAt)) {
      _performedAtJson = null;
    } else {
      _performedAtJson = cursor.getString(_cursorIndexOfPerformedAt);
    }
    final Calendar _tmpPerformedAt;
    // The stored text, or null when the column was NULL, goes back through the same converter
    // instance that produced it on write.
    _tmpPerformedAt = __calendarConverter.fromJson(_performedAtJson);
    return new UserCoaching(_tmpId,_tmpUserId,_tmpCoachingId,_tmpScore,_tmpPerformedAt);
  }

  /**
   * Returns an empty list because the only converter is created in this class's own field, so none
   * has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
