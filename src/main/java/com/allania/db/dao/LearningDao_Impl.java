/*
 * Stores LModule records in the learning table and reads them back either as one-shot suspend
 * results or as a Flow that re-emits whenever the table changes. Each row stores the category enum
 * as its name, the class list and the created date as text, and the order as a double. Writes use
 * one insert adapter inside a transaction. Reads share a cursor converter that decodes the enum
 * through a fixed string switch and the text columns through two converters: one created with the
 * DAO and one fetched lazily from the database.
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
import com.allania.db.converters.LClassListConverter;
import com.allania.db.entities.learning.LClass;
import com.allania.db.entities.learning.LModule;
import com.allania.db.entities.learning.enums.CoachingType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of LearningDao over the learning table.
 */
public final class LearningDao_Impl implements LearningDao {
  private final RoomDatabase __db;

  /**
   * Used by both insertAll and upsert, so both replace a row that clashes with an existing key.
   */
  private final EntityInsertionAdapter<LModule> __insertionAdapterOfLModule;

  /**
   * Instantiated here rather than looked up, which is why it is absent from getRequiredConverters.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * Shared statement that deletes every module; deleteAll acquires and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Null until first use, then fetched and cached by the synchronized accessor below.
   */
  private LClassListConverter __lClassListConverter;

  public LearningDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLModule = new EntityInsertionAdapter<LModule>(__db) {
      @Override
      public String createQuery() {
        // order is backquoted because ORDER is an SQL keyword. The placeholder order matches bind
        // indexes 1 to 7.
        return "INSERT OR REPLACE INTO `learning` (`id`,`category`,`classes`,`description`,`name`,`order`,`created`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LModule value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A null category binds NULL; otherwise the enum is stored as its name, so Emotional
        // becomes "Emotional".
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __CoachingType_enumToString(value.getCategory()));
        }
        // The class list becomes one JSON text column, which the reader decodes with the same
        // converter.
        final String _classesJson = __lClassListConverter().toJson(value.getClasses());
        if (_classesJson == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _classesJson);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // order is a primitive double, so it is always bound and never NULL.
        stmt.bindDouble(6, value.getOrder());
        // created is stored in the calendar converter's text form.
        final String _createdJson = __calendarConverter.toJson(value.getCreated());
        if (_createdJson == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _createdJson);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From learning";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final LModule[] module, final Continuation<? super Unit> continuation) {
    // All modules go in one transaction, so a row that fails leaves the table as it was before the
    // call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLModule.insert(module);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final LModule module, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Single-module version of the same replacing insert.
          __insertionAdapterOfLModule.insert(module);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<LModule>> observeAll() {
    final String _sql = "Select * From learning";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow reruns the query whenever the learning table changes and emits the full current
    // list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"learning"}, new Callable<List<LModule>>() {
      @Override
      public List<LModule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LModule> _result = new ArrayList<LModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesLearningLModule(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay bound for later re-runs.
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
  public Object getAll(final Continuation<? super List<LModule>> continuation) {
    final String _sql = "Select * From learning";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LModule>>() {
      @Override
      public List<LModule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LModule> _result = new ArrayList<LModule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesLearningLModule(_cursor));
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
  public Object findById(final String id, final Continuation<? super LModule> continuation) {
    // LIMIT 1 returns at most one module. No match, including the case of a null id, yields null.
    final String _sql = "SELECT * FROM learning WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LModule>() {
      @Override
      public LModule call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LModule _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesLearningLModule(_cursor);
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
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before and released after the transaction, so the shared statement is returned
        // even when the delete throws.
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
   * Resolves each column index by name, so a missing column throws. Text columns keep NULL as
   * null, category goes through the string-to-enum switch, classes and created are decoded from
   * their stored text, and order is read as a double.
   */
  private LModule __entityCursorConverter_comAllaniaDbEntitiesLearningLModule(Cursor cursor) throws IOException {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(cursor, "classes");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final String _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final CoachingType _tmpCategory;
    // The stored text must be one of the three names handled by stringToEnum; any other text
    // throws IllegalArgumentException.
    _tmpCategory = __CoachingType_stringToEnum(cursor.getString(_cursorIndexOfCategory));
    final String _classesJson;
    if (cursor.isNull(_cursorIndexOfClasses)) {
      _classesJson = null;
    } else {
      _classesJson = cursor.getString(_cursorIndexOfClasses);
    }
    final List<LClass> _tmpClasses;
    // A NULL classes column is still handed to the converter, which decides what null becomes.
    _tmpClasses = __lClassListConverter().fromJson(_classesJson);
    final String _tmpDescription;
    if (cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpName;
    if (cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final double _tmpOrder;
    _tmpOrder = cursor.getDouble(_cursorIndexOfOrder);
    final String _createdJson;
    if (cursor.isNull(_cursorIndexOfCreated)) {
      _createdJson = null;
    } else {
      _createdJson = cursor.getString(_cursorIndexOfCreated);
    }
    final Calendar _tmpCreated;
    _tmpCreated = __calendarConverter.fromJson(_createdJson);
    return new LModule(_tmpId,_tmpCategory,_tmpClasses,_tmpDescription,_tmpName,_tmpOrder,_tmpCreated);
  }

  /**
   * Maps each CoachingType to a fixed string. These names must stay in step with stringToEnum
   * below, or rows written earlier can no longer be read.
   */
  private String __CoachingType_enumToString(final CoachingType _value) {
    switch (_value) {
      case Physical: return "Physical";
      case Emotional: return "Emotional";
      case Violence: return "Violence";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the mapping above. Matching is exact and case-sensitive, so "physical" throws.
   */
  private CoachingType __CoachingType_stringToEnum(final String _value) {
    switch (_value) {
      case "Physical": return CoachingType.Physical;
      case "Emotional": return CoachingType.Emotional;
      case "Violence": return CoachingType.Violence;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Synchronized so the lookup happens only once, even when several threads make the first call at
   * the same time.
   */
  private synchronized LClassListConverter __lClassListConverter() {
    if (__lClassListConverter == null) {
      __lClassListConverter = __db.getTypeConverter(LClassListConverter.class);
    }
    return __lClassListConverter;
  }

  /**
   * Lists only the converter fetched from the database; the calendar converter is created by this
   * DAO and so is not listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(LClassListConverter.class);
  }
}
