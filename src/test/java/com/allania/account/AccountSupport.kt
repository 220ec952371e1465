package com.allania.account

import com.allania.BackendTest
import com.allania.call
import com.allania.db.entities.user.User
import com.allania.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Signs in a user whose profile registration completed (it has a birthday), as MainActivity expects. */
fun BackendTest.signInRegistered(mobile: String, name: String = "Ana Lima"): User {
    call(BackendTest.server.addUser(mobile, name, -34.9011, -56.1645), "v2/profile/update", """{"birthday":631152000,"gender":"female"}""")
    return signIn(mobile, name)
}

/** MainActivity as DispatchActivity opens it for a signed-in user. */
fun BackendTest.startMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, MainActivity.newInstance(app, false)).setup()

/** A fragment class opened in ContainerActivity, as the app opens its stand-alone screens; returns the shown fragment. */
fun <F : androidx.fragment.app.Fragment> BackendTest.openInContainer(type: Class<F>): Pair<ActivityController<com.allania.activity.v4.ContainerActivity>, F> {
    val controller = Robolectric.buildActivity(com.allania.activity.v4.ContainerActivity::class.java,
        com.allania.activity.v4.ContainerActivity.newIntent(app, true, type, null)).setup()
    ShadowLooper.idleMainLooper()
    return controller to type.cast(controller.get().supportFragmentManager.findFragmentById(com.allania.R.id.fragment_container))!!
}

/** Presses the positive button of the dialog shown last. */
fun clickLatestDialogPositive() {
    when (val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        else -> throw AssertionError("No alert dialog: $d")
    }
}

/** The text of the app's latest toast, which shows it in its own view. */
fun latestToastText(): String? {
    fun find(v: android.view.View?): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(org.robolectric.shadows.ShadowToast.getLatestToast()?.view)
}
