/*
 * Static helpers over the app-wide ContentResolver for the older storage layer. To write, they
 * create a DbModel subclass by reflection, load an ApiModel into it, and insert its ContentValues
 * at the model's contract URI. To read, they fill a fresh model from the first row of a query. The
 * class also holds a null-or-deleted check for users and builds a selection string for event
 * participation.
 */
package com.allania.db_old;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.allania.R;
import com.allania.api.model.ApiModel;
import com.allania.application.MContext;
import com.allania.db.entities.user.User;
import com.allania.model.db.DbModel;
import com.allania.model.db.DbNotification;
import com.allania.utility.Utils;

public final class ContentHelper {

    /**
     * The table alias used inside the subquery built by inEventParticipation.
     */
    private static final String PRE1 = "one";

    public static <API_MODEL extends ApiModel, DB_MODEL extends DbModel<API_MODEL>>
    boolean insert(Class<DB_MODEL> modelClass, API_MODEL[] apiModels)
            throws IllegalAccessException, InstantiationException {
        // A null or empty array returns false without touching the resolver.
        if (apiModels == null || apiModels.length == 0) {
            return false;
        }
        ContentValues[] contentValues = new ContentValues[apiModels.length];
        // A single DbModel instance is reused for every element. Its ContentValues are read right
        // after each setEntity call, before the next element loads into it.
        DbModel dbModel = modelClass.newInstance();
        int i = 0;
        for (API_MODEL apiModel : apiModels) {
            dbModel.setEntity(apiModel, i);
            contentValues[i++] = dbModel.getContentValues();
        }
        // Reports success only when bulkInsert says it wrote at least one row.
        return MContext.getContentResolver().bulkInsert(dbModel.getContractUri(), contentValues) > 0;
    }

    public static <API_MODEL extends ApiModel, DB_MODEL extends DbModel<API_MODEL>>
    void insert(Class<DB_MODEL> modelClass, API_MODEL apiModel)
            throws IllegalAccessException, InstantiationException {
        if (apiModel == null) {
            return;
        }
        DbModel dbModel = modelClass.newInstance();
        dbModel.setEntity(apiModel);
        ContentResolver resolver = MContext.getContentResolver();
        resolver.insert(dbModel.getContractUri(), dbModel.getContentValues());
    }

    public static void insert(String key, String value) {
        DbNotification dbNotification = new DbNotification();
        dbNotification.set(key, value);
        ContentResolver resolver = MContext.getContentResolver();
        resolver.insert(AllaniaMetaData.NotificationContract.URI, dbNotification.getContentValues());
    }

    public static <API_MODEL extends ApiModel, DB_MODEL extends DbModel<API_MODEL>>
    API_MODEL query(Class<DB_MODEL> modelClass, Uri uri, String selection) throws
            IllegalAccessException, InstantiationException {
        return queryDb(modelClass, uri, selection).getEntity();
    }

    public static <API_MODEL extends ApiModel, DB_MODEL extends DbModel<API_MODEL>>
    DB_MODEL queryDb(Class<DB_MODEL> modelClass, Uri uri, String selection) throws
            IllegalAccessException, InstantiationException {
        DB_MODEL dbModel;
        Cursor cursor = null;
        try {
            // A null projection requests all columns, with no selection arguments and no sort
            // order.
            cursor = MContext.getContentResolver().query(uri, null, selection, null, null);
            // The model is created even when the cursor is null or empty, so an empty result gives
            // a blank model rather than null. query() then calls getEntity on that blank model.
            dbModel = modelClass.newInstance();
            if (cursor != null && cursor.moveToFirst()) {
                dbModel.fillFromCursor(cursor);
            }
        } finally {
            // Runs even if query or newInstance throws, so an opened cursor is always closed.
            Utils.closeSilently(cursor);
        }
        return dbModel;
    }

    public static boolean allowOperationWithProfile(View view, User user) {
        // A null or deleted user shows the snackbar and returns false; otherwise it returns true
        // without showing anything.
        if (user == null || user.isDeleted()) {
            Utils.showSnackBar(view, MContext.getString(R.string.user_left_community));
            return false;
        }
        return true;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static String inEventParticipation(long id) {
        // For id 42 this builds "(_id IN (SELECT one.eventId FROM eventParticipation one WHERE
        // one.userId=42))". The id is a long, so it needs no quotes.
        return "(_id IN (" +
                "SELECT " + PRE1 + ".eventId" +
                " FROM eventParticipation" +
                ' ' + PRE1 + " WHERE " + PRE1 + ".userId" +
                '=' + id + "))";
    }
}
