/*
 * Chooses the info window for map markers from the marker's snippet and title. Markers whose
 * snippet is a digit string get a ResponderMapInfoView when the title is empty and an
 * SmsUserMapInfoView otherwise. Other markers get null, and since getInfoContents also returns
 * null, the map shows its default window.
 */
package com.allania.ui.emergency.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.allania.view.ResponderMapInfoView;
import com.allania.view.SmsUserMapInfoView;

public class ResponderMapInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context mContext;

    public ResponderMapInfoAdapter(Context context) {
        mContext = context;
    }
    @Override
    public View getInfoWindow(Marker marker) {

        Integer responderId = responderId(marker);

        if (responderId == null) {
            return null;
        }

        if (TextUtils.isEmpty(marker.getTitle())) {
            return new ResponderMapInfoView(mContext, marker, responderId);
        }else {
            return new SmsUserMapInfoView(mContext, responderId);
        }
    }

    /**
     * Example: snippet 42 gives 42; a null or non-digit snippet gives null.
     */
    public static Integer responderId(Marker marker) {
        return marker.getSnippet() != null && TextUtils.isDigitsOnly(marker.getSnippet())
                ? Integer.parseInt(marker.getSnippet())
                : null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
