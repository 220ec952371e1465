/*
 * Runs LocationService against Robolectric's LocationManager shadow. A fix is simulated on
 * whichever provider the service listens to. The test then waits for the server's user record to
 * hold the fix's coordinates.
 */
package com.allania.home

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.allania.BackendTest
import com.allania.service.LocationService
import com.allania.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationReportingTest : BackendTest() {

    /** LocationService takes the provider's fixes and LocationController reports them with updateLocation. */
    @Test
    fun locationServiceReportsFixesToServer() {
        val mobile = "+59899100010"
        signIn(mobile, "Walker", -34.9000, -56.1600)
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Both providers are enabled first, so the service can register on either when it starts.
        Robolectric.buildService(LocationService::class.java, Intent(app, LocationService::class.java)).create().startCommand(0, 1)

        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .first { manager.getLocationUpdateListeners(it).isNotEmpty() }
        manager.simulateLocation(Location(provider).apply {
            // Far from the sign-in place at -34.90,-56.16, so only a report can move the stored
            // position here.
            latitude = 48.8566; longitude = 2.3522; accuracy = 5f; time = System.currentTimeMillis()
        })

        waitUntil { JSONObject(server.userJson(mobile)!!).getDouble("lat") == 48.8566 }
        assertEquals(2.3522, JSONObject(server.userJson(mobile)!!).getDouble("lon"), 1e-9)
    }
}
