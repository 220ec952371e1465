/*
 * Stores and reads Account rows in the account table through Room, exposing each operation as a
 * suspending call run by CoroutinesRoom. Writes go through three statements built once in the
 * constructor: an insert-or-replace adapter that binds all six columns, a delete adapter that
 * binds only id, and a shared statement that empties the table. Reads acquire a pooled query, map
 * each cursor row with one private converter method, and release the query in a finally block. The
 * image list is stored as JSON text through an ImageListConverter that is fetched lazily from the
 * database and shared by binding and reading.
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

import com.allania.db.converters.ImageListConverter;
import com.allania.db.entities.Image;
import com.allania.db.entities.account.Account;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of AccountsDao over the account table.
 */
public final class AccountsDao_Impl implements AccountsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Null until the first call to __imageListConverter() fills it, so read it only through that
   * method.
   */
  private ImageListConverter __imageListConverter;

  public AccountsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL fixes bind indexes 1 to 6 below, so adding or moving a column
    // means changing both together.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes on a unique or primary key
        // before inserting, so writing an account whose row already exists overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `account` (`id`,`name`,`certificate`,`description`,`image`,`url`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read side treats any nonzero value as true, so a stored 2 would also read back as true.
        final int _tmpCertificate = value.getCertificate() ? 1 : 0;
        stmt.bindLong(3, _tmpCertificate);
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The image list is turned into JSON text here, and a null result from the converter is
        // stored as SQL NULL.
        final String _imageJson = __imageListConverter().toJson(value.getImage());
        if (_imageJson == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _imageJson);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so a delete removes the row with that id whatever the account's other
        // fields hold.
        return "DELETE FROM `account` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Compiled once and reused by clear(); each acquire there is paired with a release in its
    // finally block.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM account";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Account[] account, final Continuation<? super Unit> continuation) {
    // Passing true runs the block as a transaction, and the explicit begin and end nest inside it;
    // if any element's insert throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back every row of the array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccount.insert(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final Account account, final Continuation<? super Unit> continuation) {
    // Uses the same insert-or-replace adapter as insert, so it writes one account and replaces a
    // clashing row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccount.insert(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Account account, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the account's id and runs the delete; an id that matches no row leaves
          // the table unchanged without throwing.
          __deletionAdapterOfAccount.handle(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findById(final String id, final Continuation<? super Account> continuation) {
    // A null id binds NULL, and id = NULL is never true in SQL, so the query then finds no row and
    // the call yields null.
    final String _sql = "SELECT * FROM account WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Account _result;
          // No row, whether the id is unknown or null, gives a null Account rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesAccountAccount(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement here returns the pooled query even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super Account[]> continuation) {
    final String _sql = "SELECT * FROM account";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Account[]>() {
      @Override
      public Account[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The array is sized from the row count before iterating, so each row fills one slot; an
          // empty table yields a zero-length array, not null.
          final Account[] _result = new Account[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            _result[_index] = __entityCursorConverter_comAllaniaDbEntitiesAccountAccount(_cursor);
            _index++;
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
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it ends, so the shared statement goes
        // back even when the delete fails.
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
   * Looks up all six column indexes by name on every call, so it works with SELECT * whatever the
   * table's column order; a missing column throws from getColumnIndexOrThrow.
   */
  private Account __entityCursorConverter_comAllaniaDbEntitiesAccountAccount(Cursor cursor) throws IOException {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(cursor, "certificate");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final String _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpName;
    if (cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final boolean _tmpCertificate;
    final int _certificateValue;
    _certificateValue = cursor.getInt(_cursorIndexOfCertificate);
    _tmpCertificate = _certificateValue != 0;
    final String _tmpDescription;
    if (cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _imageJson;
    if (cursor.isNull(_cursorIndexOfImage)) {
      _imageJson = null;
    } else {
      _imageJson = cursor.getString(_cursorIndexOfImage);
    }
    final List<Image> _tmpImage;
    // A NULL image column passes null into fromJson, and the converter alone decides what list the
    // Account then receives.
    _tmpImage = __imageListConverter().fromJson(_imageJson);
    final String _tmpUrl;
    if (cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    }
    return new Account(_tmpId,_tmpName,_tmpCertificate,_tmpDescription,_tmpImage,_tmpUrl);
  }

  /**
   * synchronized makes concurrent first callers agree on one instance from getTypeConverter; later
   * calls return the cached converter.
   */
  private synchronized ImageListConverter __imageListConverter() {
    if (__imageListConverter == null) {
      __imageListConverter = __db.getTypeConverter(ImageListConverter.class);
    }
    return __imageListConverter;
  }

  /**
   * Names the converter class that __imageListConverter() asks the database for, so database setup
   * can see which converters this DAO depends on.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(ImageListConverter.class);
  }
}
