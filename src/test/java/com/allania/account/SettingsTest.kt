/*
 * Checks that SettingsFragment sends its changes with updateSettings when the screen pauses,
 * reading the result back from the user's JSON on the backend replacement. One test switches off a
 * notification category. The other picks a call group twice, to check that the change is still
 * sent.
 */
package com.allania.account

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import com.allania.BackendTest
import com.allania.R
import com.allania.fragment.v4.SettingsFragment
import com.allania.waitUntil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest : BackendTest() {

    /** A category switched off in SettingsFragment is sent with updateSettings when the screen pauses. */
    @Test
    fun settingsChangeIsSentOnPause() {
        signInRegistered("+59899700001")
        val (controller, settings) = openInContainer(SettingsFragment::class.java)
        // Switching off the help requests control must remove the emergency category from
        // enabledNotifications.
        settings.requireView().findViewById<CompoundButton>(R.id.sc_help_requests)!!.performClick()
        controller.pause()
        waitUntil("updateSettings") { "emergency" !in notifications("+59899700001") }
        // The remaining categories, in the order the server holds them.
        assertEquals(listOf("training", "alert", "social", "assistance", "security"), notifications("+59899700001"))
    }

    /** A call group picked twice still differs from the one the screen opened with, and is sent when it pauses. */
    @Test
    fun callGroupPickedTwiceIsSentOnPause() {
        signInRegistered("+59899700002")
        val (controller, settings) = openInContainer(SettingsFragment::class.java)
        repeat(2) {
            settings.requireView().findViewById<View>(R.id.tv_call_group_value)!!.performClick()
            // The popup's content is either the ListView itself or a container whose first child
            // is the list.
            val menu = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
            // Position 1 is picked both times; the server value awaited below is contacts.
            menu.performItemClick(null, 1, 1)
        }
        controller.pause()
        waitUntil("updateSettings") { user("+59899700002")["emergencyDefaultInviteType"].asString == "contacts" }
    }

    private fun user(mobile: String) = JsonParser.parseString(server.userJson(mobile)).asJsonObject

    /**
     * Maps the server's enabledNotifications array to plain strings.
     */
    private fun notifications(mobile: String) =
        JsonParser.parseString(server.userJson(mobile)).asJsonObject["enabledNotifications"].asJsonArray.map { it.asString }
}
