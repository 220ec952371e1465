/*
 * Persists one on/off blocking flag as the single row of the blocking table, mapped for ORMLite
 * and reached through a content URI. Instances come from a small synchronized pool through obtain
 * and go back with recycle; the static helpers recycle in a finally block. setBlocking(Context,
 * boolean) first tries to update the existing row and inserts one only when the update reports
 * false. createBlocking inserts a row with blocking off.
 */
package com.allania.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.core.util.Pools;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.db_old.AllaniaMetaData;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "blocking")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania",
        path = "blocking")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider",
        type = "blocking")
public class Blocking extends BaseSingletonDomain {
    /**
     * Keeps up to 8 released instances, and obtain creates a new one when the pool is empty. A
     * reused instance keeps its previous flag, so callers set it after obtain.
     */
    private static final Pools.SynchronizedPool<Blocking> POOL = new Pools.SynchronizedPool<>(8);
    /**
     * The column index is looked up once and then reused for every later cursor, so all cursors
     * must place isEnabled at the same index.
     */
    private static Integer sColumnBlocking;

    @DatabaseField(columnName = "_id", id = true, dataType = DataType.INTEGER)
    private final int mId = DEFAULT_ID;
    @DatabaseField(columnName = "isEnabled", dataType = DataType.BOOLEAN)
    private boolean mBlocking;

    public static Blocking obtain() {
        Blocking result = POOL.acquire();
        return (result != null) ? result : new Blocking();
    }

    @Override
    public void fillFromCursor(Cursor cr) {
        if (sColumnBlocking == null) {
            sColumnBlocking =  cr.getColumnIndex("isEnabled");
        }
        // Any nonzero integer reads as true.
        setBlocking(cr.getInt(sColumnBlocking) != 0);
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues(2);
        // The id is always DEFAULT_ID, so every insert targets the one singleton row.
        values.put("_id", DEFAULT_ID);
        values.put("isEnabled", isBlocking());
        return values;
    }

    public boolean isBlocking() {
        return mBlocking;
    }

    public void setBlocking(boolean blocking) {
        mBlocking = blocking;
    }

    public void recycle() {
        POOL.release(this);
    }

    public static void setBlocking(Context context, boolean blocking) {
        // A false result covers both a missing row and a logged exception, and an insert is tried
        // in either case.
        if (!setSingletonDomainValue(context, AllaniaMetaData.BlockingContract.CONTENT_URI, "isEnabled", blocking)) {
            Blocking domain = Blocking.obtain();
            domain.setBlocking(blocking);
            try {
                createSingletonDomain(context, AllaniaMetaData.BlockingContract.CONTENT_URI, domain);
            } finally {
                domain.recycle();
            }
        }
    }

    public static boolean createBlocking(Context context) {
        Blocking domain = Blocking.obtain();
        domain.setBlocking(false);
        try {
            // finally runs after the result is computed, so the instance goes back to the pool and
            // the insert result is still returned.
            return createSingletonDomain(context, AllaniaMetaData.BlockingContract.CONTENT_URI, domain);
        } finally {
            domain.recycle();
        }
    }
}
