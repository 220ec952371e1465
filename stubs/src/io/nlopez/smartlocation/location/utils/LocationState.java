// Stand-in for io.nlopez.smartlocation:library (not served here): LocationState.
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

/** Which location providers are enabled right now. */
public class LocationState {

    private final LocationManager locationManager;

    public LocationState(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGpsAvailable() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
