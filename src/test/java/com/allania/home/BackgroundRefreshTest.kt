/*
 * Checks when UpdateDataService gets started, and that a started one pulls the server's profile
 * into app.profile. Robolectric only records service starts. The tests read them with
 * startedServices, and the first test runs the recorded intent by hand.
 */
package com.allania.home

import android.app.Activity
import android.content.Intent
import com.allania.BackendTest
import com.allania.application.MSettings
import com.allania.service.UpdateDataService
import com.allania.ui.DispatchActivity
import com.allania.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundRefreshTest : BackendTest() {

    /** A resumed screen starts UpdateDataService, which reloads the logged-in profile from the server. */
    @Test
    fun refreshLoadsTheProfileChangedOnTheServer() {
        val mobile = "+59899100020"
        signIn(mobile, "Old Name")
        // Same mobile, new name on the server; the app still holds Old Name until it reloads.
        server.addUser(mobile, "New Name", -34.9011, -56.1645)
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        UpdateDataService.start(screen, MSettings.instance)
        val start = startedServices().single { it.component!!.className == UpdateDataService::class.java.name }
        // Flags 0 and start id 1, as a first start would deliver them.
        Robolectric.buildService(UpdateDataService::class.java, start).create().startCommand(0, 1)

        waitUntil { app.profile.user.name == "New Name" }
    }

    /** Nothing refreshes from the dispatch screen, nor before sign-in. */
    @Test
    fun noRefreshFromDispatchOrWithoutKey() {
        signIn("+59899100021")
        // Uses get() without setup, so the activity is only constructed before it is handed to
        // start.
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, DispatchActivity.newInstance(app)).get()
        // Drains the service starts left from sign-in, so the assertion below sees only what start
        // queued.
        startedServices()
        UpdateDataService.start(dispatch, MSettings.instance)
        assertEquals(emptyList<Intent>(), startedServices())

        app.profile.preferences.apiKey = null
        UpdateDataService.start(Robolectric.buildActivity(Activity::class.java).get(), MSettings.instance)
        assertEquals(emptyList<Intent>(), startedServices())
    }
}
