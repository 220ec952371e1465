/*
 * Follows Home's defibrillator counter to DefibrillatorFragment's map, taps the pin, and uses the
 * sheet's call and navigation buttons. startMain pauses the choreographer, so every wait calls
 * frames to move the clock before it checks. The map comes from the MapsHost stub, whose shadow
 * lists markers and accepts taps. Started activities are drained with generateSequence and matched
 * by action.
 */
package com.allania.home

import android.content.Intent
import android.widget.TextView
import com.allania.BackendTest
import com.allania.R
import com.allania.ui.defibrillators.DefibrillatorFragment
import com.allania.stubs.playservices.MapsHost
import com.allania.waitUntil
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DefibrillatorMapTest : BackendTest() {

    /** Home's defibrillator counter opens the map; tapping a defibrillator's pin opens its sheet, which dials it and starts walking navigation. */
    @Test
    fun defibrillatorSheetDialsAndNavigates() {
        signIn("+59899100040", "Home User", -34.8940, -56.1660)
        fixAt(app, -34.8940, -56.1660)
        val main = startMain()
        val counter = main.findViewById<TextView>(R.id.defibrillator_number)!!
        // The counter is filled asynchronously, so the click waits for its value.
        waitUntil { counter.text.toString() == "1" }
        // performClick returns false when there is no click listener, which check turns into a
        // failure.
        check(counter.performClick())
        waitUntil { frames(); main.supportFragmentManager.findFragmentByTag("DefibrillatorFragment")?.isResumed == true }
        val map = main.supportFragmentManager.findFragmentByTag("DefibrillatorFragment") as DefibrillatorFragment

        val mapView = map.requireView().findViewById<android.view.View>(R.id.map_view)
        // shown is a lambda, so each poll looks the map up again; it stays null until mapOf finds
        // one.
        val shown = { MapsHost.mapOf(mapView)?.let { Shadow.extract<MapsHost.ShadowGoogleMap>(it) } }
        waitUntil { frames(); shown()?.markers.orEmpty().any { it.tag != null } }
        // single fails unless exactly one marker carries a tag.
        val pin = shown()!!.markers.single { it.tag != null }
        assertEquals(LatLng(-34.8937, -56.1659), pin.position)
        check(shown()!!.tap(pin))
        waitUntil { frames(); map.childFragmentManager.findFragmentByTag("DefibrillatorDialog")?.isResumed == true }
        val sheet = map.childFragmentManager.findFragmentByTag("DefibrillatorDialog")!!.requireView()
        assertEquals("Bus terminal", sheet.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals(app.getString(R.string.Call), sheet.findViewById<TextView>(R.id.call)!!.text.toString())

        sheet.findViewById<android.view.View>(R.id.phoneImage)!!.performClick()
        // Drains every start since the last read and fails unless exactly one is a dial intent;
        // the navigation start below is then read from what follows.
        val dial = generateSequence { shadowOf(main).nextStartedActivity }.single { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:+59824011111", dial.dataString)

        sheet.findViewById<android.view.View>(R.id.mapImage)!!.performClick()
        val navigate = generateSequence { shadowOf(main).nextStartedActivity }.single { it.action == Intent.ACTION_VIEW }
        // mode=w asks Google Maps navigation for walking directions to the pin's coordinates.
        assertEquals("google.navigation:q=-34.8937,-56.1659&mode=w", navigate.dataString)
        assertEquals("com.google.android.apps.maps", navigate.`package`)
    }

    /** Lets the fragment transitions run: frames are drawn only as the clock moves (see startMain). */
    private fun frames() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
}
