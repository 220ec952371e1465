/*
 * Opens MainActivity against the test backend and follows the feed, profile and activities
 * screens, checking both the views and what the server records. Each test seeds the server first
 * and then signs in and opens Home, so the screens see that data on their first load. shown finds
 * each screen by a fragment tag equal to its class's simple name, and waits until that fragment
 * has a view. Trust changes are checked through the other user's totalTrustedByOthers on the
 * server.
 */
package com.allania.feed

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.ui.events.EventsFragment
import com.allania.ui.feed.FeedFragment
import com.allania.ui.main.MainActivity
import com.allania.ui.main.profile.old.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest : BackendTest() {

    /**
     * Fragments are tagged with their class's simple name, and the tag is the assertion message,
     * so a timeout names the missing screen.
     */
    private inline fun <reified T> MainActivity.shown(): T {
        val tag = T::class.java.simpleName
        assertTrue(tag, waitUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null })
        // The cast fails if a fragment of another type holds this tag.
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** The bell opens the feed, which pages through every item the server holds; trusting back reaches the server. */
    @Test
    fun bellOpensFeedWithEveryPageAndTrustsBack() {
        completeProfile("+59899200001", "Ana Lima", -34.70, -56.10)
        val me = signIn("+59899200001", "Ana Lima", -34.70, -56.10)
        // Creates mobiles +59899200200 to +59899200211. Twelve is more than the ten the feed
        // mediator stores per page (see FeedRulesTest), so the count below needs at least one
        // append.
        repeat(12) { trusterOf(me.userId, "+598992002%02d".format(it), "Friend $it", -34.70, -56.10) }
        val main = openMain()
        main.findViewById<View>(R.id.notivications_bell)!!.performClick()
        val feed = main.shown<FeedFragment>()
        assertTrue(waitUntil { feed.adapter.itemCount == 12 })
        val first = feed.item(0)
        first.findViewById<View>(R.id.trust_btn)!!.performClick()
        // Item 0 is Friend 11, +59899200211, the last truster added; trusting back raises that
        // user's count to 1.
        assertTrue(waitUntil { userOf("+59899200211")["totalTrustedByOthers"].asInt == 1 })
    }

    /** A feed item's avatar opens that person's profile with the relationship; trust, then untrust after confirming. */
    @Test
    fun avatarOpensProfileThatTrustsAndUntrusts() {
        completeProfile("+59899210001", "Ana Lima", -34.71, -56.11)
        val me = signIn("+59899210001", "Ana Lima", -34.71, -56.11)
        trusterOf(me.userId, "+59899210002", "Bruno Diaz", -34.71, -56.11)
        val main = openMain()
        main.findViewById<View>(R.id.notivications_bell)!!.performClick()
        val feed = main.shown<FeedFragment>()
        assertTrue(waitUntil { feed.adapter.itemCount == 1 })
        feed.item(0).findViewById<View>(R.id.avatar)!!.performClick()
        val person = main.shown<ProfileFragment>()
        val relationship = person.requireView().findViewById<TextView>(R.id.tv_relationship)!!
        // The relationship text loads asynchronously; the wait comes before the exact wording is
        // checked.
        waitUntil { relationship.text.contains("trusts you") }
        assertEquals("Bruno Diaz trusts you, Bruno Diaz is in your area", relationship.text.toString())

        person.requireView().findViewById<View>(R.id.btn_trust)!!.performClick()
        assertTrue(waitUntil { userOf("+59899210002")["totalTrustedByOthers"].asInt == 1 })
        // The second tap on the now-trusted button asks for confirmation instead of untrusting at
        // once.
        person.requireView().findViewById<View>(R.id.btn_trust)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { userOf("+59899210002")["totalTrustedByOthers"].asInt == 0 })
    }

    /** Open activities make Home blink the siren; the siren opens My activities with every page. */
    @Test
    fun sirenBlinksAndOpensEveryActivity() {
        val key = completeProfile("+59899220001", "Ana Lima", -34.72, -56.12)
        signIn("+59899220001", "Ana Lima", -34.72, -56.12)
        // Creates twelve activities owned by this user before Home opens.
        repeat(12) { callAs(key, "v2/activity/create", """{"activityType":"emergency","category":"medical","location":{"lat":-34.72,"lon":-56.12},"inviteType":"trusts"}""") }
        val main = openMain()
        val siren = main.findViewById<View>(R.id.actividades_siren)!!
        assertTrue(waitUntil { siren.findViewById<View>(R.id.image_siren)!!.animation != null })
        // The siren's label is expected to read 4, while My activities below lists all 12.
        assertEquals(app.getString(R.string.activities_caps, 4), siren.findViewById<TextView>(R.id.ongoing_activities)!!.text.toString())
        siren.performClick()
        val events = main.shown<EventsFragment>()
        assertTrue(waitUntil { events.adapter.itemCount == 12 })
    }
}
