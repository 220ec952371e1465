package com.allania.learning

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allania.BackendTest
import com.allania.waitUntil
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper, 10 ms of its clock (a frame) at a time, until the condition holds, for up to twenty seconds. */
fun waitFor(what: String, condition: () -> Boolean) = waitUntil(what, 20_000, stepMs = 10, done = condition)

/** The first visible view under this one whose text is the given one. */
fun View.findText(text: String): TextView? {
    if (visibility != View.VISIBLE) return null
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** Lays a view out on a phone-sized screen, as the window would, so its lists bind their rows. */
fun View.layOut(): View {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 1280)
    return this
}

/** Clicks the row (the nearest clickable ancestor) holding this view. */
fun View.clickRow() {
    var v: View = this
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

/**
 * MainActivity as the app opens it, resumed but not laid out in a window (its tabs' layouts are not under test),
 * with the given fragment started in it as its own screens do.
 */
fun BackendTest.mainWith(fragment: androidx.fragment.app.Fragment): com.allania.ui.main.MainActivity {
    val main = org.robolectric.Robolectric.buildActivity(com.allania.ui.main.MainActivity::class.java,
        com.allania.ui.main.MainActivity.newInstance(app, false)).create().start().resume().get()
    main.startFragment(fragment, true)
    ShadowLooper.idleMainLooper()
    return main
}
