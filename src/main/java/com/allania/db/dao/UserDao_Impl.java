/*
 * Maps User objects to and from rows of the `user` table and exposes them as suspending reads and
 * writes plus one Flow. The constructor builds three statement adapters: one inserts and skips
 * conflicting rows, one inserts and replaces them, and one deletes by id. Each write runs in its
 * own transaction. Each read binds its argument into a pooled query and runs it through
 * CoroutinesRoom. A single row-mapping method then turns each cursor row into a User. List,
 * calendar, contact and skill fields are stored as text produced by converters; four of these are
 * fetched lazily from the database and cached in fields, while the calendar converter is created
 * directly.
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

import com.allania.api.model.Skill;
import com.allania.db.converters.CalendarConverter;
import com.allania.db.converters.HelpContactConverter;
import com.allania.db.converters.ImageListConverter;
import com.allania.db.converters.SkillsConverter;
import com.allania.db.converters.StringListConverter;
import com.allania.db.entities.Image;
import com.allania.db.entities.user.HelpContact;
import com.allania.db.entities.user.User;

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
 * Room implementation of UserDao over the user table.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Database that every statement, transaction, query and converter lookup in this class goes
   * through.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR IGNORE statement used by insert and insertAll.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Holds the INSERT OR REPLACE statement; only upsert uses it.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser_1;

  /**
   * Created at construction rather than fetched from the database, which is why
   * getRequiredConverters does not list it.
   */
  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * Holds the DELETE-by-id statement used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * This field and the next three start null and are filled on first use by their synchronized
   * accessor methods; code here reads them only through those accessors.
   */
  private ImageListConverter __imageListConverter;

  private HelpContactConverter __helpContactConverter;

  private StringListConverter __stringListConverter;

  private SkillsConverter __skillsConverter;

  /**
   * Stores the database and defines the three adapters; no SQL runs until a write method is
   * called.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that would break a uniqueness constraint be skipped without error,
        // so inserting a user that already exists leaves the stored row unchanged. The 29
        // placeholders are filled by bind in the same order as the column list.
        return "INSERT OR IGNORE INTO `user` (`id`,`userId`,`language`,`mobile`,`countryCode`,`allowedNotifications`,`birthday`,`gender`,`images`,`isProfileCompleted`,`mobileHash`,`name`,`status`,`placeId`,`isFollowTrusts`,`rating`,`contacts`,`defaultInviteType`,`enabledNotifications`,`isTrusted`,`isDeleted`,`skills`,`totalFeedbacks`,`totalTrusts`,`totalTrustedByOthers`,`lat`,`lon`,`email`,`relationship`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // userId is a primitive long, so it is always bound and can never be NULL.
        stmt.bindLong(2, value.getUserId());
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryCode());
        }
        // Nullable Booleans are stored in three states: null becomes NULL, true becomes 1 and
        // false becomes 0. The reading side turns any nonzero value back into true.
        final Integer _tmpAllowedNotifications = value.getAllowedNotifications() == null ? null : (value.getAllowedNotifications() ? 1 : 0);
        if (_tmpAllowedNotifications == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpAllowedNotifications);
        }
        // Birthday is turned into text by the calendar converter; if the converter yields null,
        // the column is stored as NULL.
        final String _birthdayJson = __calendarConverter.toJson(value.getBirthday());
        if (_birthdayJson == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _birthdayJson);
        }
        if (value.getGender() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGender());
        }
        // The first call to this accessor fetches the converter from the database and caches it;
        // later binds reuse it.
        final String _imagesJson = __imageListConverter().toJson(value.getImages());
        if (_imagesJson == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _imagesJson);
        }
        final Integer _tmpProfileCompleted = value.isProfileCompleted() == null ? null : (value.isProfileCompleted() ? 1 : 0);
        if (_tmpProfileCompleted == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmpProfileCompleted);
        }
        if (value.getMobileHash() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMobileHash());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlaceId());
        }
        final Integer _tmpFollowTrusts = value.isFollowTrusts() == null ? null : (value.isFollowTrusts() ? 1 : 0);
        if (_tmpFollowTrusts == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpFollowTrusts);
        }
        if (value.getRating() == null) {
          stmt.bindNull(16);
        } else {
          // Rating is bound as a double but read back with getFloat, so a loaded User holds it at
          // float precision.
          stmt.bindDouble(16, value.getRating());
        }
        final String _contactsJson = __helpContactConverter().toJson(value.getContacts());
        if (_contactsJson == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _contactsJson);
        }
        if (value.getDefaultInviteType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDefaultInviteType());
        }
        final String _enabledNotificationsJson = __stringListConverter().toJson(value.getEnabledNotifications());
        if (_enabledNotificationsJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _enabledNotificationsJson);
        }
        // isTrusted and isDeleted are primitive booleans, so they are always stored as exactly 0
        // or 1; getTrustUsers filters on isTrusted = 1 and relies on this.
        final int _tmpTrusted = value.isTrusted() ? 1 : 0;
        stmt.bindLong(20, _tmpTrusted);
        final int _tmpDeleted = value.isDeleted() ? 1 : 0;
        stmt.bindLong(21, _tmpDeleted);
        final String _skillsJson = __skillsConverter().toJson(value.getSkills());
        if (_skillsJson == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _skillsJson);
        }
        // Counters and coordinates are primitives and are bound directly with no null branch.
        stmt.bindLong(23, value.getTotalFeedbacks());
        stmt.bindLong(24, value.getTotalTrusts());
        stmt.bindLong(25, value.getTotalTrustedByOthers());
        stmt.bindDouble(26, value.getLat());
        stmt.bindDouble(27, value.getLon());
        if (value.getEmail() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEmail());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRelationship());
        }
      }
    };
    // Binds exactly like the first adapter; the only difference is the conflict clause in its
    // query.
    this.__insertionAdapterOfUser_1 = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts and inserts the new one. Every column
        // is therefore overwritten, including ones the caller left null. For example, a stored
        // email becomes NULL if the new User has none.
        return "INSERT OR REPLACE INTO `user` (`id`,`userId`,`language`,`mobile`,`countryCode`,`allowedNotifications`,`birthday`,`gender`,`images`,`isProfileCompleted`,`mobileHash`,`name`,`status`,`placeId`,`isFollowTrusts`,`rating`,`contacts`,`defaultInviteType`,`enabledNotifications`,`isTrusted`,`isDeleted`,`skills`,`totalFeedbacks`,`totalTrusts`,`totalTrustedByOthers`,`lat`,`lon`,`email`,`relationship`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getUserId());
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryCode());
        }
        final Integer _tmpAllowedNotifications = value.getAllowedNotifications() == null ? null : (value.getAllowedNotifications() ? 1 : 0);
        if (_tmpAllowedNotifications == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpAllowedNotifications);
        }
        final String _birthdayJson = __calendarConverter.toJson(value.getBirthday());
        if (_birthdayJson == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _birthdayJson);
        }
        if (value.getGender() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGender());
        }
        final String _imagesJson = __imageListConverter().toJson(value.getImages());
        if (_imagesJson == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _imagesJson);
        }
        final Integer _tmpProfileCompleted = value.isProfileCompleted() == null ? null : (value.isProfileCompleted() ? 1 : 0);
        if (_tmpProfileCompleted == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmpProfileCompleted);
        }
        if (value.getMobileHash() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMobileHash());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlaceId());
        }
        final Integer _tmpFollowTrusts = value.isFollowTrusts() == null ? null : (value.isFollowTrusts() ? 1 : 0);
        if (_tmpFollowTrusts == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpFollowTrusts);
        }
        if (value.getRating() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getRating());
        }
        final String _contactsJson = __helpContactConverter().toJson(value.getContacts());
        if (_contactsJson == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _contactsJson);
        }
        if (value.getDefaultInviteType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDefaultInviteType());
        }
        final String _enabledNotificationsJson = __stringListConverter().toJson(value.getEnabledNotifications());
        if (_enabledNotificationsJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _enabledNotificationsJson);
        }
        final int _tmpTrusted = value.isTrusted() ? 1 : 0;
        stmt.bindLong(20, _tmpTrusted);
        final int _tmpDeleted = value.isDeleted() ? 1 : 0;
        stmt.bindLong(21, _tmpDeleted);
        final String _skillsJson = __skillsConverter().toJson(value.getSkills());
        if (_skillsJson == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _skillsJson);
        }
        stmt.bindLong(23, value.getTotalFeedbacks());
        stmt.bindLong(24, value.getTotalTrusts());
        stmt.bindLong(25, value.getTotalTrustedByOthers());
        stmt.bindDouble(26, value.getLat());
        stmt.bindDouble(27, value.getLon());
        if (value.getEmail() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEmail());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRelationship());
        }
      }
    };
    // Matches rows by id alone; every other field of the User passed in is ignored.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A User with a null id binds NULL, and `id = NULL` is never true in SQL, so such a delete
        // removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object insertAll(final User[] users, final Continuation<? super Unit> continuation) {
    // The `true` flag tells CoroutinesRoom the block is a transaction, so it runs on the
    // database's transaction context rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(users);
          // Must run before endTransaction; without it, endTransaction rolls back everything
          // inserted above.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exception alike, so the transaction is always closed.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser_1.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final User user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count returned by handle is discarded, so deleting a user that is not
          // stored is a silent no-op.
          __deletionAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findById(final String id, final Continuation<? super User> continuation) {
    final String _sql = "SELECT * FROM user WHERE id= ? LIMIT 1";
    // Takes a query with one argument slot from a shared pool. It must be released after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is null rather than an error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Lets cancelling the calling coroutine abort the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // The `false` argument uses the cursor directly instead of copying it into memory first;
        // the cursor is read entirely inside this block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final User _result;
          // moveToFirst returns false on an empty result, which gives null. LIMIT 1 means at most
          // one row is ever mapped.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesUserUser(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor before returning the statement to the pool, whether mapping
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByUserId(final long userId, final Continuation<? super User> continuation) {
    final String _sql = "SELECT * FROM user WHERE userId= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesUserUser(_cursor);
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
  public Flow<User> observeUser(final String id) {
    final String _sql = "SELECT * FROM user WHERE id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Any write to the `user` table triggers a re-query, including writes to other users' rows, so
    // collectors may receive the same User again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAllaniaDbEntitiesUserUser(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is not released here because every re-query of the Flow binds through
          // the same statement.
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
  public Object getTrustUsers(final Continuation<? super List<User>> continuation) {
    final String _sql = "SELECT * FROM user WHERE isTrusted = 1";
    // This query has no arguments, so no argument slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the cursor's row count. An empty result gives an empty list, never null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once.
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAllaniaDbEntitiesUserUser(_cursor));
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
   * Looks up each column index by name on every call, so it works whatever column order SELECT *
   * produces. getColumnIndexOrThrow throws if a column is missing. In getTrustUsers these lookups
   * repeat for each row. The IOException it declares propagates out through the calling coroutine.
   */
  private User __entityCursorConverter_comAllaniaDbEntitiesUserUser(Cursor cursor) throws IOException {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
    final int _cursorIndexOfAllowedNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "allowedNotifications");
    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(cursor, "images");
    final int _cursorIndexOfIsProfileCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "isProfileCompleted");
    final int _cursorIndexOfMobileHash = CursorUtil.getColumnIndexOrThrow(cursor, "mobileHash");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(cursor, "placeId");
    final int _cursorIndexOfIsFollowTrusts = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowTrusts");
    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
    final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(cursor, "contacts");
    final int _cursorIndexOfDefaultInviteType = CursorUtil.getColumnIndexOrThrow(cursor, "defaultInviteType");
    final int _cursorIndexOfEnabledNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "enabledNotifications");
    final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(cursor, "isTrusted");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
    final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(cursor, "skills");
    final int _cursorIndexOfTotalFeedbacks = CursorUtil.getColumnIndexOrThrow(cursor, "totalFeedbacks");
    final int _cursorIndexOfTotalTrusts = CursorUtil.getColumnIndexOrThrow(cursor, "totalTrusts");
    final int _cursorIndexOfTotalTrustedByOthers = CursorUtil.getColumnIndexOrThrow(cursor, "totalTrustedByOthers");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
    final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(cursor, "relationship");
    final String _tmpId;
    // Text columns are checked with isNull before getString so that NULL maps to a null field.
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final long _tmpUserId;
    // userId is read with no null check because the User field is a primitive long.
    _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
    final String _tmpLanguage;
    if (cursor.isNull(_cursorIndexOfLanguage)) {
      _tmpLanguage = null;
    } else {
      _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
    }
    final String _tmpMobile;
    if (cursor.isNull(_cursorIndexOfMobile)) {
      _tmpMobile = null;
    } else {
      _tmpMobile = cursor.getString(_cursorIndexOfMobile);
    }
    final String _tmpCountryCode;
    if (cursor.isNull(_cursorIndexOfCountryCode)) {
      _tmpCountryCode = null;
    } else {
      _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
    }
    // Decoded in two steps, first to Integer and then to Boolean: NULL gives null, 0 gives false
    // and any other value gives true. For example, a stored 1 gives true.
    final Integer _allowedNotificationsValue;
    if (cursor.isNull(_cursorIndexOfAllowedNotifications)) {
      _allowedNotificationsValue = null;
    } else {
      _allowedNotificationsValue = cursor.getInt(_cursorIndexOfAllowedNotifications);
    }
    final Boolean _tmpAllowedNotifications;
    if (_allowedNotificationsValue == null) {
      _tmpAllowedNotifications = null;
    } else {
      _tmpAllowedNotifications = _allowedNotificationsValue != 0;
    }
    final String _birthdayJson;
    if (cursor.isNull(_cursorIndexOfBirthday)) {
      _birthdayJson = null;
    } else {
      _birthdayJson = cursor.getString(_cursorIndexOfBirthday);
    }
    final Calendar _tmpBirthday;
    // fromJson is called even when the column was NULL; the converter decides what a null text
    // maps to.
    _tmpBirthday = __calendarConverter.fromJson(_birthdayJson);
    final String _tmpGender;
    if (cursor.isNull(_cursorIndexOfGender)) {
      _tmpGender = null;
    } else {
      _tmpGender = cursor.getString(_cursorIndexOfGender);
    }
    final String _imagesJson;
    if (cursor.isNull(_cursorIndexOfImages)) {
      _imagesJson = null;
    } else {
      _imagesJson = cursor.getString(_cursorIndexOfImages);
    }
    final List<Image> _tmpImages;
    // Uses the same cached converter instance as the write side, fetched on first use.
    _tmpImages = __imageListConverter().fromJson(_imagesJson);
    final Integer _isProfileCompletedValue;
    if (cursor.isNull(_cursorIndexOfIsProfileCompleted)) {
      _isProfileCompletedValue = null;
    } else {
      _isProfileCompletedValue = cursor.getInt(_cursorIndexOfIsProfileCompleted);
    }
    final Boolean _tmpIsProfileCompleted;
    if (_isProfileCompletedValue == null) {
      _tmpIsProfileCompleted = null;
    } else {
      _tmpIsProfileCompleted = _isProfileCompletedValue != 0;
    }
    final String _tmpMobileHash;
    if (cursor.isNull(_cursorIndexOfMobileHash)) {
      _tmpMobileHash = null;
    } else {
      _tmpMobileHash = cursor.getString(_cursorIndexOfMobileHash);
    }
    final String _tmpName;
    if (cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpStatus;
    if (cursor.isNull(_cursorIndexOfStatus)) {
      _tmpStatus = null;
    } else {
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
    }
    final String _tmpPlaceId;
    if (cursor.isNull(_cursorIndexOfPlaceId)) {
      _tmpPlaceId = null;
    } else {
      _tmpPlaceId = cursor.getString(_cursorIndexOfPlaceId);
    }
    final Integer _isFollowTrustsValue;
    if (cursor.isNull(_cursorIndexOfIsFollowTrusts)) {
      _isFollowTrustsValue = null;
    } else {
      _isFollowTrustsValue = cursor.getInt(_cursorIndexOfIsFollowTrusts);
    }
    final Boolean _tmpIsFollowTrusts;
    if (_isFollowTrustsValue == null) {
      _tmpIsFollowTrusts = null;
    } else {
      _tmpIsFollowTrusts = _isFollowTrustsValue != 0;
    }
    final Float _tmpRating;
    if (cursor.isNull(_cursorIndexOfRating)) {
      _tmpRating = null;
    } else {
      // Read at float precision even though bind writes it with bindDouble.
      _tmpRating = cursor.getFloat(_cursorIndexOfRating);
    }
    final String _contactsJson;
    if (cursor.isNull(_cursorIndexOfContacts)) {
      _contactsJson = null;
    } else {
      _contactsJson = cursor.getString(_cursorIndexOfContacts);
    }
    final List<HelpContact> _tmpContacts;
    _tmpContacts = __helpContactConverter().fromJson(_contactsJson);
    final String _tmpDefaultInviteType;
    if (cursor.isNull(_cursorIndexOfDefaultInviteType)) {
      _tmpDefaultInviteType = null;
    } else {
      _tmpDefaultInviteType = cursor.getString(_cursorIndexOfDefaultInviteType);
    }
    final String _enabledNotificationsJson;
    if (cursor.isNull(_cursorIndexOfEnabledNotifications)) {
      _enabledNotificationsJson = null;
    } else {
      _enabledNotificationsJson = cursor.getString(_cursorIndexOfEnabledNotifications);
    }
    final List<String> _tmpEnabledNotifications;
    _tmpEnabledNotifications = __stringListConverter().fromJson(_enabledNotificationsJson);
    // isTrusted and isDeleted are non-nullable, so only the nonzero test is applied, with no NULL
    // branch.
    final boolean _tmpIsTrusted;
    final int _isTrustedValue;
    _isTrustedValue = cursor.getInt(_cursorIndexOfIsTrusted);
    _tmpIsTrusted = _isTrustedValue != 0;
    final boolean _tmpIsDeleted;
    final int _isDeletedValue;
    _isDeletedValue = cursor.getInt(_cursorIndexOfIsDeleted);
    _tmpIsDeleted = _isDeletedValue != 0;
    final String _skillsJson;
    if (cursor.isNull(_cursorIndexOfSkills)) {
      _skillsJson = null;
    } else {
      _skillsJson = cursor.getString(_cursorIndexOfSkills);
    }
    final List<Skill> _tmpSkills;
    // Skills text is decoded by the lazily fetched SkillsConverter, matching how bind encoded it.
    _tmpSkills = __skillsConverter().fromJson(_skillsJson);
    final int _tmpTotalFeedbacks;
    _tmpTotalFeedbacks = cursor.getInt(_cursorIndexOfTotalFeedbacks);
    final int _tmpTotalTrusts;
    _tmpTotalTrusts = cursor.getInt(_cursorIndexOfTotalTrusts);
    final int _tmpTotalTrustedByOthers;
    _tmpTotalTrustedByOthers = cursor.getInt(_cursorIndexOfTotalTrustedByOthers);
    final double _tmpLat;
    // Coordinates are read as doubles, matching bindDouble on the write side.
    _tmpLat = cursor.getDouble(_cursorIndexOfLat);
    final double _tmpLon;
    _tmpLon = cursor.getDouble(_cursorIndexOfLon);
    final String _tmpEmail;
    if (cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpRelationship;
    if (cursor.isNull(_cursorIndexOfRelationship)) {
      _tmpRelationship = null;
    } else {
      _tmpRelationship = cursor.getString(_cursorIndexOfRelationship);
    }
    // Arguments are positional, so their order must match the User constructor's parameter order
    // exactly.
    return new User(_tmpId,_tmpUserId,_tmpLanguage,_tmpMobile,_tmpCountryCode,_tmpAllowedNotifications,_tmpBirthday,_tmpGender,_tmpImages,_tmpIsProfileCompleted,_tmpMobileHash,_tmpName,_tmpStatus,_tmpPlaceId,_tmpIsFollowTrusts,_tmpRating,_tmpContacts,_tmpDefaultInviteType,_tmpEnabledNotifications,_tmpIsTrusted,_tmpIsDeleted,_tmpSkills,_tmpTotalFeedbacks,_tmpTotalTrusts,_tmpTotalTrustedByOthers,_tmpLat,_tmpLon,_tmpEmail,_tmpRelationship);
  }

  /**
   * Synchronized so that concurrent first calls from write and read paths fetch the converter once
   * and all see the same cached instance.
   */
  private synchronized ImageListConverter __imageListConverter() {
    if (__imageListConverter == null) {
      __imageListConverter = __db.getTypeConverter(ImageListConverter.class);
    }
    return __imageListConverter;
  }

  /**
   * Same lazy, synchronized lookup and caching as __imageListConverter, for contact lists.
   */
  private synchronized HelpContactConverter __helpContactConverter() {
    if (__helpContactConverter == null) {
      __helpContactConverter = __db.getTypeConverter(HelpContactConverter.class);
    }
    return __helpContactConverter;
  }

  /**
   * Same lazy, synchronized lookup and caching, for the enabled-notifications string list.
   */
  private synchronized StringListConverter __stringListConverter() {
    if (__stringListConverter == null) {
      __stringListConverter = __db.getTypeConverter(StringListConverter.class);
    }
    return __stringListConverter;
  }

  /**
   * Same lazy, synchronized lookup and caching, for the skills list.
   */
  private synchronized SkillsConverter __skillsConverter() {
    if (__skillsConverter == null) {
      __skillsConverter = __db.getTypeConverter(SkillsConverter.class);
    }
    return __skillsConverter;
  }

  /**
   * Lists the four converter classes this class fetches from the database with getTypeConverter;
   * the calendar converter is absent because this class creates it itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(ImageListConverter.class, HelpContactConverter.class, StringListConverter.class, SkillsConverter.class);
  }
}
