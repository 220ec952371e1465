package com.allania.feed

import com.allania.BackendTest
import com.allania.call
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allania.R
import com.allania.ui.feed.FeedFragment
import com.allania.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Another party's call to the backend replacement, as the app sends it: JSON body, the user's key in the header. */
fun callAs(key: String, route: String, body: String = "{}"): JsonObject = JsonParser.parseString(call(key, route, body)).asJsonObject

fun userOf(mobile: String): JsonObject = JsonParser.parseString(BackendTest.server.userJson(mobile)).asJsonObject

/** Runs the main looper, a frame at a time, until [done] holds, for up to [millis] of real time. */
fun waitUntil(millis: Long = 8000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/**
 * MainActivity as the app starts it, on [tab]. Frames come only as the clock moves: Home's equalizer and the siren
 * animate without end, which an unpaused choreographer would draw forever.
 */
fun BackendTest.openMain(tab: Int = 0): MainActivity {
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java, MainActivity.newInstance(app, Int.MIN_VALUE, tab)).setup().get()
}

/** A user as a finished registration leaves it on the server (with a birthday), for [BackendTest.signIn]. */
fun completeProfile(mobile: String, name: String, lat: Double, lon: Double): String {
    val key = BackendTest.server.addUser(mobile, name, lat, lon)
    callAs(key, "v2/profile/update", """{"name":"$name","birthday":631152000,"gender":"female"}""")
    return key
}

/** A new user at the place who trusts [userId]; returns its key. */
fun trusterOf(userId: Long, mobile: String, name: String, lat: Double, lon: Double): String {
    val key = BackendTest.server.addUser(mobile, name, lat, lon)
    callAs(key, "v2/trust/trust", """{"userIds":[$userId]}""")
    return key
}

/** The feed's item view at [position], once the list has laid it out. */
fun FeedFragment.item(position: Int): View {
    val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
    waitUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
