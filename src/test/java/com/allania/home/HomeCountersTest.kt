package com.allania.home

import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeCountersTest : BackendTest() {

    /** Home counts the helpers within 10 km, the operators and the defibrillators within 1 km of the user. */
    @Test
    fun homeShowsCountersAroundTheUser() {
        signIn("+59899100001", "Home User", -33.4380, -70.6500)
        server.addUser("+59899100002", "Near Helper", -33.4420, -70.6550)
        fixAt(app, -33.4380, -70.6500)
        val main = startMain()
        val helpers = main.findViewById<TextView>(R.id.helpers_number)!!
        val defibrillators = main.findViewById<TextView>(R.id.defibrillator_number)!!
        waitUntil { helpers.text.toString() == "1" && defibrillators.text.toString() == "1" }
        assertEquals("0", main.findViewById<TextView>(R.id.operators_number)!!.text.toString())
    }

    /** Where the server has nobody and no defibrillator around, Home shows zeros rather than keeping blanks. */
    @Test
    fun homeShowsZerosWhereThereIsNone() {
        signIn("+59899100003", "Home User", 10.0, 10.0)
        fixAt(app, 10.0, 10.0)
        val main = startMain()
        val counters = listOf(R.id.helpers_number, R.id.defibrillator_number, R.id.operators_number)
            .map { main.findViewById<TextView>(it)!! }
        waitUntil { counters.all { it.text.toString() == "0" } }
    }
}
