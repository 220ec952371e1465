/*
 * Implements the Room database for schema version 9 over thirteen tables: createOpenHelper builds
 * a RoomOpenHelper whose delegate creates, drops and opens the schema, createInvalidationTracker
 * lists the same tables for change observation, and each DAO accessor lazily creates one DAO
 * instance per database. The database opens through the SupportSQLiteOpenHelper produced by the
 * configured factory, and onOpen stores the opened handle and starts invalidation tracking before
 * user callbacks run. clearAllTables empties every table in one transaction and then compacts the
 * file. A new table must be added consistently to createAllTables, dropAllTables, clearAllTables
 * and the invalidation tracker's name list.
 */
package com.allania.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.allania.db.dao.AccountsDao;
import com.allania.db.dao.AccountsDao_Impl;
import com.allania.db.dao.EngagementDao;
import com.allania.db.dao.EngagementDao_Impl;
import com.allania.db.dao.EventDao;
import com.allania.db.dao.EventDao_Impl;
import com.allania.db.dao.EventKeysDao;
import com.allania.db.dao.EventKeysDao_Impl;
import com.allania.db.dao.FeedDao;
import com.allania.db.dao.FeedDao_Impl;
import com.allania.db.dao.FeedKeysDao;
import com.allania.db.dao.FeedKeysDao_Impl;
import com.allania.db.dao.GooglePlaceDao;
import com.allania.db.dao.GooglePlaceDao_Impl;
import com.allania.db.dao.LearningDao;
import com.allania.db.dao.LearningDao_Impl;
import com.allania.db.dao.NotificationDao;
import com.allania.db.dao.NotificationDao_Impl;
import com.allania.db.dao.UserAdditionalDao;
import com.allania.db.dao.UserAdditionalDao_Impl;
import com.allania.db.dao.UserCoachingDao;
import com.allania.db.dao.UserCoachingDao_Impl;
import com.allania.db.dao.UserDao;
import com.allania.db.dao.UserDao_Impl;
import com.allania.db.dao.UserEventsDao;
import com.allania.db.dao.UserEventsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, schema version 9. There are no schema files of the
 * earlier versions, so it brings no auto migrations: an older database on the device cannot be
 * opened.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so the unsynchronized null check in its accessor sees a fully
   * constructed instance published by another thread; it stays null until the accessor is first
   * called.
   */
  private volatile EventDao _eventDao;

  private volatile EventKeysDao _eventKeysDao;

  private volatile FeedDao _feedDao;

  private volatile FeedKeysDao _feedKeysDao;

  private volatile UserDao _userDao;

  private volatile UserAdditionalDao _userAdditionalDao;

  private volatile UserEventsDao _userEventsDao;

  private volatile AccountsDao _accountsDao;

  private volatile UserCoachingDao _userCoachingDao;

  private volatile LearningDao _learningDao;

  private volatile NotificationDao _notificationDao;

  private volatile EngagementDao _engagementDao;

  private volatile GooglePlaceDao _googlePlaceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the version 9 given to the delegate with the file's stored version
    // to decide between create, open and migrate; the trailing string is the expected identity
    // hash, which must equal the one written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // CREATE TABLE IF NOT EXISTS makes each statement a no-op for a table that already exists,
        // so createAllTables can run on a file holding some of these tables without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `activityStatus` TEXT NOT NULL, `activityType` TEXT NOT NULL, `category` TEXT NOT NULL, `conversationId` TEXT, `createdDate` TEXT NOT NULL, `requesterUserId` INTEGER NOT NULL, `shortId` TEXT NOT NULL, `location` TEXT, `activityInviteId` TEXT, `distanceInMeters` REAL, `inviteStatus` TEXT, `relationship` TEXT, `description` TEXT, `isAccepted` INTEGER, `isParticipating` INTEGER, `lastMessageReceivedTime` TEXT, `inviteStatusUpdateDate` TEXT, `updateDate` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_keys` (`eventId` TEXT NOT NULL, `userId` TEXT NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_keys` (`feedId` TEXT NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`feedId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`feedId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `content` TEXT NOT NULL, `liked` INTEGER NOT NULL, `publishDate` TEXT NOT NULL, PRIMARY KEY(`feedId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `language` TEXT NOT NULL, `mobile` TEXT, `countryCode` TEXT NOT NULL, `allowedNotifications` INTEGER, `birthday` TEXT, `gender` TEXT, `images` TEXT, `isProfileCompleted` INTEGER, `mobileHash` TEXT, `name` TEXT, `status` TEXT, `placeId` TEXT, `isFollowTrusts` INTEGER, `rating` REAL, `contacts` TEXT NOT NULL, `defaultInviteType` TEXT NOT NULL, `enabledNotifications` TEXT NOT NULL, `isTrusted` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `skills` TEXT NOT NULL, `totalFeedbacks` INTEGER NOT NULL, `totalTrusts` INTEGER NOT NULL, `totalTrustedByOthers` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `email` TEXT, `relationship` TEXT, PRIMARY KEY(`id`))");
        // The composite key (uid, eid) allows one row per user and event pair, so inserting the
        // same pair twice conflicts rather than duplicating.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_events` (`uid` TEXT NOT NULL, `eid` TEXT NOT NULL, PRIMARY KEY(`uid`, `eid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `certificate` INTEGER NOT NULL, `description` TEXT, `image` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_additional` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `physicalEventsCount` INTEGER NOT NULL, `violenceEventsCount` INTEGER NOT NULL, `eventsCount` INTEGER NOT NULL, `relationship` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_coaching` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `coachingId` TEXT NOT NULL, `score` INTEGER NOT NULL, `performedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // order is a SQL keyword; the backticks around every identifier let it be used as a column
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learning` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `classes` TEXT NOT NULL, `description` TEXT NOT NULL, `name` TEXT NOT NULL, `order` REAL NOT NULL, `created` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `incomingTime` TEXT NOT NULL, `eventName` TEXT NOT NULL, `groupTag` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_engagement` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `triviaCount` INTEGER NOT NULL, `classesPassed` TEXT NOT NULL, `correctTrivias` TEXT NOT NULL, `modulesPassed` TEXT NOT NULL, `attendedEvents` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by (placeId, language), so the same place can be stored once for each language,
        // e.g. one row for a place in en and another for it in fr.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `google_place` (`city` TEXT NOT NULL, `country` TEXT NOT NULL, `language` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `placeId` TEXT NOT NULL, PRIMARY KEY(`placeId`, `language`))");
        // room_master_table records the schema identity; RoomOpenHelper reads it on open and
        // rejects the file when the stored hash differs from the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so rerunning this after a destructive recreate
        // overwrites the hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b35fe15e5e69da651ba5ab63bddfde12')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping uses IF EXISTS, so a schema lacking some of these tables still drops without
        // error; the list must mirror createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `event_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `feed`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_events`");
        _db.execSQL("DROP TABLE IF EXISTS `account`");
        _db.execSQL("DROP TABLE IF EXISTS `user_additional`");
        _db.execSQL("DROP TABLE IF EXISTS `user_coaching`");
        _db.execSQL("DROP TABLE IF EXISTS `learning`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `user_engagement`");
        _db.execSQL("DROP TABLE IF EXISTS `google_place`");
        // mCallbacks holds the callbacks added to the database builder and may be null when none
        // were added; each is told of the destructive migration only after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs when RoomOpenHelper has just created the schema on an empty file, after
        // createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialised with the same handle
        // before user onOpen callbacks, so those callbacks can query through Room and be observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the triggers Room uses to keep full-text search tables in sync before any
        // migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no step runs after a migration completes.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b35fe15e5e69da651ba5ab63bddfde12");
    // Only the file name and the callback are configured here; with a null name the helper opens
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no database views are declared, so both maps are empty and the
    // tracker watches only the thirteen named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE statements exactly; a table left out here would
    // never notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events","event_keys","feed_keys","feed","user","user_events","account","user_additional","user_coaching","learning","notification","user_engagement","google_place");
  }

  @Override
  public void clearAllTables() {
    // Deleting everything on the main thread is refused here unless the database was built to
    // allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the thirteen DELETEs in one transaction makes the clear all-or-nothing: if any
      // statement throws, setTransactionSuccessful is skipped and endTransaction rolls all of them
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `event_keys`");
      _db.execSQL("DELETE FROM `feed_keys`");
      _db.execSQL("DELETE FROM `feed`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_events`");
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `user_additional`");
      _db.execSQL("DELETE FROM `user_coaching`");
      _db.execSQL("DELETE FROM `learning`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `user_engagement`");
      _db.execSQL("DELETE FROM `google_place`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file; it runs in finally, so also
      // after a failed clear.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so a call made while an outer transaction is still
      // open skips compaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, letting Room
    // check, when the database is built, that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventKeysDao.class, EventKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedKeysDao.class, FeedKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserAdditionalDao.class, UserAdditionalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserEventsDao.class, UserEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountsDao.class, AccountsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserCoachingDao.class, UserCoachingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LearningDao.class, LearningDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EngagementDao.class, EngagementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GooglePlaceDao.class, GooglePlaceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so no AutoMigrationSpec instances are required from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no automatic migrations listed, upgrades from older versions depend on migrations added
    // through the builder or on destructive fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public EventDao eventDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without locking, and
    // the synchronized block checks again so two threads racing here still create only one
    // EventDao_Impl per database.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public EventKeysDao eventKeysDao() {
    // Same pattern as eventDao; every accessor locks on this, so a first call to one of them
    // briefly serialises with first calls to the others.
    if (_eventKeysDao != null) {
      return _eventKeysDao;
    } else {
      synchronized(this) {
        if(_eventKeysDao == null) {
          _eventKeysDao = new EventKeysDao_Impl(this);
        }
        return _eventKeysDao;
      }
    }
  }

  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public FeedKeysDao feedKeysDao() {
    if (_feedKeysDao != null) {
      return _feedKeysDao;
    } else {
      synchronized(this) {
        if(_feedKeysDao == null) {
          _feedKeysDao = new FeedKeysDao_Impl(this);
        }
        return _feedKeysDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserAdditionalDao userAdditionalDao() {
    if (_userAdditionalDao != null) {
      return _userAdditionalDao;
    } else {
      synchronized(this) {
        if(_userAdditionalDao == null) {
          _userAdditionalDao = new UserAdditionalDao_Impl(this);
        }
        return _userAdditionalDao;
      }
    }
  }

  @Override
  public UserEventsDao userEventsDao() {
    if (_userEventsDao != null) {
      return _userEventsDao;
    } else {
      synchronized(this) {
        if(_userEventsDao == null) {
          _userEventsDao = new UserEventsDao_Impl(this);
        }
        return _userEventsDao;
      }
    }
  }

  @Override
  public AccountsDao accountsDao() {
    if (_accountsDao != null) {
      return _accountsDao;
    } else {
      synchronized(this) {
        if(_accountsDao == null) {
          _accountsDao = new AccountsDao_Impl(this);
        }
        return _accountsDao;
      }
    }
  }

  @Override
  public UserCoachingDao userCoachingDao() {
    if (_userCoachingDao != null) {
      return _userCoachingDao;
    } else {
      synchronized(this) {
        if(_userCoachingDao == null) {
          _userCoachingDao = new UserCoachingDao_Impl(this);
        }
        return _userCoachingDao;
      }
    }
  }

  @Override
  public LearningDao learningDao() {
    if (_learningDao != null) {
      return _learningDao;
    } else {
      synchronized(this) {
        if(_learningDao == null) {
          _learningDao = new LearningDao_Impl(this);
        }
        return _learningDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public EngagementDao engagementDao() {
    if (_engagementDao != null) {
      return _engagementDao;
    } else {
      synchronized(this) {
        if(_engagementDao == null) {
          _engagementDao = new EngagementDao_Impl(this);
        }
        return _engagementDao;
      }
    }
  }

  @Override
  public GooglePlaceDao googlePlaceDao() {
    if (_googlePlaceDao != null) {
      return _googlePlaceDao;
    } else {
      synchronized(this) {
        if(_googlePlaceDao == null) {
          // The last accessor follows the same locking; a newly added DAO needs its own volatile
          // field, accessor and entry in getRequiredTypeConverters.
          _googlePlaceDao = new GooglePlaceDao_Impl(this);
        }
        return _googlePlaceDao;
      }
    }
  }
}
