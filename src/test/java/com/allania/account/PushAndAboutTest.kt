package com.allania.account

import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.BrowserActivity
import com.allania.notifications.FCMService
import com.allania.ui.about.AboutFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushAndAboutTest : BackendTest() {

    /** J28: a new push token is sent to the server with setPushSettings and marked as sent. */
    @Test
    fun newTokenIsSent() {
        signInRegistered("+59899700041")
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("token-700041")
        idleUntil("setPushSettings") { app.profile.isPushTokenSent }
        assertEquals("token-700041", app.profile.pushToken)
    }

    /** J27: About shows the app version and opens the terms in the in-app browser. */
    @Test
    fun aboutOpensTerms() {
        signInRegistered("+59899700042")
        val (controller, about) = openInContainer(AboutFragment::class.java)
        val v = about.requireView()
        assertEquals(app.getString(R.string.format_App_version_s, "6.2.1"), v.findViewById<android.widget.TextView>(R.id.tv_app_version)!!.text.toString())
        v.findViewById<android.view.View>(R.id.tv_terms)!!.performClick()
        assertEquals(BrowserActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }
}
