/*
 * Maps the relationUserEvents join table, where each row links one user id to one event id, and
 * reports its contract URI from AllaniaMetaData.
 */
package com.allania.model.relation;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.db_old.AllaniaMetaData;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "relationUserEvents")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "relationUserEvents")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "relationUserEvents")
public class RelUserEvents implements DbRelationModel {

    /**
     * The database assigns this key on insert.
     */
    @DatabaseField(generatedId=true, dataType = DataType.LONG, columnName = "_id")
    private long mId;

    /**
     * The event id sits in the _manyKey column and the user id in _oneKey, so one user can appear
     * in many rows, one per event.
     */
    @DatabaseField(dataType = DataType.STRING, columnName = "_manyKey")
    private String mEventId;

    @DatabaseField(dataType = DataType.STRING, columnName = "_oneKey")
    private String mUserId;

    @Override
    public Uri getContractUri(){
        return AllaniaMetaData.RelUserEventsContract.URI;
    }

    @Override
    public void fillFromCursor(Cursor cursor) {

    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }
}
