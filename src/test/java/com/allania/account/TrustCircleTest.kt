/*
 * Exercises the trust circle screens against the backend replacement. The tests cover the help
 * contacts list that mirrors the server's contacts, trusting a recommended person and the Trusted
 * and Trust me lists that follow, and adding a phone-book contact as a help contact. Server state
 * is prepared with direct calls, made with the signed-in user's key or another user's key, and
 * checked by reading the user's JSON back. Screens are reached by clicking through
 * TrustCircleActivity and finding fragments by tag once their views exist.
 */
package com.allania.account

import android.Manifest
import android.provider.ContactsContract
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.allania.BackendTest
import com.allania.R
import com.allania.call
import com.allania.db.entities.user.User
import com.allania.invite.click
import com.allania.model.RegistrationProfile
import com.allania.ui.trust_circle.TrustCircleActivity
import com.allania.ui.trust_circle.help_contacts.MyHelpContactsFragment
import com.allania.ui.trust_circle.help_contacts.MyPhoneContactsFragment
import com.allania.waitUntil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TrustCircleTest : BackendTest() {

    /**
     * Parses the server's JSON for this user; it supplies ids for setup and shows what the app
     * sent.
     */
    private fun user(mobile: String) = JsonParser.parseString(server.userJson(mobile)).asJsonObject

    /** The trust circle lists the help contacts the server holds (getHelpContacts); a removed one is sent with updateHelpContacts. */
    @Test
    fun helpContactIsListedAndRemoved() {
        // The contact user is created first, so its profile id can be placed in the signed-in
        // user's help contacts.
        server.addUser("+59899700032", "Bruno Diaz", -34.9012, -56.1646)
        signInRegistered("+59899700031")
        // Sets the help contacts on the server directly, so the screen starts with one entry to
        // list.
        call(app.profile.preferences.apiKey!!, "v2/profile/updatehelpcontacts",
            """{"profileIds":["${user("+59899700032")["id"].asString}"],"mobiles":[]}""")
        val trust = Robolectric.buildActivity(TrustCircleActivity::class.java, TrustCircleActivity.newInstance(app)).setup().get()
        // The card label shows that the screen opened on its overview before navigating.
        assertEquals(app.getString(R.string.My_Trusted), trust.findViewById<TextView>(R.id.tv_contacts)!!.text.toString())
        trust.findViewById<android.view.View>(R.id.tv_help_contacts)!!.performClick()
        waitUntil("help contacts") { trust.supportFragmentManager.findFragmentByTag("MyHelpContactsFragment")?.view != null }
        val fragment = trust.supportFragmentManager.findFragmentByTag("MyHelpContactsFragment") as MyHelpContactsFragment
        val list = fragment.requireView().findViewById<ListView>(R.id.list_view)!!
        // The list fills after the server reply, so the test waits for exactly one entry.
        waitUntil("listed contact") { list.adapter.count == 1 }
        assertEquals("Bruno Diaz", (list.adapter.getItem(0) as com.allania.db.entities.user.User).name)
        // Clicking the row view is how the contact is chosen before the remove action.
        list.adapter.getView(0, null, list).performClick()
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_remove))
        // The server is checked first for emptied contacts; the list is then awaited to follow.
        waitUntil("updateHelpContacts") { user("+59899700031")["contacts"].asJsonArray.isEmpty }
        waitUntil("emptied list") { list.adapter.count == 0 }
        val empty = fragment.requireView().findViewById<TextView>(R.id.tv_empty)!!
        assertTrue(empty.isShown)
        assertEquals(app.getString(R.string.No_help_contacts), empty.text.toString())
    }

    /**
     * After a trust from the trust circle's recommendations, Trusted and Trust me show each person once, also when
     * the user comes back to the screen and both the trust and the resume refresh it.
     */
    @Test
    fun listsShowEachPersonOnceAfterATrust() {
        val ana = signInRegistered("+59899700033")
        // The second user's key is kept so that user can trust back.
        val brunoKey = server.addUser("+59899700034", "Bruno Diaz", -34.8000, -56.0000)
        // Placed next to the signed-in user's default coordinates, while the second user is placed
        // farther away.
        server.addUser("+59899700035", "Diego Paz", -34.9012, -56.1646)
        // The trust call takes numeric userId values, not profile ids. Trust in both directions
        // puts the second user in both Trusted and Trust me.
        call(app.profile.preferences.apiKey!!, "v2/trust/trust", """{"userIds":["${user("+59899700034")["userId"].asLong}"]}""")
        call(brunoKey, "v2/trust/trust", """{"userIds":["${ana.userId}"]}""")
        val screen = Robolectric.buildActivity(TrustCircleActivity::class.java, TrustCircleActivity.newInstance(app)).setup()
        val trust = screen.get()
        val recommendations = trust.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil("recommendation") {
            // Measured and laid out by hand at 1080 by 20000 px each round, so rows bind without a
            // real frame; the tall height lets every row bind at once.
            recommendations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            recommendations.layout(0, 0, 1080, 20000)
            recommendations.children.any { (it.tag as? User)?.name == "Diego Paz" }
        }
        // Rows carry their User as tag, which finds the recommended person's row whose trust
        // button is clicked.
        recommendations.children.first { (it.tag as? User)?.name == "Diego Paz" }.click(R.id.btn_trust)
        // totalTrusts reaching 2, the second user plus the recommended one, shows that the trust
        // reached the server.
        waitUntil("trust") { user("+59899700033")["totalTrusts"].asInt == 2 }
        trust.findViewById<View>(R.id.tv_contacts)!!.performClick()
        waitUntil("trust circle") { trust.supportFragmentManager.findFragmentByTag("TrustCircleFragment")?.view != null }
        val pager = trust.supportFragmentManager.findFragmentByTag("TrustCircleFragment")!!.requireView().findViewById<ViewPager>(R.id.view_pager)!!
        // Pages are told apart by matching the adapter's toString to the tab title string.
        fun names(title: Int) = pager.children.filterIsInstance<ListView>().single { it.adapter.toString() == trust.getString(title) }
            .let { list -> (0 until list.adapter.count).map { (list.adapter.getItem(it) as User).name } }
        // Waits for both trusted people and at least one truster before the lifecycle cycle below.
        waitUntil("lists") { names(R.string.Trusted__tab_title).size >= 2 && names(R.string.Trust_Me).isNotEmpty() }
        // Going through pause, stop, restart, start and resume adds the resume refresh on top of
        // the trust's refresh.
        screen.pause().stop().restart().start().resume()
        // A real-time sleep lets replies from background threads arrive before the looper is
        // idled.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        // The lists are compared exactly, so a duplicated entry fails.
        assertEquals(listOf("Bruno Diaz", "Diego Paz"), names(R.string.Trusted__tab_title))
        assertEquals(listOf("Bruno Diaz"), names(R.string.Trust_Me))
    }

    /** A phone contact added to the help contacts goes to updateHelpContacts beside the existing one, each once. */
    @Test
    fun addedHelpContactKeepsTheExistingOnes() {
        server.addUser("+59899700037", "Bruno Diaz", -34.9012, -56.1646)
        signInRegistered("+59899700036")
        call(app.profile.preferences.apiKey!!, "v2/profile/updatehelpcontacts",
            """{"profileIds":["${user("+59899700037")["id"].asString}"],"mobiles":[]}""")
        // The profile gets the signed-in user's country and phone code from registration before
        // the phone book is read.
        app.profile.setFromRegistration(RegistrationProfile().apply { countryCode = "UY"; phoneCode = "598"; phoneNumber = "99700036" })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The fake contacts cursor returns one phone row, with columns named as in the Phone
        // table, where data1 holds the number.
        shadowOf(app.contentResolver).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, RoboCursor().apply {
            setColumnNames(listOf("data1", "display_name", "_id", "is_primary", "photo_thumb_uri"))
            setResults(arrayOf(arrayOf<Any?>("+59899700038", "Carla Ruiz", 1, 1, null)))
        })
        val trust = Robolectric.buildActivity(TrustCircleActivity::class.java, TrustCircleActivity.newInstance(app)).setup().get()
        trust.findViewById<View>(R.id.tv_help_contacts)!!.performClick()
        waitUntil("help contacts") { trust.supportFragmentManager.findFragmentByTag("MyHelpContactsFragment")?.view != null }
        val helpContacts = trust.supportFragmentManager.findFragmentByTag("MyHelpContactsFragment")!!.requireView()
        // The existing help contact must be listed before the add, so the add applies on top of
        // it.
        waitUntil("listed contact") { helpContacts.findViewById<ListView>(R.id.list_view)!!.adapter.count == 1 }
        helpContacts.click(R.id.btn_add)
        waitUntil("phone contacts") { trust.supportFragmentManager.findFragmentByTag("MyPhoneContactsFragment")?.view != null }
        val phone = trust.supportFragmentManager.findFragmentByTag("MyPhoneContactsFragment") as MyPhoneContactsFragment
        val list = phone.requireView().findViewById<ListView>(R.id.list_view)!!
        waitUntil("phone book") { list.adapter.count == 1 }
        // Selects the only phone-book row; apply then sends the updated help contacts.
        list.adapter.getView(0, null, list).performClick()
        phone.onOptionsItemSelected(RoboMenuItem(R.id.menu_apply))
        // More than one contact on the server means the new one was added without dropping the old
        // one.
        waitUntil("updateHelpContacts") { user("+59899700036")["contacts"].asJsonArray.size() > 1 }
        // Both mobiles appear in this order, each once.
        assertEquals(listOf("+59899700037", "+59899700038"), user("+59899700036")["contacts"].asJsonArray.map { it.asJsonObject["mobile"].asString })
    }
}
