/*
 * Checks that four dialogs shown over SettingsFragment neither crash nor come back when the
 * hosting activity is recreated. For each dialog, the test opens a fresh container, shows the
 * dialog under the tag "dialog", and confirms it is resumed. It then recreates the activity and
 * looks up the tag again. A dialog fails if recreation throws or if the dialog is still found, and
 * the test expects no failures.
 */
package com.allania.ui

import androidx.fragment.app.DialogFragment
import com.allania.BackendTest
import com.allania.account.openInContainer
import com.allania.account.signInRegistered
import com.allania.db.entities.defibrillator.Defibrillator
import com.allania.db.entities.defibrillator.Location
import com.allania.db.entities.defibrillator.LocationType
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.dialog.v4.HelpersPlusRegisterDialog
import com.allania.fragment.v4.SettingsFragment
import com.allania.ui.defibrillators.DefibrillatorDialog
import com.allania.ui.main.profile.BottomSheet
import com.allania.ui.registration.dialogs.DatePickerDlg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RebuiltDialogsTest : BackendTest() {

    /** A dialog open when its screen is rebuilt (a rotation, a restored process) closes, its content lost, instead of crashing. */
    @Test
    fun dialogsOpenWhenTheScreenIsRebuiltClose() {
        signInRegistered("+59899710001")
        // The phone number and coordinates are fixed values; the object is needed only as the
        // DefibrillatorDialog constructor argument.
        val defibrillator = Defibrillator("d1", "Bus terminal", "Av. Italia", Location(LocationType.Point, doubleArrayOf(-34.89, -56.16)),
            "+59824011111", null, null, null, null)
        // Only the HelpersPlusRegisterDialog factory uses the activity argument; the other
        // factories ignore it.
        val dialogs: Map<String, (android.app.Activity) -> DialogFragment> = mapOf(
            "defibrillator" to { _ -> DefibrillatorDialog(defibrillator) },
            "medal" to { _ -> BottomSheet(CoachingType.Physical, emptyList()) },
            "helpers plus" to { it -> HelpersPlusRegisterDialog.newInstance(it, true) },
            "birthday" to { _ -> DatePickerDlg(Calendar.getInstance()) { _, _, _, _ -> } })
        // filter runs the whole open-show-recreate cycle for each entry and keeps the names of the
        // dialogs that failed, so a single assertion reports all of them at once.
        val failed = dialogs.filter { (_, dialog) ->
            val (controller, _) = openInContainer(SettingsFragment::class.java)
            dialog(controller.get()).show(controller.get().supportFragmentManager, "dialog")
            // show() commits its fragment transaction asynchronously, so the main looper must run
            // before the isResumed check can see the dialog.
            ShadowLooper.idleMainLooper()
            assertTrue(controller.get().supportFragmentManager.findFragmentByTag("dialog")!!.isResumed)
            // runCatching turns a crash during recreation into a failure result instead of
            // stopping the loop over the remaining dialogs.
            runCatching {
                controller.recreate()
                ShadowLooper.idleMainLooper()
                controller.get().supportFragmentManager.findFragmentByTag("dialog")
            }.let { it.isFailure || it.getOrNull() != null }
        }.keys
        assertEquals(emptySet<String>(), failed)
    }
}
