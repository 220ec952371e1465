// Stand-in for com.tojc.ormlite.android:ormlite-content-provider-library (not served here): OrmLiteSimpleContentProvider.
package com.tojc.ormlite.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.tojc.ormlite.android.framework.MatcherController;
import com.tojc.ormlite.android.framework.MatcherPattern;
import com.tojc.ormlite.android.framework.MimeTypeVnd;
import com.tojc.ormlite.android.framework.OperationParameters;

/**
 * A ContentProvider over the tables of ORMLite entities. Each URI is matched to an entity by the
 * {@link MatcherController}: a directory URI works on the whole table, an item URI
 * (directory/id) on the row with that id. Queries watch the URI they were made with; inserts,
 * updates and deletes notify it.
 */
public abstract class OrmLiteSimpleContentProvider<T extends OrmLiteSqliteOpenHelper> extends ContentProvider {

    private MatcherController controller;
    private volatile T helper;

    /** The open helper class, looked up with OpenHelperManager on first use. */
    protected abstract Class<T> getHelperClass();

    public T getHelper() {
        if (helper == null) {
            synchronized (this) {
                if (helper == null) {
                    helper = OpenHelperManager.getHelper(getContext(), getHelperClass());
                }
            }
        }
        return helper;
    }

    /** Initializes the controller and makes it answer this provider's URIs. */
    protected void setMatcherController(MatcherController controller) {
        controller.initialize();
        this.controller = controller;
    }

    public MatcherController getMatcherController() {
        return controller;
    }

    @Override
    public String getType(Uri uri) {
        return findPattern(uri).getMimeTypeVnd().getMimeTypeString();
    }

    /**
     * Query, update and delete run their SQL inline here; the library instead hands them to
     * onQuery, onUpdate and onDelete hooks that a subclass can override, which this stub does not
     * offer.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatcherPattern pattern = findPattern(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(pattern.getTableInfo().getName());
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = pattern.getTableInfo().getDefaultSortOrderString();
        }
        Cursor cursor = builder.query(getHelper().getReadableDatabase(), projection,
                where(pattern, uri, selection), whereArgs(pattern, uri, selectionArgs),
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        MatcherPattern pattern = findPattern(uri);
        OperationParameters.InsertParameters parameters = new OperationParameters.InsertParameters(uri, values);
        SQLiteDatabase db = getHelper().getWritableDatabase();
        Uri result;
        db.beginTransaction();
        try {
            result = onInsert(getHelper(), db, pattern, parameters);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        onInsertCompleted(result, uri, pattern, parameters);
        return result;
    }

    /** Inserts one row; returns its item URI. */
    public Uri onInsert(T helper, SQLiteDatabase db, MatcherPattern matcherPattern,
            OperationParameters.InsertParameters parameters) {
        long rowId = db.insert(matcherPattern.getTableInfo().getName(), null, parameters.getValues());
        return ContentUris.withAppendedId(matcherPattern.getContentUriPattern(), rowId);
    }

    protected void onInsertCompleted(Uri result, Uri uri, MatcherPattern matcherPattern,
            OperationParameters.InsertParameters parameters) {
        getContext().getContentResolver().notifyChange(result, null);
    }

    /** Inserts all rows in one transaction, counting those stored. */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        MatcherPattern pattern = findPattern(uri);
        SQLiteDatabase db = getHelper().getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (onInsert(getHelper(), db, pattern,
                        new OperationParameters.InsertParameters(uri, value)) != null) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        onBulkInsertCompleted(count, uri);
        return count;
    }

    protected void onBulkInsertCompleted(int result, Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        MatcherPattern pattern = findPattern(uri);
        int count = getHelper().getWritableDatabase().update(pattern.getTableInfo().getName(), values,
                where(pattern, uri, selection), whereArgs(pattern, uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        MatcherPattern pattern = findPattern(uri);
        int count = getHelper().getWritableDatabase().delete(pattern.getTableInfo().getName(),
                where(pattern, uri, selection), whereArgs(pattern, uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    private MatcherPattern findPattern(Uri uri) {
        if (controller == null || !controller.hasPreinitialized()) {
            throw new IllegalStateException("Controller has not been initialized.");
        }
        MatcherPattern pattern = controller.findMatcherPattern(controller.getUriMatcher().match(uri));
        if (pattern == null) {
            throw new IllegalArgumentException("unknown uri : " + uri);
        }
        return pattern;
    }

    /** For an item URI, the selection limited to the row whose id is the URI's last segment. */
    private static String where(MatcherPattern pattern, Uri uri, String selection) {
        if (pattern.getMimeTypeVnd().getSubType() != MimeTypeVnd.SubType.ITEM) {
            return selection;
        }
        String idWhere = pattern.getTableInfo().getIdColumnName() + "=?";
        return TextUtils.isEmpty(selection) ? idWhere : idWhere + " AND (" + selection + ")";
    }

    private static String[] whereArgs(MatcherPattern pattern, Uri uri, String[] selectionArgs) {
        if (pattern.getMimeTypeVnd().getSubType() != MimeTypeVnd.SubType.ITEM) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = uri.getLastPathSegment();
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }
}
