/*
 * Covers the push token registration through FCMService, the About screen's version text and terms
 * link, and the main drawer's entries. Screens are driven directly in Robolectric and checked
 * through the fragment manager or the intents they start. The push test instead waits on the app
 * profile's flag for a sent token.
 */
package com.allania.account

import android.content.Intent
import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.BrowserActivity
import com.allania.notifications.FCMService
import com.allania.ui.about.AboutFragment
import com.allania.fragment.v4.GuidesFragment
import com.allania.ui.main.MainActivity
import com.allania.ui.onboarding.OnboardingFragment
import com.allania.waitUntil
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushAndAboutTest : BackendTest() {

    /** A new push token is sent to the server with setPushSettings and marked as sent. */
    @Test
    fun newTokenIsSent() {
        signInRegistered("+59899700041")
        // The service is created without binding, and onNewToken is called directly, as Firebase
        // messaging would call it when the token changes.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("token-700041")
        // The sent flag is awaited before the stored token is checked, because the send completes
        // asynchronously.
        waitUntil("setPushSettings") { app.profile.isPushTokenSent }
        assertEquals("token-700041", app.profile.pushToken)
    }

    /** About shows the app version and opens the terms in the in-app browser. */
    @Test
    fun aboutOpensTerms() {
        signInRegistered("+59899700042")
        val (controller, about) = openInContainer(AboutFragment::class.java)
        val v = about.requireView()
        // The expected text is the formatted version string resource, filled with the version this
        // build carries.
        assertEquals(app.getString(R.string.format_App_version_s, "6.2.1"), v.findViewById<android.widget.TextView>(R.id.tv_app_version)!!.text.toString())
        v.findViewById<android.view.View>(R.id.tv_terms)!!.performClick()
        // nextStartedActivity is read once, so only the first intent started by the terms click is
        // checked.
        assertEquals(BrowserActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    /** The drawer's Guides and Onboarding open their screens; contact, share and rate hand off to mail, share and the store. */
    @Test
    fun drawerItemsOpenTheirScreensAndIntents() {
        signInRegistered("+59899700043")
        // Frames are paused as in the other main-screen tests, because the home screen animates
        // without end.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newInstance(app, false)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        // Each pick runs the drawer action and then moves the clock 100 ms, so the fragment
        // transaction or intent it posts is carried out.
        fun pick(id: Int) = menu.performIdentifierAction(id, 0).also { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        pick(R.id.item_guides)
        assertTrue(main.supportFragmentManager.fragments.any { it is GuidesFragment })
        pick(R.id.menu_on_boarding)
        assertTrue(main.supportFragmentManager.fragments.any { it is OnboardingFragment })

        // Drains every started intent and keeps the last one with the wanted action, so earlier
        // intents with other actions are skipped; each call empties the queue.
        val started = { action: String -> generateSequence { shadowOf(main).nextStartedActivity }.toList().last { it.action == action } }
        pick(R.id.item_contact_us)
        // Contact builds a SENDTO intent whose data names the mail recipient.
        assertEquals("contact@support.example", started(Intent.ACTION_SENDTO).data!!.schemeSpecificPart)
        pick(R.id.item_invite)
        // The invite text must contain the app's download link string.
        assertTrue(started(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.download_app_url)))
        pick(R.id.item_rate)
        // Rate opens a market link for the app's package, followed by a language parameter.
        assertTrue(started(Intent.ACTION_VIEW).dataString!!.startsWith("market://details?id=com.allania&hl="))
    }
}
