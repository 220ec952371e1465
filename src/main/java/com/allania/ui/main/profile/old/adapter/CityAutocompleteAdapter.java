/*
 * setData replaces the list as a whole, and each row shows the prediction's second value in a
 * one-line drop-down layout. The filter ignores the typed text: it only reports the current size
 * and asks for a redraw.
 */
package com.allania.ui.main.profile.old.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.allania.model.place.Prediction;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of city predictions for an AutoCompleteTextView. The predictions come already matched
 * from the places search, so the filter keeps every row.
 */
public class CityAutocompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Owned by the adapter. setData copies the entries in, so later changes to the caller's list
     * do not reach the drop-down.
     */
    private final List<Prediction> mData = new ArrayList<>();

    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.count = mData.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text put into the field after a pick comes from the item's toString(), while the
            // row shows its second value.
            return resultValue.toString();
        }
    };

    public void setData(List<Prediction> predictions) {
        mData.clear();
        mData.addAll(predictions);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Prediction getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever setData changes the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to TextView. This holds because every row is inflated here from
        // the same single-line layout.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        view.setText(getItem(position).second);
        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
