package com.allania.invite

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.allania.BackendTest
import com.allania.call
import com.allania.db.entities.user.User
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** A REST call to the backend replacement as the user with [key]; returns the envelope. */
fun rest(key: String, path: String, body: String? = null): JSONObject = JSONObject(call(key, path, body))

/** Creates an activity as the user with [key] at a place; returns its id. */
fun createEmergency(key: String, lat: Double, lon: Double, inviteType: String = "all", type: String = "emergency"): String =
    rest(key, "v2/activity/create", """{"activityType":"$type","category":"medical","inviteType":"$inviteType",""" +
            """"location":{"lat":$lat,"lon":$lon}}""").getJSONObject("data").getString("id")

/** The activity's v1 emergency as the backend holds it. */
fun emergency(id: String): JSONObject = BackendTest.server.emergenciesJson().map { JSONObject(it) }.first { it.getString("id") == id }

/** The invite status (0 pending, 1 joined, 2 declined, 3 left) of the user with [mobile], or null without an invite. */
fun inviteStatus(id: String, mobile: String): Int? {
    val invites: JSONArray = emergency(id).getJSONArray("invites")
    return (0 until invites.length()).map { invites.getJSONObject(it) }
        .firstOrNull { it.getJSONObject("recipient").getString("mobile") == mobile }
        ?.getInt("status")
}

/** The laid-out row of [list] showing the user named [name]. */
fun row(list: ListView, name: String): View {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }.first { (it.tag as? User)?.name == name }
}

fun View.click(id: Int) = check(findViewById<View>(id)!!.performClick()) { "no click on ${resources.getResourceEntryName(id)}" }

fun ViewGroup.texts(): List<String> = (0 until childCount).flatMap {
    when (val v = getChildAt(it)) {
        is ViewGroup -> v.texts()
        is android.widget.TextView -> listOf(v.text.toString())
        else -> emptyList()
    }
}

/** The activity [id] as the user with [key] sees it in the activities list. */
fun myActivity(key: String, id: String): JSONObject {
    val items = rest(key, "v2/activity/getactivities?page=0&size=20").getJSONArray("data")
    return (0 until items.length()).map { items.getJSONObject(it) }.first { it.getString("id") == id }
}

/** MainActivity resumed but not laid out (its home pager's MotionLayout does not finish measuring under Robolectric). */
fun startMain(intent: android.content.Intent): com.allania.ui.main.MainActivity =
    org.robolectric.Robolectric.buildActivity(com.allania.ui.main.MainActivity::class.java, intent).create().start().resume().get()

/** Whether an activity of [cls] was started since the last look (the starts before it are consumed). */
fun opened(cls: Class<*>): Boolean = started(cls) != null

/** The intent that started an activity of [cls] since the last look, or null (the starts before it are consumed). */
fun started(cls: Class<*>): android.content.Intent? =
    generateSequence { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
