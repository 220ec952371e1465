package com.allania.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The maps MapView as placed in the app's layouts; its owner forwards the lifecycle calls.
 */
public class MapView extends com.google.android.gms.maps.MapView {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
