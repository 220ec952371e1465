// Stand-in for io.nlopez.smartlocation:library (not served here): SmartLocation and its LocationControl, handing on to LocationManager.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.utils.LocationState;

public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context.getApplicationContext());
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    /**
     * Requests updates from the best enabled provider for the configured accuracy and hands each
     * fix to the listener on the main thread until {@link #stop()}.
     */
    public static class LocationControl implements LocationListener {

        private final Context context;
        private final LocationManager locationManager;
        private LocationParams params = new LocationParams.Builder().build();
        private OnLocationUpdatedListener listener;

        LocationControl(Context context) {
            this.context = context;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public LocationState state() {
            return new LocationState(context);
        }

        /** Asking again replaces the earlier request, as the same listener is registered. */
        @SuppressWarnings("MissingPermission")
        public void start(OnLocationUpdatedListener listener) {
            this.listener = listener;
            // Providers come only from LocationManager here, and when no enabled provider fits the
            // criteria nothing is requested and the listener is never called; the library's
            // default provider uses Google Play Services location and falls back to
            // LocationManager.
            String provider = locationManager.getBestProvider(criteriaFor(params.getAccuracy()), true);
            if (provider != null) {
                locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(),
                        this, Looper.getMainLooper());
            }
        }

        public void stop() {
            locationManager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationUpdated(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        private static Criteria criteriaFor(LocationAccuracy accuracy) {
            Criteria criteria = new Criteria();
            if (accuracy == LocationAccuracy.HIGH) {
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setPowerRequirement(Criteria.POWER_HIGH);
            } else {
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
            }
            return criteria;
        }
    }
}
