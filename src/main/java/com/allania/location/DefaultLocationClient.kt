/*
 * Turns fused location provider callbacks into a cold Flow of Location, one registration per
 * collector. Each collection first requires location permission and at least one enabled provider,
 * failing the flow with LocationException otherwise. It then registers a callback on the main
 * looper, with interval and minimum distance taken from the LocationScenario, and emits the newest
 * fix of each batch. When the collector cancels, awaitClose unregisters the callback.
 */
package com.allania.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.allania.enums.LocationScenario
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class DefaultLocationClient @Inject constructor(
    @ApplicationContext private val context: Context,
    private val client: FusedLocationProviderClient
): LocationClient {

    /**
     * The lint check is suppressed because permission is tested at the start of the flow, before
     * any request is made.
     */
    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(scenario: LocationScenario): Flow<Location> {
        return callbackFlow {
            // Throwing here fails the collection with this exception before any callback is
            // registered, so there is nothing to remove.
            if(!context.hasLocationPermission()) {
                throw LocationClient.LocationException("Missing location permission")
            }

            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // Only fails when both providers are off; either GPS or network alone is enough to
            // continue.
            if(!isGpsEnabled && !isNetworkEnabled) {
                throw LocationClient.LocationException("GPS is disabled")
            }

            // Example: a scenario with 5000 ms and 10 m asks for updates about every 5 seconds and
            // suppresses fixes less than 10 m from the previous one.
            val request = LocationRequest.Builder(scenario.timeMillis).setMinUpdateDistanceMeters(scenario.distanceMeters.toFloat()).build()

            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    super.onLocationResult(result)
                    // A batched result may carry several fixes; only the latest is emitted. send
                    // suspends, so it is launched in the flow's scope instead of blocking the
                    // main-thread callback.
                    result.locations.lastOrNull()?.let { location ->
                        launch { send(location) }
                    }
                }
            }

            client.requestLocationUpdates(
                request,
                locationCallback,
                Looper.getMainLooper()
            )

            // awaitClose keeps the producer open until the collector cancels; callbackFlow
            // requires it, and the removal here stops updates from continuing to arrive after
            // collection ends.
            awaitClose {
                client.removeLocationUpdates(locationCallback)
            }
        }
    }
}
