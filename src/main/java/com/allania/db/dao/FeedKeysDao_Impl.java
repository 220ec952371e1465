/*
 * Stores and looks up per-feed keys in the feed_keys table, where each row holds a feedId with
 * optional integer prevKey and nextKey. insertAll writes a batch in one transaction and replaces
 * clashing rows, find reads the row for a feedId, and deleteAll clears the table. Reads pass
 * through the private cursor converter, which keeps NULL keys as null so an absent key stays
 * distinct from 0.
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

import com.allania.db.paging.local.FeedKeys;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FeedKeysDao over the feed_keys table.
 */
public final class FeedKeysDao_Impl implements FeedKeysDao {
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict insert, so a row that clashes with an existing key overwrites the earlier
   * one instead of failing.
   */
  private final EntityInsertionAdapter<FeedKeys> __insertionAdapterOfFeedKeys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeedKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedKeys = new EntityInsertionAdapter<FeedKeys>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feed_keys` (`feedId`,`prevKey`,`nextKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedKeys value) {
        if (value.getFeedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeedId());
        }
        // Keys are nullable Integers: null binds SQL NULL, and any other value is widened to long
        // for binding.
        if (value.getPrevKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrevKey());
        }
        if (value.getNextKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNextKey());
        }
      }
    };
    // Statement that clears all key rows; deleteAll shares it through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_keys";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<FeedKeys> feedKey, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction. An exception on any row skips
        // setTransactionSuccessful, so endTransaction rolls every row back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedKeys.insert(feedKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object find(final String id, final Continuation<? super FeedKeys> continuation) {
    // There is no LIMIT here, but only the first row is read. A null id matches nothing and yields
    // null.
    final String _sql = "SELECT * FROM feed_keys WHERE feedId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FeedKeys>() {
      @Override
      public FeedKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FeedKeys _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbPagingLocalFeedKeys(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the statement are freed even if row conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring before beginTransaction and releasing after endTransaction keeps the shared
        // statement paired even when the delete fails.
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

  private FeedKeys __entityCursorConverter_comAllaniaDbPagingLocalFeedKeys(Cursor cursor) {
    final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(cursor, "feedId");
    final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(cursor, "prevKey");
    final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
    final String _tmpFeedId;
    if (cursor.isNull(_cursorIndexOfFeedId)) {
      _tmpFeedId = null;
    } else {
      _tmpFeedId = cursor.getString(_cursorIndexOfFeedId);
    }
    // Boxed Integer so that a NULL column comes back as null rather than 0; for example, prevKey
    // NULL and nextKey 2 yields FeedKeys(id, null, 2).
    final Integer _tmpPrevKey;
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
    return new FeedKeys(_tmpFeedId,_tmpPrevKey,_tmpNextKey);
  }

  /**
   * No converters are needed because every column is a plain string or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
