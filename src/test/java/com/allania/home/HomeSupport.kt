package com.allania.home

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.allania.BackendTest
import com.allania.db.entities.user.User
import com.allania.ui.main.MainActivity
import com.allania.utility.controller.LocationController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** Signs in a user at a place whose registration finished (it has a birthday), as MainActivity expects. */
fun BackendTest.signInAt(mobile: String, lat: Double, lon: Double): User {
    val c = URL(BackendTest.server.restUrl() + "v2/profile/update").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.setRequestProperty("Musket-Auth-Token", BackendTest.server.addUser(mobile, "Home User", lat, lon))
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write("""{"birthday":631152000}""".toByteArray()) }
    c.inputStream.close()
    return signIn(mobile, "Home User", lat, lon)
}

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

/** Idles the main looper until the condition holds, for at most ten seconds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000
    while (!condition()) {
        check(System.nanoTime() < end) { "condition not met in 10 s" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The service starts the app asked for since the last call, oldest first. */
fun BackendTest.startedServices(): List<android.content.Intent> = generateSequence { shadowOf(app).nextStartedService }.toList()
