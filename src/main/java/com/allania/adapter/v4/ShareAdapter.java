/*
 * Shows the given activities as dropdown rows, each with its label and an icon at its start. The
 * constructor resolves every ActivityInfo through the PackageManager once into a Data holder in
 * list order. getView then only copies the cached label and drawable onto a recycled or newly
 * inflated TextView.
 */
package com.allania.adapter.v4;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allania.R;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter {

    private final List<Data> mData;

    public ShareAdapter(final PackageManager pm, final List<ActivityInfo> list) {
        super();
        // A null list throws here; an empty one gives an empty adapter.
        mData = new ArrayList<>(list.size());
        for (final ActivityInfo info : list) {
            mData.add(new Data(pm, info));
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Data getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView view;
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            // Padding is set only on inflation, because recycled views already carry it.
            view.setCompoundDrawablePadding(parent.getResources().getDimensionPixelSize(R.dimen.spacing_d2));
        } else {
            view = (TextView) convertView;
        }
        final Data i = getItem(position);
        view.setText(i.name);
        // Intrinsic bounds mean the drawable is shown at its own size, to the left of the text.
        view.setCompoundDrawablesWithIntrinsicBounds(i.icon, null, null, null);
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, which stay fixed because the list never changes after construction.
        return position;
    }

    private final static class Data {

        public final Drawable icon;
        public final CharSequence name;

        public Data(final PackageManager pm, final ActivityInfo info) {
            final Drawable d =  info.loadIcon(pm);
            final CharSequence n =  info.loadLabel(pm);
            // Falls back to the application's icon when the activity gives none, and to the
            // application's label when the activity's is null or empty.
            this.icon = (d == null) ? info.applicationInfo.loadIcon(pm) : d;
            this.name = TextUtils.isEmpty(n) ? info.applicationInfo.loadLabel(pm) : n;
        }

    }

}
