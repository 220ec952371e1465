package com.allania.invite

import android.app.Activity
import android.widget.ListView
import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.ui.emergency.training.TrainingFragment
import com.allania.ui.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: a training drill with the trainees picked on TrainingFragment. */
@RunWith(RobolectricTestRunner::class)
class TrainingEmergencyTest : BackendTest() {

    private val bruno = "+59899000002"
    private val carla = "+59899000003"

    /**
     * Home's drill entry and the pick on TrainingFragment; returns the ids handed back to the host. (The help dialog the
     * host then opens is not driven here: under Robolectric its window keeps the main looper from settling.)
     */
    private fun drill(vararg clicks: String): List<String?> {
        signInRegistered()
        server.addUser(bruno, "Bruno Sosa", -34.9020, -56.1650)
        server.addUser(carla, "Carla Ruiz", -34.9030, -56.1660)
        val main = startMain(MainActivity.newInstance(app, 2))
        main.startActivityForResultWithAnimation(ContainerActivity.newIntent(main, true, TrainingFragment::class.java, null), ContainerActivity.CODE)
        val started = shadowOf(main).nextStartedActivityForResult

        val container = Robolectric.buildActivity(ContainerActivity::class.java, started.intent).setup().get()
        val list = container.findViewById<ListView>(R.id.list_view)!!
        waitUntil(what = "trainees") { list.adapter.count > 3 }
        clicks.forEach { row(list, it).performClick() }
        container.window.decorView.click(R.id.btn_next)
        assertTrue(container.isFinishing)

        assertEquals(Activity.RESULT_OK, shadowOf(container).resultCode)
        return shadowOf(container).resultIntent.getStringArrayExtra(TrainingFragment.EXTRA)!!.toList()
    }

    private fun id(mobile: String) = JSONObject(server.userJson(mobile)).getString("id")

    @Test
    fun pickedTraineesGoToTheHelpDialog() {
        val picked = drill("Bruno Sosa")
        assertEquals(listOf(id(bruno), null), picked)
    }

    @Test
    fun aSecondTapUnpicksATrainee() {
        val picked = drill("Bruno Sosa", "Carla Ruiz", "Bruno Sosa")
        assertEquals(listOf(id(carla), null), picked)
    }
}
