package com.allania.registration

import android.Manifest
import android.widget.EditText
import com.allania.R
import com.allania.ui.DispatchActivity
import com.allania.ui.main.MainActivity
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.fragments.AuthCodeFragment
import com.allania.ui.registration.fragments.PermissionsFragment
import com.allania.ui.registration.fragments.UserDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegistrationRulesTest : RegistrationFlow() {

    /** Types the code texted to [mobile] (or [code]) on the code page and sends it. */
    private fun confirm(mobile: String, code: String = server.lastCode(mobile)!!) {
        view<EditText>(R.id.code).setText(code)
        clickAction()
    }

    /** The status of the confirmed user picks the next page, or a toast naming it. */
    @Test
    fun confirmedUserStatusRoutes() {
        val routes = mapOf("created" to UserDataFragment::class.java, "blocked" to null, "locked" to null,
            "deleted" to null, "pending" to null, "enabled" to PermissionsFragment::class.java)
        // enabled comes last: the app keeps an enabled profile, which would reopen registration at Permissions
        routes.entries.forEachIndexed { i, (status, next) ->
            val mobile = "+5989900100$i"
            server.addUser(mobile, "Status $status", -34.9, -56.16)
            server.setStatus(mobile, status)
            pointAt(app)
            ShadowToast.reset()
            openRegistration()
            sendPhone("9900100$i")
            confirm(mobile)
            waitFor("$status answer") { app.profile.user.mobile == mobile }
            idle(1600)
            if (next != null) {
                assertTrue(status, next.isInstance(page))
            } else {
                assertEquals("This account is $status", toast)
                assertTrue(status, page is AuthCodeFragment)
            }
            reg.finish()
        }
    }

    /** An enabled user resumed at Permissions (no location yet) reaches Main once it grants them. */
    @Test
    fun resumedAtPermissionsFinishesIntoMain() {
        signIn("+59899001100")
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, DispatchActivity.newInstance(app)).setup().get()
        reg = Robolectric.buildActivity(RegistrationActivity::class.java, shadowOf(dispatch).nextStartedActivity).setup().get()
        idle()
        assertTrue(page is PermissionsFragment)
        clickAction()
        grantRequestedPermissions()
        waitFor("main") { reg.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(reg).nextStartedActivity.component!!.className)
    }

    /** Only a number valid for the picked country enables sending; a country change checks it again. */
    @Test
    fun phoneNumberValidation() {
        openRegistration()
        enterPhone("Uruguay", "99 123 456")
        waitFor("valid number") { reg.actionBtn.isEnabled }
        assertEquals("+59899123456", regProfile.fullMobileNumber)
        view<EditText>(R.id.phone).setText("12 345 678")
        waitFor("invalid number") { regProfile.phoneNumber == null }
        assertFalse(reg.actionBtn.isEnabled)
        view<EditText>(R.id.phone).setText("99 123 456")
        waitFor("valid again") { reg.actionBtn.isEnabled }
        enterPhone("Argentina", "99 123 456")
        waitFor("invalid in Argentina") { regProfile.phoneNumber == null }
        assertFalse(reg.actionBtn.isEnabled)
        assertEquals("54", regProfile.phoneCode)
    }

    /** A wrong code is refused with the server's message; the user stays on the code page, not signed in. */
    @Test
    fun wrongCodeIsRefused() {
        openRegistration()
        sendPhone("99 001 200")
        val right = server.lastCode("+59899001200")!!
        view<EditText>(R.id.code).setText(right.dropLast(1))
        assertFalse(reg.actionBtn.isEnabled)
        confirm("+59899001200", right.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        waitFor("error toast") { toast != null }
        assertEquals("Wrong validation code", toast)
        assertTrue(page is AuthCodeFragment)
        assertNull(app.profile.preferences.apiKey)
        assertEquals("fresh", serverUser("+59899001200").getString("status"))
    }
}
