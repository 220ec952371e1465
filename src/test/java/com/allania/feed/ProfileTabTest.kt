/*
 * Checks the profile tab of MainActivity against the backend replacement. Users are seeded over
 * REST, the app signs in, and MainActivity opens on tab 2. The first test flattens the visible
 * view tree into "entry=text" strings. The second saves a city through ProfileEditFragment before
 * the tab opens.
 */
package com.allania.feed

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.account.openInContainer
import com.allania.ui.main.profile.old.ProfileEditFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : BackendTest() {

    /** The profile tab shows the user's name, trust counts and points. */
    @Test
    fun profileTabShowsCounts() {
        completeProfile("+59899230001", "Ana Lima", -34.73, -56.13)
        val me = signIn("+59899230001", "Ana Lima", -34.73, -56.13)
        trusterOf(me.userId, "+59899230002", "Bruno Diaz", -34.73, -56.13)
        trusterOf(me.userId, "+59899230003", "Carla Ruiz", -34.73, -56.13)
        val main = openMain(2)
        // The predicate is never true, so this always runs the looper for the full 2 seconds while
        // the tab loads.
        waitUntil(2000) { false }
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (!v.isShown) return
            // Views without an id are recorded as "?=text".
            if (v is TextView && v.text.isNotBlank()) texts += "${if (v.id != View.NO_ID) main.resources.getResourceEntryName(v.id) else "?"}=${v.text}"
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(main.window.decorView)
        assertTrue(texts.containsAll(listOf("user_name=Ana Lima", "trust_me_num=2", "i_trust_num=0", "points=0")))
    }

    /** After a city is picked and saved in the profile edit, the profile tab shows its country beside the age. */
    @Test
    fun pickedCityShowsItsCountry() {
        completeProfile("+59899230011", "Ana Lima", -34.73, -56.13)
        signIn("+59899230011", "Ana Lima", -34.73, -56.13)
        val (_, edit) = openInContainer(ProfileEditFragment::class.java)
        val city = edit.requireView().findViewById<AutoCompleteTextView>(R.id.et_city)!!
        city.setText("Salto")
        // Picking item 0 through the listener only means Salto once the filter leaves exactly one
        // suggestion.
        waitUntil { city.adapter.count == 1 }
        city.onItemClickListener.onItemClick(null, city, 0, 0)
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Waiting for the server's placeId makes the tab read the saved city.
        waitUntil { userOf("+59899230011")["placeId"]?.asString == "local-salto" }
        val main = openMain(2)
        assertTrue(waitUntil { main.findViewById<TextView>(R.id.age)?.text?.matches(Regex("\\d+ years old, Uruguay")) == true })
    }
}
