/*
 * Feeds a user-invite list in two modes chosen by the last search string. With no search it shows
 * users pinned from earlier searches first, then the initial users; with a search it shows only
 * the results. mMapChecked, keyed by user id, holds every checked user: getView reads it to mark
 * rows and getCheckedUserIds returns its keys.
 */
package com.allania.ui.emergency.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.SimpleArrayMap;

import com.allania.db.entities.user.User;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.view.v4.item.UserItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteAdapter extends BaseAdapter {

    private final List<User> mSearchUsers, mInitialUsers;
    /**
     * Users checked during a search who are not in the initial list; kept sorted and shown before
     * the initial users.
     */
    private final List<User> mListChecked;
    private final SimpleArrayMap<String, User> mMapChecked;

    private String mSearch;

    private final WeakReference<ObjectsReceiver> mReceiver;

    public InviteAdapter(ObjectsReceiver receiver) {
        mReceiver = new WeakReference<>(receiver);
        mInitialUsers = new ArrayList<>();
        mSearchUsers = new ArrayList<>();

        mListChecked = new ArrayList<>();
        mMapChecked = new SimpleArrayMap<>();
    }

    /**
     * A null search replaces the initial list and any other search replaces the results, leaving
     * the other list untouched; null data only clears the chosen list.
     */
    public void setDataAndNotify(String search, User... data) {
        mSearch = search;

        if (search == null) {
            mInitialUsers.clear();
            if (data != null) {
                Collections.addAll(mInitialUsers, data);
            }
        }else {
            mSearchUsers.clear();
            if (data != null) {
                Collections.addAll(mSearchUsers, data);
            }
        }

        super.notifyDataSetChanged();
    }

    /**
     * Ids come in the map's own order, not the order in which users were checked.
     */
    public String[] getCheckedUserIds() {
        String[] ids = new String[mMapChecked.size()];

        for (int i = 0; i < mMapChecked.size(); ++i) {
            ids[i] = mMapChecked.keyAt(i);
        }

        return ids;
    }

    @Override
    public int getCount() {
        if (mSearch == null) {
            return mInitialUsers.size() + mListChecked.size();
        }else {
            return mSearchUsers.size();
        }
    }

    @Override
    public User getItem(int position) {
        // Example with no search, 2 pinned and 3 initial users: positions 0-1 are the pinned users
        // and positions 2-4 are initial users 0-2.
        if (mSearch == null) {
            int i = mListChecked.size();

            return position < i
                    ? mListChecked.get(position)
                    : mInitialUsers.get(position - i);
        }else {
            return mSearchUsers.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserItemView userItemView;
        if (convertView != null) {
            userItemView = (UserItemView) convertView;
        }else {
            userItemView = new UserItemView(parent.getContext(), mReceiver);
        }

        User user = getItem(position);
        userItemView.setData(user, mMapChecked.get(user.getId()) != null);

        return userItemView;
    }

    /**
     * checked false stores the user and true removes it; the earlier entry that put or remove
     * returns shows whether the map really changed.
     */
    public void setChecked(User user, boolean checked) {
        boolean isForAdd = !checked;
        String id = user.getId();

        User existentUser;

        if (isForAdd) {
            existentUser = mMapChecked.put(id, user);
        }else {
            existentUser = mMapChecked.remove(id);
        }

        // Only a new check made during a search pins the user, and only if the initial list lacks
        // that id.
        if (isForAdd && existentUser == null && mSearch != null) {
            boolean add = true;

            for (User initialUser : mInitialUsers) {
                if (id.equals(initialUser.getId())) {
                    add = false;
                    break;
                }
            }

            if (add) {
                mListChecked.add(user);

                Collections.sort(mListChecked);
            }
        }

        // index rises before each test, so at break it is the match position: for ids a, b, c,
        // removing b gives 1.
        if (!isForAdd && existentUser != null) {
            int index = -1;

            boolean delete = false;

            for (User checkedUser : mListChecked) {
                ++index;

                if (id.equals(checkedUser.getId())) {
                    delete = true;
                    break;
                }
            }

            if (delete) {
                mListChecked.remove(index);
            }
        }

        super.notifyDataSetChanged();
    }

}
