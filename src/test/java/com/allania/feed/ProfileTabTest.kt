package com.allania.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allania.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : BackendTest() {

    /** J18: the profile tab shows the user's name, trust counts and points. */
    @Test
    fun profileTabShowsCounts() {
        completeProfile("+59899230001", "Ana Lima", -34.73, -56.13)
        val me = signIn("+59899230001", "Ana Lima", -34.73, -56.13)
        trusterOf(me.userId, "+59899230002", "Bruno Diaz", -34.73, -56.13)
        trusterOf(me.userId, "+59899230003", "Carla Ruiz", -34.73, -56.13)
        val main = openMain(2)
        waitUntil(2000) { false }
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += "${if (v.id != View.NO_ID) main.resources.getResourceEntryName(v.id) else "?"}=${v.text}"
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(main.window.decorView)
        assertTrue(texts.containsAll(listOf("user_name=Ana Lima", "trust_me_num=2", "i_trust_num=0", "points=0")))
    }
}
