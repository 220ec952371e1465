/*
 * Contract for objects that load themselves from a database Cursor and export their values as
 * ContentValues.
 */
package com.allania.interfaces;

import android.content.ContentValues;
import android.database.Cursor;

public interface CursorFiller {

    void fillFromCursor(Cursor cursor);

    ContentValues getContentValues();
}
