package com.allania.account

import android.widget.CompoundButton
import com.allania.BackendTest
import com.allania.R
import com.allania.fragment.v4.SettingsFragment
import com.allania.waitUntil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest : BackendTest() {

    /** A category switched off in SettingsFragment is sent with updateSettings when the screen pauses. */
    @Test
    fun settingsChangeIsSentOnPause() {
        signInRegistered("+59899700001")
        val (controller, settings) = openInContainer(SettingsFragment::class.java)
        settings.requireView().findViewById<CompoundButton>(R.id.sc_help_requests)!!.performClick()
        controller.pause()
        waitUntil("updateSettings") { "emergency" !in notifications("+59899700001") }
        assertEquals(listOf("training", "alert", "social", "assistance", "security"), notifications("+59899700001"))
    }

    private fun notifications(mobile: String) =
        JsonParser.parseString(server.userJson(mobile)).asJsonObject["enabledNotifications"].asJsonArray.map { it.asString }
}
