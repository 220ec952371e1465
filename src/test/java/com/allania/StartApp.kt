package com.allania

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start (README): the backend replacement on this machine, the app pointed at it, MApp created and DispatchActivity
 * launched from the launcher intent as Android does; follows the screens it routes to and reports where it lands: the
 * activity, the fragments shown, the visible texts, and a PNG of the window. Run it with
 * `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : BackendTest() {

    @Test
    fun start() {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            intent = shadowOf(activity).nextStartedActivity
        }
        val shown = activity!!
        val root = shown.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        val fragments = (shown as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible && it.view?.getGlobalVisibleRect(Rect()) == true }?.map { it.javaClass.name }.orEmpty()

        val png = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Backend: ${server.restUrl()} and ${server.socketUrl()}")
        println("Activity: ${shown.javaClass.name}")
        println("Fragments: ${fragments.joinToString()}")
        println("Texts: ${texts.joinToString(" | ")}")
        println("Picture: $png")
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
