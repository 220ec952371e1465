package com.allania.registration

import android.content.pm.PackageManager
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.allania.BackendTest
import com.allania.R
import com.allania.facade.Facade
import com.allania.model.RegistrationProfile
import com.allania.ui.DispatchActivity
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.RegistrationViewModel
import com.allania.ui.registration.fragments.AuthCodeFragment
import com.allania.utility.result.Result
import com.allania.waitUntil
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Drives RegistrationActivity as a user does, opened with the intent DispatchActivity starts it with. */
abstract class RegistrationFlow : BackendTest() {

    lateinit var reg: RegistrationActivity

    fun openRegistration(): RegistrationActivity {
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, DispatchActivity.newInstance(app)).setup().get()
        reg = Robolectric.buildActivity(RegistrationActivity::class.java, shadowOf(dispatch).nextStartedActivity).setup().get()
        idle()
        return reg
    }

    /** A user the backend holds with [status], signed in on the app as a registration left unfinished leaves it. */
    fun signedInWithStatus(mobile: String, status: String) {
        app.profile.preferences.apiKey = server.addUser(mobile, "Eva Sosa", -34.9, -56.16)
        server.setStatus(mobile, status)
        app.profile.user = (runBlocking { Facade.userRepository.getLoggedInProfile() } as Result.Success).data
    }

    fun serverUser(mobile: String) = org.json.JSONObject(server.userJson(mobile))

    /** The text of the last toast (the app's toasts are a custom view). */
    val toast: String? get() = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_view)?.text?.toString()

    /** Runs the main looper, and the clock the worker loopers share, [ms] further. */
    fun idle(ms: Long = 0) {
        ShadowLooper.idleMainLooper()
        if (ms > 0) ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    }

    /** Polls [done] for up to ten seconds while the main looper runs. */
    fun waitFor(what: String, done: () -> Boolean) = waitUntil(what, stepMs = 50, done = done)

    val page: Fragment? get() = reg.supportFragmentManager.findFragmentByTag("f${reg.findViewById<ViewPager2>(R.id.pager)!!.currentItem}")
    val regProfile: RegistrationProfile get() = ViewModelProvider(reg)[RegistrationViewModel::class.java].regProfile

    fun <T : TextView> view(id: Int): T = reg.findViewById<T>(id)!!

    /** Picks [country] in the phone page's picker and types [number]. */
    fun enterPhone(country: String, number: String) {
        view<TextView>(R.id.country_view).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText(country)
        val list = dialog.findViewById<ListView>(R.id.list_view)!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        view<EditText>(R.id.phone).setText(number)
        idle(300)
    }

    /** Sends [number] of Uruguay from the phone page and waits for the code page. */
    fun sendPhone(number: String) {
        enterPhone("Uruguay", number)
        waitFor("valid number") { reg.actionBtn.isEnabled }
        clickAction()
        waitFor("code page") { page is AuthCodeFragment }
    }

    fun clickAction() {
        reg.actionBtn.performClick()
        idle()
    }

    /** Answers the last permission request as granted, as the user does in the system dialog. */
    fun grantRequestedPermissions() {
        val request = shadowOf(reg).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        reg.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
    }
}
