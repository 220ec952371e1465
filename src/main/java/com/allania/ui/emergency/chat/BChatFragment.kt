/*
 * Starts GPS updates for a fragment, using a GoogleApiClient connected to the location API.
 * checkLocation acts only once the client is connected and onResume has run, in whichever order
 * those happen, and only once per instance through mLocationChecked. If GPS is already on, it
 * starts LocationController's listener; otherwise it asks the location settings API, which may
 * show the system resolution dialog. The answer to that dialog comes back through
 * onContainerActivityResult, which the hosting activity has to call, and ends in
 * onLocationRequestAnswer.
 */
package com.allania.ui.emergency.chat

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.allania.utility.controller.LocationController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BChatFragment : Hilt_BChatFragment() {

    /**
     * Created and connected in onCreate, and disconnected in onDestroyView.
     */
    private lateinit var apiClient : GoogleApiClient

    /**
     * Set on the first resume and never cleared.
     */
    private var mAfterResume = false
    /**
     * Latches after the first check with a connected client, so the GPS start or the dialog
     * happens at most once.
     */
    private var mLocationChecked = false

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        apiClient = GoogleApiClient.Builder(requireContext())
                .addOnConnectionFailedListener(mConnectionFailedListener)
                .addConnectionCallbacks(mConnectionCallbacks)
                .addApi(LocationServices.API)
                .build()
        apiClient.connect()
    }

    override fun onResume() {
        super.onResume()
        mAfterResume = true
        checkLocation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disconnects only when a connection is active or pending.
        if (apiClient.isConnected || apiClient.isConnecting) {
            apiClient.disconnect()
        }
    }

    private fun checkLocation() {
        if (!mLocationChecked) {
            if (mAfterResume) {
                // If the client is not connected yet, onConnected calls checkLocation again later.
                if (apiClient.isConnected) {
                    mLocationChecked = true
                    if (LocationController.isGpsProviderEnabled()) {
                        LocationController.startGpsUpdatedListener()
                    } else {
                        showGoogleLocationRequestDialog()
                    }
                }
            }
        }
    }

    private fun showGoogleLocationRequestDialog() {
        // Builds a settings check around a default LocationRequest, with setAlwaysShow(true) so
        // the resolution dialog is offered.
        val result = LocationServices.SettingsApi.checkLocationSettings(apiClient, LocationSettingsRequest.Builder()
                .setNeedBle(true)
                .setAlwaysShow(true)
                .addLocationRequest(LocationRequest.create()).build())
        result.setResultCallback { locationSettingsResult ->
            val status = locationSettingsResult.status
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> onLocationRequestAnswer(true)

                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        // Launches the system dialog on the activity, so its result arrives in the
                        // activity's onActivityResult under REQUEST_LOCATION.
                        status.startResolutionForResult(requireActivity(), REQUEST_LOCATION)
                    } catch (e: IntentSender.SendIntentException) {
                        onLocationRequestAnswer(false)
                    }
                }

                // The settings can't be changed from here, so this counts as a refusal and updates
                // are not started.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> onLocationRequestAnswer(false)

                else -> onLocationRequestAnswer(false)
            }
        }
    }


    /**
     * Returns true when it handled the REQUEST_LOCATION result: RESULT_OK starts GPS updates, and
     * any other code does nothing. Other request codes go to the fragment's onActivityResult and
     * return false.
     */
    fun onContainerActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_LOCATION) {
            onLocationRequestAnswer(resultCode == Activity.RESULT_OK)
            return true
        }
        super.onActivityResult(requestCode, resultCode, data)
        return false
    }

    /**
     * A false answer leaves updates off, and checkLocation will not ask again because
     * mLocationChecked is already set.
     */
    protected fun onLocationRequestAnswer(success: Boolean) {
        if (success) {
            LocationController.startGpsUpdatedListener()
        }
    }

    private val mConnectionCallbacks: GoogleApiClient.ConnectionCallbacks = object : GoogleApiClient.ConnectionCallbacks {
        // Covers the case where onResume ran before the connection finished.
        override fun onConnected(bundle: Bundle?) {
            checkLocation()
        }

        override fun onConnectionSuspended(i: Int) {

        }
    }

    /**
     * Retries connecting when a connection attempt fails while still disconnected, unless the
     * play services themselves are missing, disabled or out of date.
     */
    private val mConnectionFailedListener = GoogleApiClient.OnConnectionFailedListener { connectionResult ->
        if (!apiClient.isConnected &&
                !GoogleApiAvailability.getInstance().isUserResolvableError(connectionResult.errorCode)) {
            apiClient.connect()
        }
    }

    companion object {
        private const val REQUEST_LOCATION = 31170
    }

}
