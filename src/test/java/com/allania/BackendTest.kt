package com.allania

import android.Manifest
import android.preference.PreferenceManager
import com.allania.application.MApp
import com.allania.application.MSettings
import com.allania.db.entities.user.User
import com.allania.facade.Facade
import com.allania.server.BackendServer
import com.allania.utility.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Base of the app's tests: one backend replacement on this machine for the test JVM, and the app's server, socket and
 * places settings pointed at it, kept by the app's own wipe (clearAppInfo) as a tester's setting is.
 */
abstract class BackendTest {

    val app: MApp get() = RuntimeEnvironment.getApplication() as MApp

    @Before
    fun pointAppAtBackend() {
        pointAt(app)
    }

    /**
     * An enabled user on the backend at the given place, signed in as a finished registration leaves the app: its key
     * stored, its profile loaded through the app's repository, location permission granted. Returns the loaded user.
     */
    fun signIn(mobile: String = "+59899000001", name: String = "Ana Lima", lat: Double = -34.9011, lon: Double = -56.1645): User {
        app.profile.preferences.apiKey = server.addUser(mobile, name, lat, lon)
        val user = (runBlocking { Facade.userRepository.getLoggedInProfile() } as Result.Success).data
        app.profile.user = user
        app.profile.preferences.user = user
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return user
    }

    companion object {
        val server: BackendServer by lazy { BackendServer().apply { start(0, 0) } }

        fun pointAt(app: MApp) {
            val tag = MSettings::class.java.name
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(tag + "KEY_URL_SERVER", server.restUrl().removeSuffix("/api/"))
                .putString(tag + "KEY_URL_SOCKET", server.socketUrl())
                .putString(tag + "KEY_URL_PLACES", server.restUrl().removeSuffix("/api/"))
                .commit()
            MSettings.getInstance(app).clearAppInfo(null)
        }
    }
}

/**
 * Idles the main looper until [done] holds, failing after about [millis] of real time. The looper's clock stands still,
 * so only work that is due (server replies, coroutines, posts) runs, unless [stepMs] moves it on each round (frames,
 * screen timers).
 */
fun waitUntil(what: String = "condition", millis: Long = 10_000, stepMs: Long = 0, done: () -> Boolean) {
    var rounds = millis / 20
    while (!done()) {
        check(rounds-- > 0) { "timed out waiting for $what" }
        if (stepMs > 0) ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
}

/** Calls the backend replacement as the user of this key, as another client would; a body makes it a POST. */
fun call(key: String, path: String, body: String? = null): String {
    val c = URL(BackendTest.server.restUrl() + path).openConnection() as HttpURLConnection
    c.setRequestProperty("Musket-Auth-Token", key)
    if (body != null) {
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    return c.inputStream.bufferedReader().use { it.readText() }
}
