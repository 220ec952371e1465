// Stand-in for the Google Play services host (absent here) behind LocationServices: a Robolectric shadow giving a fused client backed by LocationManager.
package com.allania.stubs.playservices;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Makes {@link LocationServices#getFusedLocationProviderClient} return a
 * {@link LocationManagerFusedLocationClient}. List it in the Robolectric config
 * ({@code shadows=com.allania.stubs.playservices.ShadowLocationServices}).
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerFusedLocationClient(context);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new LocationManagerFusedLocationClient(activity);
    }
}
