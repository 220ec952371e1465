/*
 * Keeps the full list in mUsers and the shown rows in mSearch; every data change reruns the last
 * search, so the filter survives updates. getCount, getItem and getView read only mSearch.
 */
package com.allania.ui.trust_circle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allania.db.entities.user.User;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.view.v4.item.TrustUserItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Trusted users shown as TrustUserItemView rows, with a search filter. The title is the page title
 * in TrustUsersPagerAdapter.
 */
public class TrustUsersAdapter extends BaseAdapter {

    private final WeakReference<ObjectsReceiver> mReceiver;
    private final String mTitle;

    private final List<User> mUsers;
    private final List<User> mSearch;

    private String mLastSearch;

    @SuppressWarnings("unchecked")
    public TrustUsersAdapter(WeakReference<? extends ObjectsReceiver> receiver, String title) {
        mReceiver = (WeakReference<ObjectsReceiver>) receiver;
        mTitle = title;
        mUsers = new ArrayList<>();
        mSearch = new ArrayList<>();
    }

    /**
     * Replaces rather than appends: it clears mUsers, then adds the users and filters again
     * through addDataAndNotify.
     */
    public void setDataAndNotify(User... users) {
        mUsers.clear();
        addDataAndNotify(users);
    }

    public void addDataAndNotify(User... users) {
        // A null array adds nothing but still refilters and notifies.
        if (users != null) {
            Collections.addAll(mUsers, users);
        }
        filterWithSearch(mLastSearch);
    }

    /**
     * A null or empty query shows every user.
     */
    public void filterWithSearch(String search) {
        mLastSearch = search;
        mSearch.clear();
        if (TextUtils.isEmpty(search)) {
            mSearch.addAll(mUsers);
        } else {
            // Only the query is lowercased here; whether names then match regardless of case is up
            // to User.findInName.
            search = search.toLowerCase();
            for (User user : mUsers) {
                if (user.findInName(search)) {
                    mSearch.add(user);
                }
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSearch.size();
    }

    @Override
    public User getItem(int position) {
        return mSearch.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so the same user can get a different id after a
        // search.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A recycled row is reused by casting it; this adapter builds every row as a
        // TrustUserItemView, so the cast holds for views it created.
        TrustUserItemView view = v != null ? (TrustUserItemView) v
                : new TrustUserItemView(parent.getContext(), mReceiver);
        view.setData(getItem(position));
        return view;
    }

    @Override
    public String toString() {
        return mTitle;
    }
}
