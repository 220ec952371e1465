/*
 * Robolectric tests of joining external groups. openDetail() signs in and opens
 * ExternalGroupFragment in a ContainerActivity with arguments built from the user. It then clicks
 * a group by name and waits for ExternalGroupDetailFragment. The tests press join or remove, wait
 * for the opposite button to show, and check the server through subscribed(). In the full-group
 * test, two other users join through the API on either side of opening the detail, so the screen
 * still offers a place the server no longer has.
 */
package com.allania.learning

import android.view.View
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.call
import com.allania.ui.main.capacitations.external_groups.ExternalGroupDetailFragment
import com.allania.ui.main.capacitations.external_groups.ExternalGroupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExternalGroupsTest : BackendTest() {

    /**
     * Cuts the list JSON down to the text between the group's id and the next closing brace, and
     * checks only that span for subscribed true.
     */
    private fun subscribed(group: String) = call(app.profile.preferences.apiKey!!, "v2/externalGroup/getexternalgroups_v2")
        .substringAfter("\"id\":\"$group\"").substringBefore("}").contains("\"subscribed\":true")

    /** The groups list in its own screen, as the app opens it, with the named group's detail opened from it. */
    private fun openDetail(mobile: String, name: String): ContainerActivity {
        val user = signIn(mobile)
        // The list is opened with the arguments toArguments builds; the activity goes through
        // setup(), so its decor view is searched directly.
        val intent = ContainerActivity.newIntent(app, true, ExternalGroupFragment::class.java, ExternalGroupFragment.toArguments(user, true))
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        waitFor("groups") { activity.window.decorView.findText(name) != null }
        activity.window.decorView.findText(name)!!.clickRow()
        waitFor("detail") { activity.supportFragmentManager.findFragmentById(activity.fragmentContainer) is ExternalGroupDetailFragment }
        return activity
    }

    /** A group's detail shows its one category badge; joining subscribes the user on the server and shows the link; leaving unsubscribes. */
    @Test
    fun joinAndExit() {
        val detail = openDetail("+59899500001", "First aid practice").window.decorView
        // Of the three badges, only ph_badge may be shown.
        assertEquals(listOf(R.id.ph_badge), listOf(R.id.ph_badge, R.id.eh_badge, R.id.violence_badge).filter { detail.findViewById<View>(it)!!.isShown })
        assertEquals(app.getString(R.string.places_available), detail.findViewById<TextView>(R.id.textViewPlaces)!!.text.toString())
        detail.findViewById<View>(R.id.btn_join)!!.performClick()
        // The join is complete once the remove button becomes visible; the link button's label is
        // checked after that.
        waitFor("joined") { detail.findViewById<View>(R.id.btn_remove)!!.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.Go_to_site), detail.findViewById<TextView>(R.id.btn_go_to_link)!!.text.toString())
        assertTrue(subscribed("group-first-aid-practice"))

        detail.findViewById<View>(R.id.btn_remove)!!.performClick()
        waitFor("left") { detail.findViewById<View>(R.id.btn_join)!!.visibility == View.VISIBLE }
        assertFalse(subscribed("group-first-aid-practice"))
    }

    /** A group whose last place is taken meanwhile refuses the join: an error shows and the user stays out. */
    @Test
    fun fullGroupRefusesJoin() {
        val body = "{\"externalGroupId\":\"group-listening-circle\"}"
        // The first join happens before the screen opens, so the list still shows a place in the
        // group.
        call(server.addUser("+59899500012", "First", 0.0, 0.0), "v2/profile/addexternalgroup", body)
        val detail = openDetail("+59899500011", "Listening circle").window.decorView
        // The second join comes while the detail is showing and takes the last place, so the tap
        // below hits a full group.
        call(server.addUser("+59899500013", "Second", 0.0, 0.0), "v2/profile/addexternalgroup", body)

        detail.findViewById<View>(R.id.btn_join)!!.performClick()
        waitFor("refusal") { ShadowToast.getLatestToast() != null }
        // The app's toast is a custom view, so the message is read from its text_view.
        assertEquals(app.getString(R.string.error), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_view)!!.text.toString())
        // The join button stays visible, and the server holds no subscription for the user.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btn_join)!!.visibility)
        assertFalse(subscribed("group-listening-circle"))
    }
}
