/*
 * Robolectric tests of where DispatchActivity sends the user. A fresh install goes to
 * registration. A signed-in user with location permission goes to the main screen. A signed-in
 * user whose location permissions are denied goes back to registration at the permissions stage.
 * Each test builds the activity with setup() and reads the next started intent from its shadow.
 */
package com.allania.ui

import android.Manifest
import com.allania.BackendTest
import com.allania.ui.main.MainActivity
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.RegistrationStages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchActivityTest : BackendTest() {

    /** The launcher intent starts DispatchActivity, which sends a fresh install to registration. */
    @Test
    fun launcherRoutesFreshInstallToRegistration() {
        // The manifest's launcher entry must name DispatchActivity, so the routing checked below
        // is what a launch from the home screen runs.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(DispatchActivity::class.java.name, launch.component!!.className)

        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, launch).setup().get()

        assertEquals(RegistrationActivity::class.java.name, shadowOf(dispatch).nextStartedActivity.component!!.className)
        // Dispatching also finishes the activity, so it does not stay on the back stack behind
        // registration.
        assertTrue(dispatch.isFinishing)
    }

    @Test
    fun signedInUserWithLocationGoesToMain() {
        signIn()
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, DispatchActivity.newInstance(app)).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(dispatch).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInUserWithoutLocationResumesAtPermissions() {
        signIn()
        // Both fine and coarse location are denied, so the signed-in user has no location access
        // at all.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, DispatchActivity.newInstance(app)).setup().get()
        val next = shadowOf(dispatch).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, next.component!!.className)
        // The intent's extras must hold exactly one string value, the Permissions stage name; the
        // extra's key itself is not checked.
        assertEquals(listOf(RegistrationStages.Permissions.name), next.extras!!.keySet().map { next.getStringExtra(it) })
    }
}
