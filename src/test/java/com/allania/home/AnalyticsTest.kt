/*
 * Checks where analytics events land on the backend replacement. Before sign-in they go to the
 * open path with no userId; after sign-in they go to the authenticated path under the user's id.
 * Each test snapshots the event count first and looks only at later events, so earlier reports
 * cannot match.
 */
package com.allania.home

import com.allania.BackendTest
import com.allania.activity.v4.ContainerActivity
import com.allania.ui.DispatchActivity
import com.allania.ui.defibrillators.DefibrillatorFragment
import com.allania.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : BackendTest() {

    /**
     * The list is re-read on every call, so polling sees events as they arrive.
     */
    private fun events() = server.analyticsEvents().map { JSONObject(it) }

    /** A fresh install reaching registration reports the Start step on the open path, with no user. */
    @Test
    fun registrationStartIsReportedWithoutAKey() {
        val before = events().size
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, DispatchActivity.newInstance(app)).setup().get()
        val registration = shadowOf(dispatch).nextStartedActivity
        // Starts whatever activity DispatchActivity launched, found by the class name in its
        // intent, rather than naming the registration screen here.
        Robolectric.buildActivity(Class.forName(registration.component!!.className).asSubclass(android.app.Activity::class.java), registration).setup()

        waitUntil { events().drop(before).any { it.getJSONObject("event").optJSONObject("registration")?.optString("event") == "Start" } }
        // first picks the registration event by its key alone, the same one the wait found.
        val start = events().drop(before).first { it.getJSONObject("event").has("registration") }
        assertEquals("v2/analytics/createOpenAnalyticsEvent", start.getString("path"))
        // isNull holds both when userId is absent and when it is JSON null.
        assertTrue(start.isNull("userId"))
    }

    /** Signed in, every resumed app screen reports AppUsed on the authenticated path, under the user's id. */
    @Test
    fun screenUseIsReportedUnderTheUser() {
        val user = signIn("+59899100050")
        val before = events().size
        // A ContainerActivity hosting DefibrillatorFragment is the resumed screen here.
        Robolectric.buildActivity(ContainerActivity::class.java,
            ContainerActivity.newIntent(app, true, DefibrillatorFragment::class.java, null)).setup()

        waitUntil { events().drop(before).any { it.getJSONObject("event").optJSONObject("usage")?.optString("event") == "AppUsed" } }
        val used = events().drop(before).first { it.getJSONObject("event").has("usage") }
        assertEquals("v2/analytics/createAnalyticsEvent", used.getString("path"))
        assertEquals(user.userId, used.getLong("userId"))
    }
}
