/*
 * Holds the full list of skill or condition states together with a parallel array of checked
 * flags, one per position. setData marks the chosen states, the rows' listener toggles or replaces
 * entries through onToggleChecked and updateUserState, and getCheckedData returns the checked
 * entries in list order. setData must run before any other call, since mData and mChecked start
 * out null.
 */
package com.allania.ui.main.profile.old.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allania.domain.user.UserState;
import com.allania.view.list_item.SkillsConditionsItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SkillsConditionsAdapter extends BaseAdapter {

    private final SkillsConditionsItemView.OnSkillsConditionsItemListener mListener;

    private List<UserState> mData;

    /**
     * Same length as mData; mChecked[i] tells whether mData entry i is selected.
     */
    private boolean[] mChecked;

    public SkillsConditionsAdapter(SkillsConditionsItemView.OnSkillsConditionsItemListener listener) {
        mListener = listener;
    }

    /**
     *
     * @param data - all available skills or conditions.
     * @param selected - states that should be marked selected.
     */
    public void setData(List<UserState> data, UserState[] selected) {
        // The passed list is stored and modified in place, and every flag starts false, so a null
        // or empty selection leaves everything unchecked.
        mData = data;
        mChecked = new boolean[mData.size()];

        if (selected != null && selected.length != 0) {
            // replace matching items with the selected instances and mark them checked
            List<UserState> smallerRange = new ArrayList<>(Arrays.asList(selected));

            boolean continueAdd;
            int index = 0;
            for (UserState state : mData) {
                // Once every selected state has been matched, the rest stay unchecked; e.g. five
                // items with a single selection matching index 1 return at index 2.
                if (smallerRange.size() == 0) {
                    return;
                }

                continueAdd = false;
                Iterator<UserState> iterator = smallerRange.iterator();
                while (iterator.hasNext()) {
                    UserState userState = iterator.next();
                    // On a match, the selected instance replaces the list entry so it keeps its
                    // own value, and it is removed so it cannot match again; selected states with
                    // no equal entry are ignored.
                    if (state.equals(userState)) {
                        mData.set(index, userState);
                        iterator.remove();

                        continueAdd = true;
                        break;
                    }
                }
                mChecked[index] = continueAdd;
                index++;
            }
        }
    }

    /**
     * Gathers entries whose flag is set, in position order; with nothing checked it returns an
     * empty array, never null.
     */
    public UserState[] getCheckedData() {
        List<UserState> data = new ArrayList<>();

        int index = 0;
        for (boolean isChecked : mChecked) {
            if (isChecked) {
                data.add(mData.get(index));
            }
            index++;
        }

        if (data.size() > 0) {
            UserState[] states = new UserState[data.size()];

            index = 0;
            for (UserState state : data) {
                states[index] = state;
                index++;
            }
            return states;
        } else {
            return new UserState[0];
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public UserState getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkillsConditionsItemView view;

        if (convertView != null) {
            view =  (SkillsConditionsItemView) convertView;

        } else {
            view = new SkillsConditionsItemView(parent.getContext(), mListener);
        }
        // Recycled row views are reused and refilled with this position's state and flag.
        view.setData(getItem(position), position, mChecked[position]);
        return view;
    }

    /**
     * Replaces the first entry with the same skill type or condition type and checks it only if
     * the new value is non-empty; if nothing matches, or the state is neither type, only a redraw
     * happens.
     */
    public void updateUserState(UserState state) {
        int pos = 0;

        switch (state.getState()) {
            case SKILL:
                for (UserState item : mData) {
                    if (item.getSkillType() == state.getSkillType()) {
                        mData.set(pos, state);
                        mChecked[pos] = !TextUtils.isEmpty(state.getValue());
                        break;
                    }
                    pos++;
                }
                break;
            case CONDITION:
                for (UserState item : mData) {
                    if (item.getConditionType() == state.getConditionType()) {
                        mData.set(pos, state);
                        mChecked[pos] = !TextUtils.isEmpty(state.getValue());
                        break;
                    }
                    pos++;
                }
                break;
            default:
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the new flag after flipping it and redrawing the list.
     */
    public boolean onToggleChecked(int position) {
        mChecked[position] = !mChecked[position];
        notifyDataSetChanged();
        return mChecked[position];
    }

    public boolean isChecked(int position) {
        return mChecked[position];
    }
}
