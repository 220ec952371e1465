/*
 * Persists place records in the google_place table. insertAll writes a list in one transaction,
 * find returns the row for a placeId or null, and getAll reads every row. Unlike the other
 * methods, getAll is a plain blocking call on the caller's thread rather than a suspend function.
 * All reads go through the private cursor converter, which builds the entity with its no-argument
 * constructor and then fills it through setters.
 */
package com.allania.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allania.db.entities.google_place.GooglePlace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of GooglePlaceDao over the google_place table.
 */
public final class GooglePlaceDao_Impl implements GooglePlaceDao {
  private final RoomDatabase __db;

  /**
   * Single reusable insert adapter; a row that clashes with an existing key is replaced.
   */
  private final EntityInsertionAdapter<GooglePlace> __insertionAdapterOfGooglePlace;

  public GooglePlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGooglePlace = new EntityInsertionAdapter<GooglePlace>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order city, country, language, latitude, longitude, placeId must match
        // the bind indexes 1 to 6 below.
        return "INSERT OR REPLACE INTO `google_place` (`city`,`country`,`language`,`latitude`,`longitude`,`placeId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GooglePlace value) {
        if (value.getCity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        // Latitude and longitude are primitive doubles bound without a null check, so those
        // columns are never written as NULL.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getPlaceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlaceId());
        }
      }
    };
  }

  @Override
  public Object insertAll(final List<GooglePlace> eventKey, final Continuation<? super Unit> continuation) {
    // Runs the batch in a transaction off the caller's thread; a failure partway through rolls
    // back the whole list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGooglePlace.insert(eventKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<GooglePlace> getAll() {
    final String _sql = "SELECT * FROM google_place";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when the current thread is inside a suspending transaction, because this blocking
    // query runs directly on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list; rows are converted in cursor order.
      final List<GooglePlace> _result = new ArrayList<GooglePlace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comAllaniaDbEntitiesGooglePlaceGooglePlace(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even if a row
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object find(final String placeId, final Continuation<? super GooglePlace> continuation) {
    // Only the first matching row is returned. With no match, or a null placeId, which never
    // equals anything in SQL, the result is null.
    final String _sql = "SELECT * FROM google_place WHERE placeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    // Cancelling the caller's coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GooglePlace>() {
      @Override
      public GooglePlace call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GooglePlace _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesGooglePlaceGooglePlace(_cursor);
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
   * Resolves column indexes by name, and a missing column throws. String fields keep NULL as null,
   * latitude and longitude are read as doubles without a null check, and each value is set on the
   * entity as soon as it is read.
   */
  private GooglePlace __entityCursorConverter_comAllaniaDbEntitiesGooglePlaceGooglePlace(Cursor cursor) {
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
    final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(cursor, "placeId");
    final GooglePlace _entity = new GooglePlace();
    final String _tmpCity;
    if (cursor.isNull(_cursorIndexOfCity)) {
      _tmpCity = null;
    } else {
      _tmpCity = cursor.getString(_cursorIndexOfCity);
    }
    _entity.setCity(_tmpCity);
    final String _tmpCountry;
    if (cursor.isNull(_cursorIndexOfCountry)) {
      _tmpCountry = null;
    } else {
      _tmpCountry = cursor.getString(_cursorIndexOfCountry);
    }
    _entity.setCountry(_tmpCountry);
    final String _tmpLanguage;
    if (cursor.isNull(_cursorIndexOfLanguage)) {
      _tmpLanguage = null;
    } else {
      _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
    }
    _entity.setLanguage(_tmpLanguage);
    final double _tmpLatitude;
    _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
    _entity.setLatitude(_tmpLatitude);
    final double _tmpLongitude;
    _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
    _entity.setLongitude(_tmpLongitude);
    final String _tmpPlaceId;
    if (cursor.isNull(_cursorIndexOfPlaceId)) {
      _tmpPlaceId = null;
    } else {
      _tmpPlaceId = cursor.getString(_cursorIndexOfPlaceId);
    }
    _entity.setPlaceId(_tmpPlaceId);
    return _entity;
  }

  /**
   * Returns an empty list because every column maps to a plain string or double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
