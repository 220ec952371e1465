/*
 * Drives the two places where a community join key can be entered, the add dialog of the accounts
 * screen and the Helpers Plus tab of the main screen, against a backend that refuses the key. Each
 * test checks that the refusal reaches the place the screen shows it and that nothing is joined.
 * The second test also records a licence request on the server and switches the tab's pager to its
 * groups page. State is read back from the server as another client would.
 */
package com.allania.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.call
import com.allania.ui.accounts.AccountsFragment
import com.allania.ui.main.capacitations.TabHelpersPlusFragment
import com.allania.ui.main.capacitations.external_groups.ExternalGroupFragment
import com.allania.learning.layOut
import com.google.android.material.tabs.TabLayout
import com.allania.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Robolectric
import com.allania.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class CommunitiesTest : BackendTest() {

    /** A join key entered in AddServicesDialog is refused by addUserToAccount; its message shows and no community is joined. */
    @Test
    fun joinKeyIsRefusedAndListStaysEmpty() {
        // The key is kept so the services list can be asked of the server directly at the end.
        val key = signInRegistered("+59899700021").let { app.profile.preferences.apiKey!! }
        val (_, accounts) = openInContainer(AccountsFragment::class.java)
        accounts.requireView().findViewById<View>(R.id.btn_add)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The add button's dialog is taken as the latest one, and its views are looked up on the
        // dialog, not on the fragment.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText("ANY-KEY-123")
        clickLatestDialogPositive()
        val error = dialog.findViewById<TextView>(R.id.text_view)!!
        // The refusal text is written into the dialog asynchronously, so the test waits until it
        // is non-empty.
        waitUntil("refusal") { error.text.isNotEmpty() }
        assertEquals("Invalid join key", error.text.toString())
        // The refusal does not dismiss the dialog.
        assertTrue(dialog.isShowing)
        // An empty data array from getservices shows that no community was joined.
        assertTrue(call(key, "v2/profile/getservices").contains("\"data\":[]"))
    }

    /**
     * Without a community the Helpers Plus tab keeps its key form; a key is refused and a licence request is recorded.
     * Behind the form, its two tabs map to the training and groups pages.
     */
    @Test
    fun helpersPlusGateHoldsAndLicenceRequestIsRecorded() {
        val user = signInRegistered("+59899700022")
        // Home's equalizer animates without end; frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newInstance(app, Int.MIN_VALUE, 1)).setup().get()
        var tab: TabHelpersPlusFragment? = null
        waitUntil("training tab") {
            // Each round moves the paused clock by 20 ms, so transactions and frames can advance
            // until the tab's view exists.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            tab = main.supportFragmentManager.fragments.filterIsInstance<TabHelpersPlusFragment>().firstOrNull()
            tab?.view != null
        }
        val v = tab!!.requireView()
        val form = v.findViewById<View>(R.id.hplus_include)!!
        // The form's visibility is awaited rather than asserted at once, because it may change
        // after the view is created.
        waitUntil("key form") { form.visibility == View.VISIBLE }
        v.findViewById<EditText>(R.id.edit_code)!!.setText("ANY-KEY-123")
        v.findViewById<View>(R.id.btn_register_helpers_plus)!!.performClick()
        // Here the refusal shows as a toast, unlike the inline text of the dialog in the first
        // test.
        waitUntil("refusal toast") { latestToastText() == "Invalid join key" }
        // After the refusal the key form is still shown and the main layout is still gone, so the
        // gate holds.
        assertEquals(View.VISIBLE, form.visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.main_layout)!!.visibility)
        // The count is taken before the click because the server is shared across tests in this
        // JVM; the wait below then expects exactly one new request.
        val before = server.licenceRequests().size
        val request = v.findViewById<TextView>(R.id.solicitar_btn)!!
        assertEquals(app.getString(R.string.Request_licence), request.text.toString())
        request.performClick()
        waitUntil("licence request") { server.licenceRequests().size == before + 1 }
        // The recorded request is identified by the signed-in user's mobile.
        assertEquals(user.mobile, server.licenceRequests().last())

        val tabs = v.findViewById<TabLayout>(R.id.plus_tabs)!!
        assertEquals(listOf("Training", "Groups"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // Frames are paused, so the pager is laid out by hand; then the groups page's fragment is
        // awaited.
        v.findViewById<View>(R.id.pager)!!.layOut()
        waitUntil("groups page") { main.supportFragmentManager.fragments.any { it is ExternalGroupFragment } }
    }
}
