/*
 * Edits the profile in ProfileEditFragment, opened in ContainerActivity, and checks the result on
 * the server. One test saves a changed name from the menu; the other deletes the account and
 * follows the restart through DispatchActivity to registration. Server state is read as the user's
 * JSON from the backend replacement. Because deletion wipes the app's settings, an @After step
 * points the server and socket addresses back at the backend for later tests in the same JVM.
 */
package com.allania.account

import android.Manifest
import android.widget.EditText
import com.allania.BackendTest
import com.allania.R
import com.allania.ui.DispatchActivity
import com.allania.ui.main.profile.old.ProfileEditFragment
import com.allania.ui.registration.RegistrationActivity
import com.allania.waitUntil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.allania.application.MSettings
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest : BackendTest() {

    /** The wipe leaves the app-wide MSettings with the default server; later tests in this JVM need the backend again. */
    @After
    fun pointSettingsAtBackend() {
        val settings = MSettings.getInstance(app)
        // The setter is reached by reflection with access forced, and it updates the MSettings
        // instance already held. pointAt below then rewrites the stored preferences and runs the
        // wipe.
        MSettings::class.java.getDeclaredMethod("setUrlServerAndSocket", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(settings, server.restUrl().removeSuffix("/api/"), server.socketUrl())
        pointAt(app)
    }

    /**
     * Reads one string field from the user's server JSON and assumes both the user and the field
     * exist.
     */
    private fun field(mobile: String, key: String) = JsonParser.parseString(server.userJson(mobile)).asJsonObject[key].asString

    /** A new name saved from the menu reaches the server through updateProfile. */
    @Test
    fun savedNameReachesServer() {
        signInRegistered("+59899700011")
        val (_, edit) = openInContainer(ProfileEditFragment::class.java)
        edit.requireView().findViewById<EditText>(R.id.et_name)!!.setText("Ana Torres")
        val firstAid = edit.requireView().findViewById<android.widget.CheckBox>(R.id.tv_skill1)!!
        // Pairs the label with the tag's Skill type, so both are compared in one assertion.
        assertEquals(app.getString(R.string.first_aid) to "firstAid", firstAid.text.toString() to (firstAid.tag as com.allania.api.model.Skill).type)
        // The save item is passed straight to onOptionsItemSelected, without an inflated menu.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitUntil("updateProfile") { field("+59899700011", "name") == "Ana Torres" }
    }

    /** Deleting the account removes it on the server and restarts at DispatchActivity, which shows registration. */
    @Test
    fun deleteAccountWipesAndRestarts() {
        signInRegistered("+59899700012")
        // Storage permissions are granted on top of the location ones that signIn grants.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (controller, edit) = openInContainer(ProfileEditFragment::class.java)
        val delete = edit.requireView().findViewById<android.widget.TextView>(R.id.btn_delete_account)!!
        assertTrue(edit.requireView().findViewById<EditText>(R.id.et_name)!!.isShown && delete.isShown)
        assertEquals(app.getString(R.string.Delete_account), delete.text.toString())
        delete.performClick()
        // Confirms the dialog that the delete click opened.
        clickLatestDialogPositive()
        val activity = controller.get()
        // The restart intent arrives asynchronously after the server call, so the test peeks until
        // it appears and then takes it.
        waitUntil("restart") { shadowOf(activity).peekNextStartedActivity() != null }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(DispatchActivity::class.java.name, restart.component!!.className)
        // A null from userJson shows that the user is gone from the server.
        assertNull(server.userJson("+59899700012"))
        // The restart intent itself is replayed in a new DispatchActivity; with the session wiped,
        // it routes to registration.
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, restart).setup().get()
        assertEquals(RegistrationActivity::class.java.name, shadowOf(dispatch).nextStartedActivity.component!!.className)
    }
}
