/*
 * Checks how the app handles session and response outcomes from the backend replacement: a revoked
 * key arriving over the socket, the blocking flag toggling a progress dialog, and the repository
 * turning envelope codes and HTTP statuses into results. Each test signs in its own registered
 * user with a distinct mobile, so server state does not clash between tests that share the server
 * in this JVM. WebSocket.removeInstance runs after every test, whether it passed or failed.
 */
package com.allania.account

import android.app.ProgressDialog
import com.allania.BackendTest
import com.allania.activity.old.ProgressActivity
import com.allania.domain.Blocking
import com.allania.facade.Facade
import com.allania.network.websocket.WebSocket
import com.allania.ui.DispatchActivity
import com.allania.ui.registration.RegistrationActivity
import com.allania.utility.result.Result
import com.allania.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AuthAndEnvelopeTest : BackendTest() {

    @After
    fun closeSocket() = WebSocket.removeInstance()

    /**
     * Set up to resumed, so this screen is in front while the socket and blocking events arrive.
     */
    private fun progressActivity() =
        Robolectric.buildActivity(ProgressActivity::class.java, ProgressActivity.newInstance(app, "x")).setup().get()

    /**
     * A session ended on the server reaches the socket as an AUTHENTICATION error: the screen closes and registration
     * opens; the app launched again shows registration too.
     */
    @Test
    fun authenticationErrorWipesSessionAndOpensRegistration() {
        signInRegistered("+59899700051")
        val activity = progressActivity()
        val socket = WebSocket.getInstance(app).apply { startSocket(true) }
        // Waiting for isOpen before revoking means the error comes over an established connection
        // and does not race the connect.
        waitUntil("socket open") { socket.isOpen }
        // Revoking the keys on the server produces the AUTHENTICATION error on the socket.
        server.revokeKeys("+59899700051")
        // Uses peek rather than next, so the started intent stays queued for the assertion on the
        // next line.
        waitUntil("registration") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(RegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // A fresh launch through the launcher intent shows that the wipe persisted, because
        // DispatchActivity now routes to registration.
        val relaunch = Robolectric.buildActivity(DispatchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        assertEquals(RegistrationActivity::class.java.name, shadowOf(relaunch).nextStartedActivity.component!!.className)
    }

    /** The blocking table drives the progress dialog of the screen in front. */
    @Test
    fun blockingTableShowsAndHidesProgressDialog() {
        signInRegistered("+59899700052")
        progressActivity()
        Blocking.setBlocking(app, true)
        // The dialog appears asynchronously after the flag is set, so the looper is idled until it
        // shows.
        waitUntil("dialog shown") { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == true }
        // Kept before unblocking, so the check for hiding applies to this same dialog and not to a
        // later one.
        val dialog = ShadowDialog.getLatestDialog()
        Blocking.setBlocking(app, false)
        waitUntil("dialog hidden") { !dialog.isShowing }
    }

    /** The envelope: code 0 is success with its data; another code is an error with the server's messages; HTTP errors name the status. */
    @Test
    fun envelopeCodesAndMessages() {
        val user = signInRegistered("+59899700053")
        runBlocking {
            val ok = Facade.userRepository.getLoggedInProfile()
            assertEquals(user.id, (ok as Result.Success).data!!.id)
            // The server refuses removing another user's profile with a non-zero code, and the
            // error carries the server's message.
            val refused = Facade.userRepository.removeProfile("someone-else")
            assertEquals("Access denied", (refused as Result.Error).exception.message)
            // The backend replacement answers this path with HTTP 404, and the resulting error
            // message starts with the status.
            val missing = Facade.userRepository.getHelperContacts()
            assertTrue((missing as Result.Error).exception.message!!.startsWith("code: 404"))
        }
        // The refused removal must not have marked this user as deleted on the server.
        assertFalse(server.userJson("+59899700053")!!.contains("\"deleted\""))
    }
}
