/*
 * Holds the OrmLite schema logic behind one process-wide helper instance. getInstance creates that
 * instance lazily with double-checked locking, and the constructor also records itself as the
 * shared instance. Creating the database makes each table in AllaniaMetaData.NEW_CLASSES. An
 * upgrade steps through old versions one at a time, and a downgrade drops every table in
 * AllaniaMetaData.CLASSES and then recreates the tables. The schema work runs under the same LOCK
 * that getInstance uses.
 */
package com.allania.db_old;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;
import com.allania.domain.event.ChatMessage;
import com.allania.domain.message.IncomingMessage;
import com.allania.utility.Utils;

import java.sql.SQLException;

/**
 * OrmLite open helper for the database file "allania.SQLite" at schema version 3.
 */
public class DbHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Marked volatile so that the unlocked first check in getInstance never sees a partly built
	 * instance.
	 */
	private static volatile DbHelper sInstance;

    private static final Object LOCK = new Object();

	public static DbHelper getInstance(Context context) {
		if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new DbHelper(context);
                }
            }
		}
		return sInstance;
	}

	public DbHelper(Context context) {
		super(context, "allania.SQLite", null, 3);
		// Any direct construction replaces the shared instance, even one that getInstance already
		// returned.
		sInstance = this;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
        synchronized (LOCK) {
            for (Class nC : AllaniaMetaData.NEW_CLASSES) {
                // A failure on one class is logged and the loop continues, so the remaining tables
                // are still created.
                try {
                    TableUtils.createTableIfNotExists(cs, nC);
                } catch (SQLException e) {
                    Utils.toLog("\n" + nC.getName());
                    Utils.toLog(e);
                    Utils.toLog(">>> >>> >>> >>> >>> >>> >>> >>> >>> >>> >>> >>> >>> >>> >>> >>>\n");
                }
            }
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        synchronized (LOCK) {
            cycle(db, cs, oldVersion);
        }
	}

	private void cycle(SQLiteDatabase db, ConnectionSource cs, int oldVersion) {
		// Version 1 rebuilds the ChatMessage table and then recurses with 2. Version 2 rebuilds
		// IncomingMessage and recurses with 3, which fails this test and stops. Any other version
		// below 3, such as 0, drops every table in CLASSES and recreates them, and that branch
		// returns without recursing. Each rebuild drops a table, which discards its rows.
		if (oldVersion < 3) {
			switch (oldVersion) {
				case 1:
					try {
						TableUtils.dropTable(cs, ChatMessage.class, true);
						TableUtils.createTableIfNotExists(cs, ChatMessage.class);
					} catch (SQLException e) {
						Utils.toLog(e);
					}
					break;
                case 2:
                    try {
                        TableUtils.dropTable(cs, IncomingMessage.class, true);
                        TableUtils.createTableIfNotExists(cs, IncomingMessage.class);
                    } catch (SQLException e) {
                        Utils.toLog(e);
                    }
                    break;
				default:
					for (Class clazz : AllaniaMetaData.CLASSES) {
						try {
							TableUtils.dropTable(cs, clazz, true);
						} catch (SQLException e) {
							Utils.toLog(e);
						}
					}
					// This one-argument overload from the OrmLite base class obtains the
					// connection source and calls the two-argument onCreate. That onCreate takes
					// LOCK again, which works because Java monitors are reentrant.
					onCreate(db);
					return;
			}
			cycle(db, cs, ++oldVersion);
		}
	}
	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropAndCreateTables(db);
	}

	public void dropAndCreateTables(SQLiteDatabase db) {
        synchronized (LOCK) {
            // Callers may pass null, in which case the writable database is opened here.
            if (db == null) {
                db = getWritableDatabase();
            }
            ConnectionSource connectionSource = getConnectionSource();
            boolean clearSpecialConnection = false;
            // The table utilities work through the connection source, so a connection bound to
            // this database is installed as the special connection when none exists. It is cleared
            // in the finally block only if it was installed here.
            DatabaseConnection connection = connectionSource.getSpecialConnection();
            if (connection == null) {
                clearSpecialConnection = true;
                connection = new AndroidDatabaseConnection(db, true, cancelQueriesEnabled);
                try {
                    connectionSource.saveSpecialConnection(connection);
                } catch (SQLException e) {
                    throw new IllegalStateException("Could not save special connection", e);
                }
            }
            for (Class clazz : AllaniaMetaData.CLASSES) {
                try {
                    TableUtils.dropTable(connectionSource, clazz, true);
                } catch (SQLException e) {
                    Utils.toLog(e);
                }
            }
            try {
                onCreate(db, connectionSource);
            } finally {
                if (clearSpecialConnection) {
                    connectionSource.clearSpecialConnection(connection);
                }
            }
        }
	}
}
