/*
 * Backs a list of contacts or users with a name filter and a selection capped at five entries.
 * setData fills the full list and re-applies the last query. setQuery rebuilds the visible list
 * from the full one, and getCount, getItem and getView read only that visible list. Selected items
 * sit in a map keyed by getKey, so they stay selected through filtering and new data until
 * setChecked replaces them. Tapping a row toggles its selection and reports the change through
 * onChecked, which subclasses implement.
 */
package com.allania.ui.trust_circle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.SimpleArrayMap;

import com.allania.db.entities.user.User;
import com.allania.domain.user.Contact;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.interfaces.UserInterface;
import com.allania.view.v4.item.UserItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MyContactsAdapter<DATA extends UserInterface> extends BaseAdapter implements View.OnClickListener {

    /**
     * Limit applied only in onClick; deselecting still works when it is reached.
     */
    private static final int MAX_CHECKED = 5;

    /**
     * Weak so the adapter does not keep the receiver alive; null when the constructor got null.
     */
    private final WeakReference<ObjectsReceiver> mReceiver;

    /**
     * Selected items by key; a second item with the same key replaces the first.
     */
    private final SimpleArrayMap<String, DATA> mChecked;

    /**
     * Full data from setData; mQuery below is the filtered subset the list actually shows.
     */
    private final List<DATA> mOriginal;
    private final List<DATA> mQuery;

    /**
     * Remembered so setData can re-filter new data with the current query.
     */
    private String mLastQuery;

    /**
     * Protected constructor.
     *
     * @param receiver - receiver passed to the item views
     */
    protected MyContactsAdapter(ObjectsReceiver receiver) {
        mReceiver = receiver == null ? null : new WeakReference<>(receiver);
        mChecked = new SimpleArrayMap<>();
        mOriginal = new ArrayList<>();
        mQuery = new ArrayList<>();
    }

    /**
     * Method to prepare users.
     *
     * @param users - users
     */
    public final void setData(DATA[] users) {
        mOriginal.clear();
        if (users != null && users.length > 0) {
            Collections.addAll(mOriginal, users);
        }
        // Without this, the visible list would still hold items from the previous data.
        setQuery(mLastQuery);
    }

    /**
     * Method to set last query.
     *
     * @param query - query
     */
    public final void setQuery(String query) {
        mQuery.clear();
        mLastQuery = query;
        // A null or empty query shows every item.
        if (TextUtils.isEmpty(query)) {
            mQuery.addAll(mOriginal);
        } else {
            // findInName receives the query lowercased with the default locale.
            query = query.toLowerCase();
            for (DATA user : mOriginal) {
                if (user.findInName(query)) {
                    mQuery.add(user);
                }
            }
        }
    }

    /**
     * Method to retrieve checked or unchecked.
     *
     * @param checked - kind
     * @return collection
     */
    public final List<DATA> getChecked(boolean checked) {
        // With true, returns the selected items in map order. With false, walks the full list, not
        // the filtered one, and keeps items whose key is not selected.
        int size = mChecked.size();
        List<DATA> users = new ArrayList<>(size);
        if (checked) {
            for (int i = 0; i < size; i++) {
                users.add(mChecked.valueAt(i));
            }
        } else {
            for (DATA user : mOriginal) {
                if (mChecked.get(user.getKey()) == null) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * Method to set checked.
     *
     * @param users - users
     */
    public final void setChecked(DATA[] users) {
        // Clears and refills the selection without calling notifyDataSetChanged.
        mChecked.clear();
        if (users != null && users.length > 0) {
            for (DATA user : users) {
                mChecked.put(user.getKey(), user);
            }
        }
    }

    @Override
    public final int getCount() {
        return mQuery.size();
    }

    @Override
    public final DATA getItem(int i) {
        return mQuery.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position is the id, so ids shift whenever the filter changes.
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        UserItemView itemView;
        // A new row gets this adapter as its click listener once, and recycled rows keep it.
        if (view == null) { // create view
            itemView = new UserItemView(parent.getContext(), mReceiver);
            itemView.setOnClickListener(this);
        } else {
            itemView = (UserItemView) view;
        }
        DATA user = getItem(position);
        boolean checked = mChecked.get(user.getKey()) != null;
        // Only Contact and User items can be shown; any other UserInterface type throws.
        if (user instanceof Contact) {
            itemView.setData((Contact)user, checked);
        } else if (user instanceof User) {
            itemView.setData((User)user, checked);
        } else {
            throw new IllegalStateException();
        }
        return itemView;
    }

    @Override
    public final void onClick(View view) {
        // The row's tag must hold its item for this cast; nothing in this adapter sets it.
        DATA tag = (DATA) view.getTag();
        String key = tag.getKey();
        if (mChecked.get(key) == null) {
            // Example: with five items selected, tapping an unselected row returns here with no
            // callback or redraw.
            if (mChecked.size() == MAX_CHECKED) {
                return;
            }
            mChecked.put(key, tag);
        } else {
            mChecked.remove(key);
        }
        // hasChecked is false only after removing the last selected item.
        onChecked(tag, mChecked.size() > 0);
        // Redraws the rows so each checkbox matches the map.
        super.notifyDataSetChanged();
    }

    protected abstract void onChecked(DATA user, boolean hasChecked);
}
