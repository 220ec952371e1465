package com.allania.home

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.allania.BackendTest
import com.allania.ui.main.MainActivity
import com.allania.utility.controller.LocationController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Gives the device a GPS fix here, as its provider would; the app's location controller takes it. */
fun fixAt(context: Context, lat: Double, lon: Double): Location {
    val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
    }
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    LocationController.setLocation(fix)
    return fix
}

/**
 * MainActivity as DispatchActivity opens it. Frames are drawn only when the clock moves: Home's layout asks for
 * another pass on every pass, which Robolectric's unpaused choreographer would run forever; a few frames lay it out.
 */
fun BackendTest.startMain(): MainActivity {
    ShadowChoreographer.setPaused(true)
    val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newInstance(app, false)).setup().get()
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    return main
}

/** The service starts the app asked for since the last call, oldest first. */
fun BackendTest.startedServices(): List<android.content.Intent> = generateSequence { shadowOf(app).nextStartedService }.toList()
