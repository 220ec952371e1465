/*
 * Stores paging keys per event in the event_keys table: insertAll writes or replaces key rows,
 * find reads the row for one event id, and deleteUserKeys removes every row for one user. Writes
 * run in a transaction, reads use a pooled query with a cancellation signal, and a private
 * converter rebuilds EventKeys from the cursor.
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

import com.allania.db.paging.local.EventKeys;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of EventKeysDao over the event_keys table.
 */
public final class EventKeysDao_Impl implements EventKeysDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so inserting keys for an event that already has a conflicting row
   * overwrites its prevKey and nextKey.
   */
  private final EntityInsertionAdapter<EventKeys> __insertionAdapterOfEventKeys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserKeys;

  public EventKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventKeys = new EntityInsertionAdapter<EventKeys>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders follow the column order, and bind fills them in that same order.
        return "INSERT OR REPLACE INTO `event_keys` (`eventId`,`userId`,`prevKey`,`nextKey`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventKeys value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // A null prevKey or nextKey is stored as NULL, which keeps a missing key distinct from 0.
        if (value.getPrevKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNextKey());
        }
      }
    };
    this.__preparedStmtOfDeleteUserKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the rows whose userId equals the bound argument.
        final String _query = "DELETE FROM event_keys where userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<EventKeys> eventKey, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventKeys.insert(eventKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object find(final String id, final Continuation<? super EventKeys> continuation) {
    final String _sql = "SELECT * FROM event_keys WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EventKeys>() {
      @Override
      public EventKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EventKeys _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbPagingLocalEventKeys(_cursor);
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
  public Object deleteUserKeys(final String userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound on each acquired statement before the transaction begins; the
        // finally block releases the statement even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserKeys.acquire();
        int _argIndex = 1;
        // A null userId binds NULL, and userId = NULL matches no row, so nothing is deleted.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserKeys.release(_stmt);
        }
      }
    }, continuation);
  }

  private EventKeys __entityCursorConverter_comAllaniaDbPagingLocalEventKeys(Cursor cursor) {
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(cursor, "prevKey");
    final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
    final String _tmpEventId;
    if (cursor.isNull(_cursorIndexOfEventId)) {
      _tmpEventId = null;
    } else {
      _tmpEventId = cursor.getString(_cursorIndexOfEventId);
    }
    final String _tmpUserId;
    if (cursor.isNull(_cursorIndexOfUserId)) {
      _tmpUserId = null;
    } else {
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    final Integer _tmpPrevKey;
    // A NULL key comes back as null rather than the 0 that getInt would give.
    if (cursor.isNull(_cursorIndexOfPrevKey)) {
      _tmpPrevKey = null;
    } else {
      _tmpPrevKey = cursor.getInt(_cursorIndexOfPrevKey);
    }
    final Integer _tmpNextKey;
    if (cursor.isNull(_cursorIndexOfNextKey)) {
      _tmpNextKey = null;
    } else {
      _tmpNextKey = cursor.getInt(_cursorIndexOfNextKey);
    }
    return new EventKeys(_tmpEventId,_tmpUserId,_tmpPrevKey,_tmpNextKey);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column is a plain string or integer and needs no type
    // converter.
    return Collections.emptyList();
  }
}
