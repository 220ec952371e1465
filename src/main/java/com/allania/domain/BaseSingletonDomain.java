/*
 * Base for records stored as a single row with _id 1 behind a content provider.
 * setSingletonDomainValue updates one boolean column of that row and reports whether any row
 * changed. createSingletonDomain inserts a domain's content values. Both catch and log every
 * exception and then return false, so callers learn of failure only from the return value.
 */
package com.allania.domain;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.allania.db_old.ContentSelector;
import com.allania.interfaces.CursorFiller;
import com.allania.utility.Utils;

public abstract class BaseSingletonDomain implements CursorFiller {
    public static final int DEFAULT_ID = 1;
    /**
     * Selection string matching only the row whose _id equals DEFAULT_ID.
     */
    public static final String DEFAULT_SELECTION = ContentSelector.equals(BaseColumns._ID, DEFAULT_ID);

    protected static boolean setSingletonDomainValue(Context context, Uri contentUri, String contentSelection
            , boolean contentValue) {
        boolean ms = false;
        try {
            ContentValues values = new ContentValues(1);
            values.put(contentSelection, contentValue);
            // True only when at least one row was updated, so a missing row gives false and a
            // caller can fall back to an insert.
            ms = (context.getContentResolver().update(contentUri, values, DEFAULT_SELECTION, null) > 0);
        } catch (Exception e) {
            Utils.toLog(e);
        }
        return ms;
    }

    protected static boolean createSingletonDomain(Context context, Uri contentUri, BaseSingletonDomain domain) {
        boolean ms = false;
        try {
            // Counts as success whenever insert returns without throwing; the returned URI is not
            // checked.
            context.getContentResolver().insert(contentUri, domain.getContentValues());
            ms = true;
        } catch (Exception e) {
            Utils.toLog(e);
        }
        return ms;
    }
}
