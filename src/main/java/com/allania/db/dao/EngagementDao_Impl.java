/*
 * Persists UserEngagement rows in the user_engagement table through Room, with each operation a
 * suspending call run by CoroutinesRoom. The constructor builds an insert-or-replace adapter
 * binding nine columns and a delete adapter keyed by id, and upsert and delete wrap them in a
 * transaction. The three reads, by id, by userId and for the whole table, acquire a pooled query,
 * map rows with one private cursor converter, and release the query in finally. Four list fields
 * are stored as JSON text, three through a StringListConverter and one through a
 * ModuleDataListConverter, both fetched lazily and shared by binding and reading.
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

import com.allania.db.converters.ModuleDataListConverter;
import com.allania.db.converters.StringListConverter;
import com.allania.db.entities.engagement.ModuleData;
import com.allania.db.entities.engagement.UserEngagement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of EngagementDao over the user_engagement table.
 */
public final class EngagementDao_Impl implements EngagementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEngagement> __insertionAdapterOfUserEngagement;

  private final EntityDeletionOrUpdateAdapter<UserEngagement> __deletionAdapterOfUserEngagement;

  /**
   * Filled on first use by __stringListConverter() and shared by the three string-list columns,
   * both when binding and when reading.
   */
  private StringListConverter __stringListConverter;

  /**
   * Filled on first use by __moduleDataListConverter() and used only for the modulesPassed column.
   */
  private ModuleDataListConverter __moduleDataListConverter;

  public EngagementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEngagement = new EntityInsertionAdapter<UserEngagement>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders match bind indexes 1 to 9 below in order; OR REPLACE makes SQLite
        // delete a row clashing on a unique or primary key first, so upsert overwrites instead of
        // failing.
        return "INSERT OR REPLACE INTO `user_engagement` (`id`,`userId`,`userName`,`avatarUrl`,`triviaCount`,`classesPassed`,`correctTrivias`,`modulesPassed`,`attendedEvents`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEngagement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // userId and triviaCount are bound as plain longs with no null branch, unlike the text
        // columns, so they are never written as NULL.
        stmt.bindLong(2, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
        stmt.bindLong(5, value.getTriviaCount());
        // Each list becomes one JSON text column, and a null from the converter is stored as SQL
        // NULL: index 6 takes classesPassed, 7 correctTrivias, 8 modulesPassed through the other
        // converter, and 9 attendedEvents.
        final String _classesPassedJson = __stringListConverter().toJson(value.getClassesPassed());
        if (_classesPassedJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _classesPassedJson);
        }
        final String _correctTriviasJson = __stringListConverter().toJson(value.getCorrectTrivias());
        if (_correctTriviasJson == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _correctTriviasJson);
        }
        final String _modulesPassedJson = __moduleDataListConverter().toJson(value.getModulesPassed());
        if (_modulesPassedJson == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _modulesPassedJson);
        }
        final String _attendedEventsJson = __stringListConverter().toJson(value.getAttendedEvents());
        if (_attendedEventsJson == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _attendedEventsJson);
        }
      }
    };
    this.__deletionAdapterOfUserEngagement = new EntityDeletionOrUpdateAdapter<UserEngagement>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so the row with that id is removed whatever the entity's other fields
        // hold.
        return "DELETE FROM `user_engagement` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEngagement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object upsert(final UserEngagement userEngagement, final Continuation<? super Unit> continuation) {
    // Passing true runs the block as a transaction; if the insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEngagement.insert(userEngagement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final UserEngagement userEngagement, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A UserEngagement whose id matches no row leaves the table unchanged without throwing.
          __deletionAdapterOfUserEngagement.handle(userEngagement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<UserEngagement>> continuation) {
    // With no WHERE or ORDER BY, every row comes back, in whatever order SQLite yields them.
    final String _sql = "Select * From user_engagement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserEngagement>>() {
      @Override
      public List<UserEngagement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count up front; an empty table returns an empty list rather than
          // null.
          final List<UserEngagement> _result = new ArrayList<UserEngagement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesEngagementUserEngagement(_cursor));
          }
          return _result;
        } finally {
          // Runs in finally so the cursor closes and the pooled statement is returned even if a
          // row fails to convert.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String id, final Continuation<? super UserEngagement> continuation) {
    // A null id binds NULL, and id = NULL is never true in SQL, so the query then matches nothing
    // and the result is null.
    final String _sql = "Select * From user_engagement Where id = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEngagement>() {
      @Override
      public UserEngagement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserEngagement _result;
          // No matching row yields null instead of throwing, so callers must handle a missing
          // engagement.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesEngagementUserEngagement(_cursor);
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
  public Object getByUserId(final long userId, final Continuation<? super UserEngagement> continuation) {
    // Limit 1 with no ORDER BY means that if several rows share a userId, SQLite decides which one
    // comes back.
    final String _sql = "Select * From user_engagement Where userId = ? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is a primitive long, so unlike getById there is no null case to bind.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEngagement>() {
      @Override
      public UserEngagement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserEngagement _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesEngagementUserEngagement(_cursor);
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
   * Looks up column indexes by name on each call, so the mapping holds under SELECT * in any
   * column order, and a missing column throws. Unlike the account mapping, it builds the entity
   * empty and fills it through setters.
   */
  private UserEngagement __entityCursorConverter_comAllaniaDbEntitiesEngagementUserEngagement(Cursor cursor) throws IOException {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
    final int _cursorIndexOfTriviaCount = CursorUtil.getColumnIndexOrThrow(cursor, "triviaCount");
    final int _cursorIndexOfClassesPassed = CursorUtil.getColumnIndexOrThrow(cursor, "classesPassed");
    final int _cursorIndexOfCorrectTrivias = CursorUtil.getColumnIndexOrThrow(cursor, "correctTrivias");
    final int _cursorIndexOfModulesPassed = CursorUtil.getColumnIndexOrThrow(cursor, "modulesPassed");
    final int _cursorIndexOfAttendedEvents = CursorUtil.getColumnIndexOrThrow(cursor, "attendedEvents");
    final UserEngagement _entity = new UserEngagement();
    final String _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    _entity.setId(_tmpId);
    final long _tmpUserId;
    // Read with getLong and no isNull check, matching the bind side, which binds this column only
    // as a plain long.
    _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
    _entity.setUserId(_tmpUserId);
    final String _tmpUserName;
    if (cursor.isNull(_cursorIndexOfUserName)) {
      _tmpUserName = null;
    } else {
      _tmpUserName = cursor.getString(_cursorIndexOfUserName);
    }
    _entity.setUserName(_tmpUserName);
    final String _tmpAvatarUrl;
    if (cursor.isNull(_cursorIndexOfAvatarUrl)) {
      _tmpAvatarUrl = null;
    } else {
      _tmpAvatarUrl = cursor.getString(_cursorIndexOfAvatarUrl);
    }
    _entity.setAvatarUrl(_tmpAvatarUrl);
    final long _tmpTriviaCount;
    _tmpTriviaCount = cursor.getLong(_cursorIndexOfTriviaCount);
    _entity.setTriviaCount(_tmpTriviaCount);
    final String _classesPassedJson;
    if (cursor.isNull(_cursorIndexOfClassesPassed)) {
      _classesPassedJson = null;
    } else {
      _classesPassedJson = cursor.getString(_cursorIndexOfClassesPassed);
    }
    final List<String> _tmpClassesPassed;
    // A NULL column reaches fromJson as null, and the converter alone decides what the setter then
    // receives.
    _tmpClassesPassed = __stringListConverter().fromJson(_classesPassedJson);
    _entity.setClassesPassed(_tmpClassesPassed);
    final String _correctTriviasJson;
    if (cursor.isNull(_cursorIndexOfCorrectTrivias)) {
      _correctTriviasJson = null;
    } else {
      _correctTriviasJson = cursor.getString(_cursorIndexOfCorrectTrivias);
    }
    final List<String> _tmpCorrectTrivias;
    _tmpCorrectTrivias = __stringListConverter().fromJson(_correctTriviasJson);
    _entity.setCorrectTrivias(_tmpCorrectTrivias);
    final String _modulesPassedJson;
    if (cursor.isNull(_cursorIndexOfModulesPassed)) {
      _modulesPassedJson = null;
    } else {
      _modulesPassedJson = cursor.getString(_cursorIndexOfModulesPassed);
    }
    final List<ModuleData> _tmpModulesPassed;
    // modulesPassed goes through the ModuleDataListConverter, so its JSON is read back as
    // ModuleData items rather than strings.
    _tmpModulesPassed = __moduleDataListConverter().fromJson(_modulesPassedJson);
    _entity.setModulesPassed(_tmpModulesPassed);
    final String _attendedEventsJson;
    if (cursor.isNull(_cursorIndexOfAttendedEvents)) {
      _attendedEventsJson = null;
    } else {
      _attendedEventsJson = cursor.getString(_cursorIndexOfAttendedEvents);
    }
    final List<String> _tmpAttendedEvents;
    _tmpAttendedEvents = __stringListConverter().fromJson(_attendedEventsJson);
    _entity.setAttendedEvents(_tmpAttendedEvents);
    return _entity;
  }

  /**
   * synchronized makes concurrent first callers agree on one instance from getTypeConverter; later
   * calls return the cached converter.
   */
  private synchronized StringListConverter __stringListConverter() {
    if (__stringListConverter == null) {
      __stringListConverter = __db.getTypeConverter(StringListConverter.class);
    }
    return __stringListConverter;
  }

  /**
   * Same lazy, synchronized fetch as the string-list getter, but for the converter used only by
   * modulesPassed.
   */
  private synchronized ModuleDataListConverter __moduleDataListConverter() {
    if (__moduleDataListConverter == null) {
      __moduleDataListConverter = __db.getTypeConverter(ModuleDataListConverter.class);
    }
    return __moduleDataListConverter;
  }

  /**
   * Names both converter classes that the two lazy getters above ask the database for.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(StringListConverter.class, ModuleDataListConverter.class);
  }
}
