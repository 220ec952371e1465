/*
 * Gets the device's last known location from the fused location client, turning its callback-based
 * Task into a suspending call. Permissions and provider state are checked first, then the task is
 * read at once if it has already finished, or success, failure and cancel listeners are registered
 * on it. A failed task gives null, while a cancelled task cancels the waiting coroutine.
 */
package com.allania.repository.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DefaultLocationTracker @Inject constructor(
    private val locationClient: FusedLocationProviderClient,
    private val application: Application,
) : LocationTracker {

    // Returns null when a location permission is missing or no location provider is enabled.
    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): Location? {
        val hasAccessFineLocationPermission = ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasAccessCoarseLocationPermission = ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // True when either the network or the GPS provider is on, despite the variable name.
        val isGpsEnabled = locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        ) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Both fine and coarse permission must be granted; having only one still gives null.
        if (!hasAccessCoarseLocationPermission || !hasAccessFineLocationPermission || !isGpsEnabled) {
            return null
        }
        return suspendCancellableCoroutine { cont ->
            locationClient.lastLocation.apply {
                // A task that has already finished is resumed right away. Without the early
                // return, listeners added to it would also fire and resume the continuation a
                // second time, which throws.
                if (isComplete) {
                    if (isSuccessful) {
                        // The result of a successful task can itself be null when no location is
                        // cached.
                        cont.resume(result)
                    } else {
                        cont.resume(null)
                    }
                    return@suspendCancellableCoroutine
                }
                addOnSuccessListener {
                    cont.resume(it)
                }
                addOnFailureListener {
                    cont.resume(null)
                }
                // Cancellation reaches the caller as a CancellationException, not as a null
                // location.
                addOnCanceledListener {
                    cont.cancel()
                }
            }
        }
    }
}
