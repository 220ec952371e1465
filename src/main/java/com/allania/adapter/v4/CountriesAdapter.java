/*
 * Lists the dialling-code countries from MSettings as "(+code) name" dropdown rows and filters
 * them by name. mOriginal keeps the full list in load order and mData the visible subset; filter
 * rebuilds mData and notifies. getView reads mData, while getItem and getPosition index mOriginal.
 */
package com.allania.adapter.v4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allania.application.MSettings;
import com.allania.domain.Country911;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountriesAdapter extends BaseAdapter {

    private final StringBuilder mSb;
    private final List<Country911> mData;
    private final List<Country911> mOriginal;

    public CountriesAdapter() {
        super();
        // A fixed-size list backed by the settings array; it is only read here.
        mOriginal = Arrays.asList(MSettings.getInstance().getCountries911());
        mData = new ArrayList<>(mOriginal.size());
        mData.addAll(mOriginal);
        mSb = new StringBuilder();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Country911 getItem(int position) {
        // Indexes the full list, not the filtered mData that getCount and getView use.
        return mOriginal.get(position);
    }

    public void filter(String query) {
        mData.clear();
        // Queries of 0 or 1 characters show every country; "ge" keeps any name whose lowercase
        // form contains "ge". A null query throws here.
        if (query.length() > 1) {
            final String s = query.toLowerCase();
            for (final Country911 country : mOriginal) {
                if (country.getNameLowerCase().contains(s)) {
                    mData.add(country);
                }
            }
        } else {
            mData.addAll(mOriginal);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Returns the index in the full list of the first country whose two-letter code matches
     * ignoring case.
     */
    public int getPosition(final String countryCode2Letters) {
        int index = 0;
        //noinspection ConstantConditions
        if (countryCode2Letters != null) {
            for (final Country911 country : mOriginal) {
                if (countryCode2Letters.equalsIgnoreCase(country.getLetter2())) {
                    return index;
                }
                ++index;
            }
        }
        // Returned both for no match and for a null code.
        return Integer.MIN_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView view;
        if (convertView != null) {
            view = (TextView) convertView;
        } else {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        final Country911 country = mData.get(position);
        // One builder is cleared and reused for every row to avoid allocating a string per bind.
        mSb.delete(0, mSb.length())
                .append('(').append("+").append(country.getCode()).append(')')
                .append(' ').append(country.getName());
        view.setText(mSb);
        // The tag carries the displayed country, so a click handler can read it from the view.
        view.setTag(country);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
