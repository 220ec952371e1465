/*
 * Backs a list adapter with an in-memory list of models, where each row is a View that also takes
 * its model through DataEntity.setData. The subclass builds a row in newInstance only when no
 * recycled view is offered, and every row, new or recycled, is then rebound through onViewSetData.
 * setData replaces the list and addData appends to it; neither notifies observers, so callers call
 * notifyDataSetChanged afterwards. The receiver is held weakly and handed to each new row.
 */
package com.allania.adapter.v4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allania.api.model.ApiModel;
import com.allania.interfaces.DataEntity;
import com.allania.interfaces.ObjectsReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<DATA extends ApiModel, VIEW extends View & DataEntity<DATA>> extends BaseAdapter {

    private final List<DATA> mData;
    private final WeakReference<ObjectsReceiver> mReceiver;

    public BaseListAdapter(ObjectsReceiver receiver, DATA[] initData) {
        super();
        // A null receiver stays null instead of being wrapped, so newInstance may get a null
        // reference.
        mReceiver = (receiver == null) ? null : new WeakReference<>(receiver);
        mData = new ArrayList<>();
        addData(initData);
    }

    public final void setData(DATA[] data) {
        mData.clear();
        addData(data);
    }

    public final void addData(DATA[] data) {
        //noinspection ConstantConditions
        if ((data != null) && data.length > 0) {
            // Appends in array order; a null or empty array leaves the list unchanged.
            Collections.addAll(mData, data);
        }
    }

    @Override
    public final int getCount() {
        return mData.size();
    }

    @Override
    public final DATA getItem(int position) {
        return mData.get(position);
    }

    // Only for inheritors
    protected final List<DATA> getData() {
        return mData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newInstance(parent.getContext(), position, mReceiver);
        }
        // The cast holds only while every view the parent recycles came from newInstance.
        onViewSetData((VIEW) convertView/* Safe */, position);
        return convertView;
    }

    protected void onViewSetData(VIEW view, int position) {
        view.setData(getItem(position), position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift whenever setData or addData changes the list.
        return position;
    }

    protected abstract VIEW newInstance(final Context context, final int position, WeakReference<ObjectsReceiver> receiver);

}
