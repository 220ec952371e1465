/*
 * Backs a list of FeedbackItemView rows with a cursor that starts out null, so the list stays
 * empty until a cursor is supplied. Each bound row reads the cursor's current record into a
 * DbFeedBack and shows its entity.
 */
package com.allania.ui.main.profile.old.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.collection.SparseArrayCompat;

import com.allania.model.db.DbFeedBack;
import com.allania.view.v4.item.FeedbackItemView;

public class ProfileFeedbackAdapter extends CursorAdapter {

    private final SparseArrayCompat<DbFeedBack> mDbFeedBacks = new SparseArrayCompat<>();

    public ProfileFeedbackAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new FeedbackItemView(parent.getContext());
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // One DbFeedBack is kept per view, keyed by the view's hash code, so a recycled view
        // reuses its holder and only refills it from the new cursor row.
        int hash = view.hashCode();
        DbFeedBack dbFeedBack = mDbFeedBacks.get(hash);
        if (dbFeedBack == null) {
            dbFeedBack = new DbFeedBack();
            mDbFeedBacks.put(hash, dbFeedBack);
        }
        dbFeedBack.fillFromCursor(cursor);

        FeedbackItemView item = (FeedbackItemView) view;
        item.setData(dbFeedBack.getEntity());
    }
}
