/*
 * Robolectric tests of the registration pages using RegistrationFlow's helpers. The phone page
 * sends a number and the backend stores a code. An SMS retriever broadcast fills in and confirms
 * that code. UserDataFragment takes name, birthday and gender, and PermissionsFragment finishes
 * into MainActivity. Tests past the code page start from signedInWithStatus() with a confirmed
 * user, so registration opens at UserData without the SMS steps.
 */
package com.allania.registration

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.allania.R
import com.allania.dialog.old.TermsAndPolicyDialog
import com.allania.ui.main.MainActivity
import com.allania.ui.registration.fragments.PermissionsFragment
import com.allania.ui.registration.fragments.PhoneFragment
import com.allania.ui.registration.fragments.UserDataFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest : RegistrationFlow() {

    /** A number of the picked country passes the check and goes to authMobile, which texts a code. */
    @Test
    fun phoneNumberIsSentForACode() {
        openRegistration()
        assertTrue(page is PhoneFragment)
        assertEquals(app.getString(R.string.phone_number), view<EditText>(R.id.phone).hint.toString())
        // The number is typed without a country code; the picked Uruguay prefix gives the full
        // number +59899123456 under which the server logs the code.
        sendPhone("99 123 456")
        // The server must have issued a six-character code for the full number.
        assertEquals(6, server.lastCode("+59899123456")!!.length)
        assertTrue(page!!.requireView().findViewById<TextView>(R.id.description)!!.text.contains("+59899123456"))
    }

    /** The SMS read by the retriever confirms the code; the confirmed user is signed in and moves to UserData. */
    @Test
    fun smsCodeConfirmsAndOpensUserData() {
        openRegistration()
        sendPhone("99 123 457")
        // Builds the broadcast Play services would send: a success status and a message that
        // contains the server's code.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: ${server.lastCode("+59899123457")} FA+9qCX9VSu")
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION) // held by Play services, the real sender
        app.sendBroadcast(sms)
        waitFor("user data page") { page is UserDataFragment }
        // The code field shows the code taken from the message.
        assertEquals(server.lastCode("+59899123457"), view<EditText>(R.id.code).text.toString())
        // Confirmation sets the server status to confirmed and puts the mobile into the app's
        // profile.
        assertEquals("confirmed", serverUser("+59899123457").getString("status"))
        assertEquals("+59899123457", app.profile.user.mobile)
    }

    /** A confirmed user resuming fills name, birthday and gender, can read the terms, and moves on to Permissions. */
    @Test
    fun personalDataIsTakenAndPermissionsOpen() {
        // Because the user is already confirmed on the app, the phone and code pages are skipped.
        signedInWithStatus("+59899123458", "confirmed")
        openRegistration()
        assertTrue(page is UserDataFragment)
        enterUserData()
        view<TextView>(R.id.terms).performClick()
        idle()
        // The terms link opens TermsAndPolicyDialog under the tag "dialog", and it is dismissed
        // before the action click.
        assertTrue(reg.supportFragmentManager.findFragmentByTag("dialog") is TermsAndPolicyDialog)
        (reg.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dismiss()
        idle()
        clickAction()
        waitFor("permissions page") { page is PermissionsFragment }
        assertEquals("Rosa Pereyra", regProfile.name)
        assertEquals("female", regProfile.gender)
        // Only the year of the picked birthday is compared.
        assertEquals(1990, regProfile.birthday.get(java.util.Calendar.YEAR))
    }

    /** Granting the permissions creates the profile with the data entered, sends push settings and opens Main. */
    @Test
    fun grantingPermissionsCreatesProfileAndOpensMain() {
        signedInWithStatus("+59899123459", "confirmed")
        openRegistration()
        enterUserData()
        clickAction()
        waitFor("permissions page") { page is PermissionsFragment }
        clickAction()
        // Answers the permission request PermissionsFragment made after the action click.
        grantRequestedPermissions()
        waitFor("main") { reg.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(reg).nextStartedActivity.component!!.className)
        val user = serverUser("+59899123459")
        // Creating the profile moves the status from confirmed to enabled, both on the server and
        // in the app.
        assertEquals("enabled", user.getString("status"))
        assertEquals("Rosa Pereyra", user.getString("name"))
        assertEquals("female", user.getString("gender"))
        assertEquals("enabled", app.profile.user.status)
    }

    /**
     * Fills the UserData page as a user would and checks that the action button becomes enabled;
     * callers click it afterwards.
     */
    private fun enterUserData() {
        assertEquals(app.getString(R.string.first_name), view<EditText>(R.id.first_name).hint.toString())
        view<EditText>(R.id.first_name).setText("Rosa")
        view<EditText>(R.id.last_name).setText("Pereyra")
        view<EditText>(R.id.birth_date).performClick()
        idle()
        // The birthday field opens a DialogFragment tagged "datePicker" in the page's child
        // manager, and its DatePickerDialog is driven directly.
        val picker = (page!!.childFragmentManager.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
        // Months are zero-based in DatePickerDialog, so 4 is May.
        picker.updateDate(1990, 4, 12)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Picking woman is what gives the profile gender female, as the data test asserts.
        reg.findViewById<RadioButton>(R.id.woman)!!.performClick()
        idle()
        // With every field filled, the action button must be enabled.
        assertTrue(reg.actionBtn.isEnabled)
    }
}
