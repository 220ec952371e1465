/*
 * Keeps the app's most recent device location in a process-wide singleton. On first use it seeds
 * that location from the passive provider's cached fix, if both location permissions are granted,
 * and later fixes come from a SmartLocation listener started by startGpsUpdatedListener. Every new
 * fix goes through setLocation, which stores it, sends an app-wide broadcast and runs the
 * update-location use case on an IO coroutine. getCountryAddress reverse-geocodes the stored fix
 * and falls back to an empty Address in the app language when there is no fix or no result.
 */
package com.allania.utility.controller

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build

import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.model.LatLng
import com.allania.application.MSettings
import com.allania.facade.Facade
import com.allania.service.WebSocketService
import com.allania.use_cases.location.di.UpdateLocationUseCaseInjector
import com.allania.use_cases.location.di.UpdateLocationUseCaseInjectorImpl
import com.allania.utility.Log
import com.allania.utility.Utils

import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationAccuracy
import io.nlopez.smartlocation.location.config.LocationParams

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LocationController : UpdateLocationUseCaseInjector by UpdateLocationUseCaseInjectorImpl() {
    /**
     * SupervisorJob keeps one failed use-case call from cancelling the scope, so later launches
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One intent is reused for every broadcast and carries no extras, so receivers learn only that
     * the location changed.
     */
    private val mIntent = Intent("com.allania.application.ACTION_LOCATION_CHANGE")
    /**
     * At most one listener is held here, because startGpsUpdatedListener stops the previous one
     * before creating another.
     */
    private var mGpsUpdatedListener: GpsUpdatedListener? = null
    private lateinit var mManager: LocationManager
    var lastLocation: Location? = null
        private set

    /**
     * Runs on the first access to the object. Without both permissions, lastLocation stays null
     * until a listener delivers a fix.
     */
    init {
        mManager = Facade.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (ActivityCompat.checkSelfPermission(
                Facade.application,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                Facade.application,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // The passive provider returns a cached fix without requesting a new one. If it
            // returns null, nothing is stored.
            val location = mManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            location?.let { setLocation(it) }
        }
    }

    /**
     * If either permission is missing, nothing happens and any listener already running keeps
     * running.
     */
    fun startGpsUpdatedListener() {
        if (ActivityCompat.checkSelfPermission(
                Facade.application,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                Facade.application,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The old control is stopped first so that two SmartLocation controls never both feed
            // setLocation.
            if (mGpsUpdatedListener != null) {
                stopGpsUpdatedListener()
            }
            // Constructing the listener starts updates at once, from its init block.
            mGpsUpdatedListener = GpsUpdatedListener(Facade.application)
        }
    }

    /**
     * Does nothing when no listener is active.
     */
    fun stopGpsUpdatedListener() {
        mGpsUpdatedListener?.let {
            it.stop()
            mGpsUpdatedListener = null
        }
    }

    /**
     * Returns null until a first fix has been stored.
     */
    fun getLastLatLng(): LatLng? {
        return lastLocation?.let { LatLng(it.latitude, it.longitude) }
    }

    fun setLocation(location: Location) {
        // A fix that Utils.equals reports as equal to the stored one is logged, but it is neither
        // stored nor broadcast.
        val isSet = !Utils.equals(lastLocation, location)
        Log.LOG.toLog("[*] setLocation\tset=$isSet\n\t\told=$lastLocation\n\t\tnew=$location")

        if (isSet) {
            lastLocation = location
            Facade.application.sendBroadcast(mIntent)
            // The coroutine reads lastLocation when it runs. If a newer fix is stored before then,
            // the use case receives the newer fix.
            scope.launch {
                updateLocationUseCase.invoke(lastLocation)
            }
        }
    }

    /**
     * Returns true when either the GPS provider or the network provider is enabled.
     */
    fun isGpsProviderEnabled(): Boolean {
        return mManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Each instance configures and starts its own SmartLocation control and stops it after at most
     * two updates.
     */
    class GpsUpdatedListener(context: Context) : OnLocationUpdatedListener {
        private lateinit var mControl: SmartLocation.LocationControl
        private var mSecondTime = false

        init {
            try {
                // Requests high accuracy, no minimum distance and a 60000 ms interval.
                val params = LocationParams.Builder()
                    .setAccuracy(LocationAccuracy.HIGH)
                    .setDistance(0.0f)
                    .setInterval(60000)
                    .build()
                mControl = SmartLocation.with(context).location().config(params)
                // When GPS is unavailable, the control is configured but never started, so no
                // updates arrive.
                if (mControl.state().isGpsAvailable) {
                    mControl.start(this)
                }
            } catch (e: Exception) {
                Log.LOG.toLog(e)
            }
        }

        override fun onLocationUpdated(location: Location) {
            // Every update reaches setLocation before the code decides whether to stop.
            setLocation(location)

            // Stop once a fix is accurate enough or on the second update
            if (mSecondTime || location.accuracy < 20f) {
                mControl.stop()
            } else {
                // Example: a first fix at 35 m accuracy keeps listening and sets this flag, and
                // the second fix then stops the control. A first fix at 12 m stops it at once.
                mSecondTime = true
            }
        }

        /**
         * The catch also covers a constructor that failed before mControl was assigned, because
         * reading an unassigned lateinit property throws.
         */
        fun stop() {
            try {
                mControl.stop()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Every path hands callback either the first geocoded address or a fallback Address built from
     * the app language setting. On API 33 and above the result arrives asynchronously through the
     * listener. Below that, the lookup blocks the calling thread.
     */
    fun getCountryAddress(callback: (Address) -> Unit) {
        lastLocation?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Asks for at most one result.
                Geocoder(Facade.application)
                    .getFromLocation(it.latitude, it.longitude, 1, object :
                        Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            if (addresses.isNotEmpty()) {
                                callback.invoke(addresses[0])
                            } else {
                                // The fallback carries only a locale, with no coordinates or
                                // country fields set.
                                callback.invoke(Address(Locale(MSettings.instance.applicationLanguage)))
                            }
                        }

                        override fun onError(errorMessage: String?) {
                            super.onError(errorMessage)
                            WebSocketService.toLog(errorMessage ?: "")

                            callback.invoke(Address(Locale(MSettings.instance.applicationLanguage)))
                        }
                    })
            } else {
                try {
                    val addresses =
                        Geocoder(Facade.application).getFromLocation(
                            it.latitude,
                            it.longitude,
                            1
                        )

                    // The older synchronous overload can return null, so null and empty are both
                    // treated as no result.
                    if (!addresses.isNullOrEmpty()) {
                        callback.invoke(addresses[0])
                    } else {
                        callback.invoke(Address(Locale(MSettings.instance.applicationLanguage)))
                    }
                } catch (e: Throwable) {
                    // Any failure during the lookup, such as an I/O error, is logged, and the
                    // fallback is then delivered.
                    WebSocketService.toLog(e)

                    callback.invoke(Address(Locale(MSettings.instance.applicationLanguage)))
                }
            }
        } ?: run {
            // With no stored fix, the fallback is delivered without geocoding.
            callback.invoke(Address(Locale(MSettings.instance.applicationLanguage)))
        }
    }
}
