/*
 * List adapter for picking users, with a text filter and a set of checked users. setDataAndNotify
 * loads the full list and puts a placeholder at index 0. filterWithSearch narrows the shown list.
 * getView draws each row, with the placeholder drawn as the virtual entry while no filter removes
 * anyone. setChecked updates the checked set and getCheckedUserIds exports its ids.
 */
package com.allania.ui.emergency.training;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.LongSparseArray;

import com.allania.db.entities.user.User;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.view.v4.item.UserItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainingAdapter extends BaseAdapter {

    /**
     * The full list, whose index 0 is always the placeholder after setDataAndNotify.
     */
    private final List<User> mUsers;
    /**
     * The rows actually shown; getCount, getItem and getView all index into this list.
     */
    private final List<User> mSearch;
    /**
     * Checked users keyed by getUserId(). An entry survives reloads and filtering because nothing
     * here clears it.
     */
    private final LongSparseArray<User> mChecked;

    /**
     * Held weakly and passed to every new UserItemView.
     */
    private final WeakReference<ObjectsReceiver> mReceiver;

    public TrainingAdapter(ObjectsReceiver receiver) {
        mReceiver = new WeakReference<>(receiver);
        mUsers = new ArrayList<>();
        mSearch = new ArrayList<>();
        mChecked = new LongSparseArray<>();
    }

    public void setDataAndNotify(User... users) {
        mUsers.clear();
        mSearch.clear();

        // A null array leaves only the placeholder, so getCount returns 1.
        if (users != null)
            Collections.addAll(mUsers, users);

        // Placeholder entry at the top, shown as the virtual allania
        mUsers.add(0, new User(""));
        // Resetting the shown list to the full list drops any active filter.
        mSearch.addAll(mUsers);

        super.notifyDataSetChanged();
    }

    public String[] getCheckedUserIds() {
        // The array is one slot longer than the checked count. For example, two checked users give
        // {idA, idB, null}.
        String[] handles = new String[mChecked.size() + 1];

        for (int i = 0; i < mChecked.size(); ++i)
            handles[i] = mChecked.valueAt(i).getId();
        handles[handles.length - 1] = null;

        return handles;
    }

    /**
     * Null or empty text shows every user. Otherwise the text is lowercased and each user,
     * placeholder included, is tested with findInName.
     */
    public void filterWithSearch(String search) {
        mSearch.clear();

        if (TextUtils.isEmpty(search)) {
            mSearch.addAll(mUsers);
        } else {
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
        // Ids are positions in the filtered list, so they shift whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final UserItemView view;

        // Reuses the recycled row when given one. This assumes every row view is a UserItemView.
        if (v != null) {
            view = (UserItemView) v;
        } else {
            view = new UserItemView(parent.getContext(), mReceiver);
        }

        // Index 0 is drawn as the virtual entry only when no filter removed anyone. With 5 users
        // and a filter keeping 3, index 0 is a normal row.
        if (position == 0 && mSearch.size() == mUsers.size()) {
            view.setVirtualAllania();
        } else {
            final User user = getItem(position);
            view.setData(user, mChecked.get(user.getUserId()) != null);
        }

        return view;
    }

    /**
     * Adds or removes the user in mChecked by id depending on isChecked, then redraws the list.
     */
    public void setChecked(User user, boolean isChecked) {
        final long id = user.getUserId();

        if (!isChecked) {
            mChecked.put(id, user);
        } else {
            mChecked.remove(id);
        }

        super.notifyDataSetChanged();
    }
}
