package com.allania.ui

import com.allania.BackendTest
import com.allania.ui.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchActivityTest : BackendTest() {

    /** J0: the launcher intent starts DispatchActivity, which sends a fresh install to registration. */
    @Test
    fun launcherRoutesFreshInstallToRegistration() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(DispatchActivity::class.java.name, launch.component!!.className)

        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, launch).setup().get()

        assertEquals(RegistrationActivity::class.java.name, shadowOf(dispatch).nextStartedActivity.component!!.className)
        assertTrue(dispatch.isFinishing)
    }
}
