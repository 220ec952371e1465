// Stand-in for the Google Play services host (absent here) behind FusedLocationProviderClient: last location from LocationManager.
package com.allania.stubs.playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Answers {@link #getLastLocation()} with the newest last known location of the enabled
 * LocationManager providers (null when none has a fix). Every other call fails as it does
 * without Play services, with API_NOT_CONNECTED.
 */
public class LocationManagerFusedLocationClient implements FusedLocationProviderClient {

    private final LocationManager locationManager;

    public LocationManagerFusedLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        Location newest = null;
        // Unlike the real client, whose last location comes from the Play services fused provider,
        // this takes the enabled LocationManager providers and keeps the fix with the largest
        // getTime; on a tie the provider listed first stays.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    private static <T> Task<T> notConnected() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        // Even this filtered variant fails with API_NOT_CONNECTED, as does each call below, where
        // the real client would ask Play services for locations, updates or mock settings.
        return notConnected();
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return notConnected();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return notConnected();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return notConnected();
    }

    @Override
    public Task<Void> flushLocations() {
        return notConnected();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        return notConnected();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return notConnected();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return notConnected();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return notConnected();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return notConnected();
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        return notConnected();
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return notConnected();
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return notConnected();
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return notConnected();
    }

    @Override
    public Task<Void> setMockMode(boolean isMockMode) {
        return notConnected();
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        throw new UnsupportedOperationException("no Play services API key without the host");
    }
}
