package com.allania.account

import android.widget.ListView
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.call
import com.allania.ui.trust_circle.TrustCircleActivity
import com.allania.ui.trust_circle.help_contacts.MyHelpContactsFragment
import com.allania.waitUntil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class TrustCircleTest : BackendTest() {

    private fun user(mobile: String) = JsonParser.parseString(server.userJson(mobile)).asJsonObject

    /** J20: the trust circle lists the help contacts the server holds (getHelpContacts); a removed one is sent with updateHelpContacts. */
    @Test
    fun helpContactIsListedAndRemoved() {
        server.addUser("+59899700032", "Bruno Diaz", -34.9012, -56.1646)
        signInRegistered("+59899700031")
        call(app.profile.preferences.apiKey!!, "v2/profile/updatehelpcontacts",
            """{"profileIds":["${user("+59899700032")["id"].asString}"],"mobiles":[]}""")
        val trust = Robolectric.buildActivity(TrustCircleActivity::class.java, TrustCircleActivity.newInstance(app)).setup().get()
        assertEquals(app.getString(R.string.My_Trusted), trust.findViewById<TextView>(R.id.tv_contacts)!!.text.toString())
        trust.findViewById<android.view.View>(R.id.tv_help_contacts)!!.performClick()
        waitUntil("help contacts") { trust.supportFragmentManager.findFragmentByTag("MyHelpContactsFragment")?.view != null }
        val fragment = trust.supportFragmentManager.findFragmentByTag("MyHelpContactsFragment") as MyHelpContactsFragment
        val list = fragment.requireView().findViewById<ListView>(R.id.list_view)!!
        waitUntil("listed contact") { list.adapter.count == 1 }
        assertEquals("Bruno Diaz", (list.adapter.getItem(0) as com.allania.db.entities.user.User).name)
        list.adapter.getView(0, null, list).performClick()
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_remove))
        waitUntil("updateHelpContacts") { user("+59899700031")["contacts"].asJsonArray.isEmpty }
        waitUntil("emptied list") { list.adapter.count == 0 }
        val empty = fragment.requireView().findViewById<TextView>(R.id.tv_empty)!!
        assertTrue(empty.isShown)
        assertEquals(app.getString(R.string.No_help_contacts), empty.text.toString())
    }
}
