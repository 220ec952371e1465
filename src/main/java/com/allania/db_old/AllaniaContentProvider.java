/*
 * Exposes the app's SQLite tables through an ORMLite content provider whose URI patterns are
 * generated from AllaniaMetaData.CLASSES. onCreate must build the matcher before any call is
 * routed, and getHelperClass hands the library the shared DbHelper instance. Single inserts
 * replace on conflict and throw on failure. Bulk inserts run in one transaction and choose a path
 * per URI: the four model URIs in NEW_MODELS_URI replace conflicting rows, while every other
 * matched table uses a strict insert whose failed rows are logged and skipped.
 */
package com.allania.db_old;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.allania.utility.Log;
import com.tojc.ormlite.android.OrmLiteSimpleContentProvider;
import com.tojc.ormlite.android.framework.MatcherController;
import com.tojc.ormlite.android.framework.MatcherPattern;
import com.tojc.ormlite.android.framework.MimeTypeVnd;
import com.tojc.ormlite.android.framework.OperationParameters;

public class AllaniaContentProvider extends OrmLiteSimpleContentProvider<DbHelper> {

    /**
     * Null until onCreate runs, so every provider call depends on onCreate having run first.
     */
    private MatcherController mMatcher;

    /**
     * Compared by exact equality in matchWithNewModels, so only the bare table URI takes the
     * replace path; a URI with an appended id does not.
     */
    private static final Uri[] NEW_MODELS_URI = new Uri[]{
            AllaniaMetaData.FeedContract.URI,
            AllaniaMetaData.EventContract.URI,
            AllaniaMetaData.UserContract.URI,
            AllaniaMetaData.EventParticipationContract.URI
    };

    /**
     * Registers the DbHelper singleton with OpenHelperManager before returning the class, so the
     * library's later helper lookups get that same instance.
     */
    protected Class<DbHelper> getHelperClass() {
        final DbHelper dbHelper = DbHelper.getInstance(getContext());
        OpenHelperManager.setHelper(dbHelper);
        return DbHelper.class;
    }

    @Override
    public boolean onCreate() {
        addAllModelClasses();
        // The matcher has to exist before it is handed to the base class, which routes operations
        // through it.
        setMatcherController(mMatcher);
        return true;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String tableName;

        if (!this.mMatcher.hasPreinitialized()) {
            throw new IllegalStateException("Controller has not been initialized.");
        }

        int matchResult = this.mMatcher.getUriMatcher().match(uri);
        MatcherPattern pattern = this.mMatcher.findMatcherPattern(matchResult);
        if (pattern == null) {
            throw new IllegalArgumentException("unknown uri : " + uri.toString());
        }

        SQLiteDatabase db = getHelper().getWritableDatabase();
        int numInserted = 0;

        db.beginTransaction();
        try {
            if (matchWithNewModels(uri)) {
                tableName = pattern.getTableInfo().getName();
                for (ContentValues val : values) {
                    // insertWithOnConflict returns -1 on failure instead of throwing, so a bad row
                    // lowers the count without aborting the batch; REPLACE first deletes any row
                    // that clashes on a unique key.
                    if (db.insertWithOnConflict(tableName, null, val, SQLiteDatabase.CONFLICT_REPLACE) >= 0) {
                        numInserted++;
                    }
                }
            } else {
                for (ContentValues val : values) {
                    // insertForBulk catches its own exceptions, so a duplicate key here skips that
                    // row instead of replacing it. For example, five values on such a URI where
                    // two break a constraint return 3.
                    if (insertForBulk(db, pattern, val) != null) {
                        numInserted++;
                    }
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // listeners are notified even when the transaction failed part-way
            if (numInserted > 0) {
                onBulkInsertCompleted(numInserted, uri);
            }
        }

        return numInserted;
    }

    private boolean matchWithNewModels(Uri uri) {
        for (Uri newModelUri : NEW_MODELS_URI) {
            if (newModelUri.equals(uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uri.EMPTY only serves as a non-null success marker for bulkInsert; any exception from
     * insertOrThrow, such as a constraint violation, is logged and yields null.
     */
    public Uri insertForBulk(final SQLiteDatabase db, MatcherPattern matcherPattern, ContentValues values) {
        try {
            long rowId = db.insertOrThrow(matcherPattern.getTableInfo().getName(), null, values);
            if (rowId >= 0) {
                return Uri.EMPTY;
            }
        } catch (Exception e) {
            Log.LOG.toLog(e);
        }
        return null;
    }

    @Override
    public Uri onInsert(DbHelper helper, SQLiteDatabase db, MatcherPattern matcherPattern,
            OperationParameters.InsertParameters parameters) {
        long rowId = db.insertWithOnConflict(
                matcherPattern.getTableInfo().getName(),
                null,
                parameters.getValues(),
                SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into : " + parameters.getUri().toString());
        }
        // For example, row id 42 gives the pattern's content URI with /42 appended.
        return ContentUris.withAppendedId(matcherPattern.getContentUriPattern(), rowId);
    }


    private void addAllModelClasses() {
        final MatcherController matcher = new MatcherController();

        int code = 0;
        for (Class<?> clazz : AllaniaMetaData.CLASSES) {
            code = addToMatcher(matcher, clazz, code);
        }

        this.mMatcher = matcher;
    }

    /**
     * Returns the last code used, so the next class continues from it: Blocking, first in CLASSES,
     * gets 1 for its table path ("") and 2 for its numeric-id path ("#"), and ErrorHandler gets 3
     * and 4.
     */
    private int addToMatcher(MatcherController matcher, Class<?> clazz, int code) {
        int ret = code;
        matcher.add(clazz, MimeTypeVnd.SubType.DIRECTORY, "", ++ret);
        matcher.add(clazz, MimeTypeVnd.SubType.ITEM, "#", ++ret);
        return ret;
    }

}
