/*
 * Maps Feed objects to and from rows of the feed table, running each write inside a transaction
 * and each suspend query on Room's coroutine executor. Writes go through adapters built once in
 * the constructor. Reads bind their argument, open a cursor and pass every row through the private
 * cursor converter, which rebuilds content and publishDate from stored JSON text. The content
 * converter is fetched lazily from the database and cached, while the calendar converter is
 * created with the DAO. Results come back as suspend values, as a Flow that re-runs when the feed
 * table changes, or as a paging source.
 */
package com.allania.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allania.db.converters.CalendarConverter;
import com.allania.db.converters.FeedContentConverter;
import com.allania.db.entities.feed.Feed;
import com.allania.db.entities.feed.FeedContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of FeedDao over the feed table.
 */
public final class FeedDao_Impl implements FeedDao {
  /**
   * Database that every adapter, shared statement and query here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once and reused by both insertAll and upsert, so both share its
   * replace-on-conflict behavior.
   */
  private final EntityInsertionAdapter<Feed> __insertionAdapterOfFeed;

  /**
   * Created directly rather than looked up like the content converter; it turns publishDate to and
   * from text.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * Delete adapter that matches only on feedId; the other fields of the passed Feed play no part
   * in a delete.
   */
  private final EntityDeletionOrUpdateAdapter<Feed> __deletionAdapterOfFeed;

  /**
   * Reusable statement for clearing the table; each acquire must be paired with a release so the
   * statement can be shared.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Starts null and is filled on first use by the synchronized accessor below, so read it only
   * through that accessor.
   */
  private FeedContentConverter __feedContentConverter;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key replace the old row rather than
        // fail, so an insert doubles as an update. The placeholder order must match the bind
        // indexes below.
        return "INSERT OR REPLACE INTO `feed` (`feedId`,`contentType`,`content`,`liked`,`publishDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        // Nullable strings are bound as SQL NULL instead of being passed through as null.
        if (value.getFeedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeedId());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentType());
        }
        // Content is stored as one JSON text column; a null from the converter is bound as NULL.
        final String _contentJson = __feedContentConverter().toJson(value.getContent());
        if (_contentJson == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _contentJson);
        }
        // SQLite has no boolean type, so liked is stored as 1 or 0; the reader treats any nonzero
        // value as true.
        final int _tmpLiked = value.getLiked() ? 1 : 0;
        stmt.bindLong(4, _tmpLiked);
        // Stored in the calendar converter's text form, which the reader hands back to fromJson.
        final String _publishDateJson = __calendarConverter.toJson(value.getPublishDate());
        if (_publishDateJson == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _publishDateJson);
        }
      }
    };
    this.__deletionAdapterOfFeed = new EntityDeletionOrUpdateAdapter<Feed>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feed` WHERE `feedId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feed value) {
        if (value.getFeedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeedId());
        }
      }
    };
    // Prepared statement that deletes every feed row; only deleteAll uses it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final Feed[] feed, final Continuation<? super Unit> continuation) {
    // The true flag marks this as transactional work. The callable runs off the caller's thread,
    // and the continuation resumes when it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An array of n feeds is written in one transaction. If any bind or insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all n rows.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeed.insert(feed);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Feed feed, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by feedId only; when no row matches, nothing changes and no error is raised.
          __deletionAdapterOfFeed.handle(feed);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final Feed feed, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same INSERT OR REPLACE as insertAll, applied to a single feed.
          __insertionAdapterOfFeed.insert(feed);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<Feed>> continuation) {
    final String _sql = "SELECT * FROM feed";
    // Zero bind arguments; the statement is released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Feed>>() {
      @Override
      public List<Feed> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing the list to the row count avoids regrowth; an empty table yields an empty
          // list, not null.
          final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesFeedFeed(_cursor));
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
  public Object findById(final String id, final Continuation<? super Feed> continuation) {
    // Limit 1 caps the result at one row, and no matching row yields null.
    final String _sql = "SELECT * FROM feed WHERE feedId = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and feedId = NULL is never true in SQL, so the lookup then finds no
    // row and returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Feed>() {
      @Override
      public Feed call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Feed _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesFeedFeed(_cursor);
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
  public PagingSource<Integer, Feed> observeAll() {
    final String _sql = "SELECT * FROM feed";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging source reruns the query with LIMIT and OFFSET for each page and watches the feed
    // table, so writes invalidate it and callers get a fresh source.
    return new LimitOffsetPagingSource<Feed>(_statement, __db, "feed") {
      @Override
      protected List<Feed> convertRows(Cursor cursor) {
        final List<Feed> _result = new ArrayList<Feed>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_comAllaniaDbEntitiesFeedFeed(cursor));
        }
        return _result;
      }
    };
  }

  @Override
  public Flow<Feed> getFeedObservable(final String id) {
    final String _sql = "SELECT * FROM feed WHERE feedId = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Flow reruns the callable each time the feed table changes and emits the current row, or
    // null once that row is gone.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"feed"}, new Callable<Feed>() {
      @Override
      public Feed call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Feed _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesFeedFeed(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission; the statement is kept because the query runs
          // again on every change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back even when the delete throws.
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
   * Looks up column indexes by name on each call, so any column order from SELECT * works, and a
   * missing column throws. String columns map NULL to null, liked maps any nonzero value to true,
   * and content and publishDate are decoded from their stored text.
   */
  private Feed __entityCursorConverter_comAllaniaDbEntitiesFeedFeed(Cursor cursor) {
    final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(cursor, "feedId");
    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
    final String _tmpFeedId;
    if (cursor.isNull(_cursorIndexOfFeedId)) {
      _tmpFeedId = null;
    } else {
      _tmpFeedId = cursor.getString(_cursorIndexOfFeedId);
    }
    final String _tmpContentType;
    if (cursor.isNull(_cursorIndexOfContentType)) {
      _tmpContentType = null;
    } else {
      _tmpContentType = cursor.getString(_cursorIndexOfContentType);
    }
    final String _contentJson;
    if (cursor.isNull(_cursorIndexOfContent)) {
      _contentJson = null;
    } else {
      _contentJson = cursor.getString(_cursorIndexOfContent);
    }
    final FeedContent _tmpContent;
    _tmpContent = __feedContentConverter().fromJson(_contentJson);
    final boolean _tmpLiked;
    final int _likedValue;
    _likedValue = cursor.getInt(_cursorIndexOfLiked);
    _tmpLiked = _likedValue != 0;
    final String _publishDateJson;
    if (cursor.isNull(_cursorIndexOfPublishDate)) {
      _publishDateJson = null;
    } else {
      _publishDateJson = cursor.getString(_cursorIndexOfPublishDate);
    }
    final Calendar _tmpPublishDate;
    _tmpPublishDate = __calendarConverter.fromJson(_publishDateJson);
    // Argument order must match the Feed constructor; it mirrors the column order used by the
    // insert.
    return new Feed(_tmpFeedId,_tmpContentType,_tmpContent,_tmpLiked,_tmpPublishDate);
  }

  /**
   * Synchronized so that concurrent first calls from several threads look up the converter once
   * and all share the cached instance.
   */
  private synchronized FeedContentConverter __feedContentConverter() {
    if (__feedContentConverter == null) {
      __feedContentConverter = __db.getTypeConverter(FeedContentConverter.class);
    }
    return __feedContentConverter;
  }

  /**
   * Lists only the converter this DAO asks the database for; the calendar converter is absent
   * because the DAO creates it itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(FeedContentConverter.class);
  }
}
