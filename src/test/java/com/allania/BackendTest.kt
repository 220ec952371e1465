package com.allania

import android.preference.PreferenceManager
import com.allania.application.MApp
import com.allania.application.MSettings
import com.allania.server.BackendServer
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * Base of the app's tests: one backend replacement on this machine for the test JVM, and the app's server and socket
 * settings pointed at it, kept by the app's own wipe (clearAppInfo) as a tester's setting is.
 */
abstract class BackendTest {

    val app: MApp get() = RuntimeEnvironment.getApplication() as MApp

    @Before
    fun pointAppAtBackend() {
        pointAt(app)
    }

    companion object {
        val server: BackendServer by lazy { BackendServer().apply { start(0, 0) } }

        fun pointAt(app: MApp) {
            val tag = MSettings::class.java.name
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(tag + "KEY_URL_SERVER", server.restUrl().removeSuffix("/api/"))
                .putString(tag + "KEY_URL_SOCKET", server.socketUrl())
                .commit()
            MSettings.getInstance(app).clearAppInfo(null)
        }
    }
}
