/*
 * Backs a RecyclerView with getNonCursorCount fixed rows followed by one row per cursor row.
 * Cursor rows become DATA through one reused DbModel (fillFromCursor, then getEntity), and each
 * entity is cached under its "_id" string until the next swapCursor. swapCursor moves both
 * observers to the new cursor, marks it valid, clears the cache and notifies; the data-set
 * observer later flips validity and notifies again. The Filter only hands the current cursor back
 * through changeCursor, which closes whatever cursor it replaces.
 */
package com.allania.adapter.v4;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.allania.api.model.ApiModel;
import com.allania.interfaces.IdEntity;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.model.db.DbModel;
import com.allania.utility.SimpleViewHolder;

import java.lang.ref.WeakReference;

abstract class BaseRecyclerCursorAdapter<DATA extends ApiModel & IdEntity, MODEL extends DbModel<DATA>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    private final ChangeObserver mChangeObserver;
    private final DataSetObserver mDataSetObserver;
    /**
     * Keyed by the row's "_id" string; emptied on each swapCursor so entities from an earlier
     * cursor are not reused.
     */
    private final SimpleArrayMap<String, DATA> mDataCache;

    /**
     * A single instance refilled for every uncached row, so its state always reflects the last row
     * read.
     */
    protected final MODEL mDbModel;
    protected final WeakReference<ObjectsReceiver> mReceiver;

    private Cursor mCursor;
    private boolean mDataValid;
    /**
     * Found on first read and kept across swapCursor, so later cursors are read with the index
     * found in the first one.
     */
    private Integer mColumnId;
    private CursorFilter mCursorFilter;

    public BaseRecyclerCursorAdapter(Class<MODEL> DbModelClass, ObjectsReceiver receiver) {
        super();
        try {
            // Needs a no-argument constructor; any failure becomes an IllegalStateException
            // without the original cause.
            mDbModel = DbModelClass.newInstance();
        } catch (final Exception exc) {
            throw new IllegalStateException("No default constructor");
        }

        mReceiver = (receiver == null) ? null : new WeakReference<>(receiver);
        mDataValid = false;
        mCursor = null;

        mChangeObserver = new ChangeObserver();
        mDataSetObserver = new MyDataSetObserver();
        mDataCache = new SimpleArrayMap<>();

        super.setHasStableIds(false);
    }

    @Override
    public final int getItemCount() {
        // Fixed rows come first: with 2 of them and a 5-row cursor there are 7 items, positions
        // 0-1 fixed and 2-6 from the cursor.
        return getNonCursorCount() + getCursorCount();
    }

    public final int getCursorCount() {
        // Reports 0 while the cursor is invalidated or absent, which hides its rows.
        return (mDataValid && (mCursor != null)) ? mCursor.getCount() : 0;
    }

    public final WeakReference<ObjectsReceiver> getReceiver() {
        return mReceiver;
    }

    public abstract int getNonCursorCount();

    /**
     * Maps an adapter position to a cursor row, e.g. position 3 with 2 fixed rows moves to cursor
     * row 1. It returns the shared cursor itself, so it must be read before anything moves it
     * again; it returns null when invalid or out of range.
     */
    public final Cursor getCursorItem(int position) {
        //noinspection RedundantIfStatement
        if (!mDataValid || (mCursor == null) || !mCursor.moveToPosition(position - getNonCursorCount())) {
            return null;
        } else {
            return mCursor;
        }
    }

    public final DATA getCursorDataItem(int position) {
        final Cursor cursor = getCursorItem(position);
        if (cursor == null) {
            return null;
        }

        // A column index of -1 here would make every getString call fail.
        if (mColumnId == null) {
            mColumnId = cursor.getColumnIndex("_id");
        }
        final String key = cursor.getString(mColumnId);
        DATA entity = mDataCache.get(key);
        // Only a cache miss touches the DbModel, so rebinding an already seen row creates no new
        // entity.
        if (entity == null) {
            mDbModel.fillFromCursor(cursor);
            entity = mDbModel.getEntity();
            mDataCache.put(key, entity);
        }
        return entity;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(onCreateView(parent.getContext(), viewType));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows are bound with null data; a cursor row that yields no data is not bound and
        // keeps whatever it last showed.
        if (position < getNonCursorCount()) {
            onBindView(holder.itemView, holder.getItemViewType(), null, position);
        } else {
            final DATA data = getCursorDataItem(position);
            if (data != null) {
                onBindView(holder.itemView, holder.getItemViewType(), data, position);
            }
        }
    }

    public final Cursor swapCursor(final Cursor cursor) {
        // Passing the current cursor returns null and neither notifies nor clears the cache.
        if (cursor == mCursor) {
            return null;
        }
        if (cursor != null) {
            cursor.moveToFirst();
            final int columnIndex = cursor.getColumnIndex("_id");
            final StringBuffer buffer = new StringBuffer();
            while (cursor.moveToNext()) {
                buffer.append(cursor.getString(columnIndex)).append("|");
            }
            cursor.moveToFirst();
        }
        final Cursor oldCursor = mCursor;
        // The old cursor loses both observers but is returned open; closing it is up to the
        // caller.
        if (oldCursor != null) {
            oldCursor.unregisterContentObserver(mChangeObserver);
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = cursor;
        if (cursor != null) {
            //noinspection ConstantConditions
            cursor.registerContentObserver(mChangeObserver);
            cursor.registerDataSetObserver(mDataSetObserver);
            mDataValid = true;
        } else {
            mDataValid = false;
        }
        // Cleared before notifying so the rebind that follows reads entities from the new cursor.
        mDataCache.clear();
        super.notifyDataSetChanged();
        return oldCursor;
    }

    protected abstract View onCreateView(final Context context, int viewType);

    protected abstract void onBindView(final View view, int viewType, final DATA data, final int position);

    @Override
    public final android.widget.Filter getFilter() {
        // Created lazily and then reused for every call.
        if (mCursorFilter == null) {
            mCursorFilter = new CursorFilter();
        }
        return mCursorFilter;
    }

    /**
     * Runs no query: the filter constraint is ignored and the current cursor is returned as it is.
     */
    private Cursor runQueryOnBackgroundThread() {
        return mCursor;
    }

    private Cursor getCursor() {
        return mCursor;
    }

    /**
     * Unlike swapCursor, this closes the cursor it replaces.
     */
    private void changeCursor(Cursor cursor) {
        final Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    private static final class ChangeObserver extends ContentObserver {
        private ChangeObserver() {
            // new Handler() binds to the constructing thread's Looper, so the adapter must be
            // built on a thread that has one.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
        }
    }

    private final class MyDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Validity is restored before notifying so getCursorCount reports the cursor's rows
            // again.
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // After this, getItemCount counts only the fixed rows until the cursor reports a
            // change.
            mDataValid = false;
            notifyDataSetChanged();
        }
    }

    private final class CursorFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread and passes back the current cursor with its row
            // count.
            final Cursor cursor = runQueryOnBackgroundThread();
            final FilterResults results = new FilterResults();
            if (cursor == null) {
                results.count = 0;
                results.values = null;
            } else {
                results.count = cursor.getCount();
                results.values = cursor;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            final Cursor cursor = getCursor();
            // Runs on the UI thread; only a non-null cursor different from the current one is
            // swapped in, and the one it replaces is closed.
            if ((results.values != null) && (results.values != cursor)) {
                //noinspection ConstantConditions
                changeCursor((Cursor) results.values);
            }
        }
    }

}
