package com.allania.invite

import android.view.ViewGroup
import android.widget.ListView
import com.allania.BackendTest
import com.allania.R
import com.allania.activity.v4.ContainerActivity
import com.allania.ui.emergency.invite.InviteOtherFragment
import com.allania.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The requester invites more helpers from InviteOtherFragment, as the emergency screen opens it. */
@RunWith(RobolectricTestRunner::class)
class InviteOtherTest : BackendTest() {

    private val bruno = "+59899000002"
    private lateinit var eventId: String

    @Before
    fun emergencyWithNobodyInvited() {
        signIn()
        server.addUser(bruno, "Bruno Sosa", -34.9020, -56.1650)
        eventId = createEmergency(app.profile.preferences.apiKey!!, -34.9011, -56.1645, inviteType = "contacts")
        // null from inviteStatus means Bruno has no invite at all, not even a pending one.
        assertEquals(null, inviteStatus(eventId, bruno))
    }

    private fun open() = Robolectric.buildActivity(ContainerActivity::class.java,
        ContainerActivity.newIntent(app, true, InviteOtherFragment::class.java, InviteOtherFragment.newArguments(eventId, false))).setup().get()

    @Test
    fun pickedHelperIsInvited() {
        val screen = open()
        val list = screen.findViewById<ListView>(R.id.list_view)!!
        // Rows arrive asynchronously; row() below lays the list out to find Bruno's row by its
        // User tag.
        waitUntil(what = "invite options") { list.adapter.count > 0 }
        row(list, "Bruno Sosa").performClick()
        screen.window.decorView.click(R.id.btn_next)
        // Status 0 is a pending invite, so Bruno's invite now exists on the server.
        waitUntil(what = "invite") { inviteStatus(eventId, bruno) == 0 }
        waitUntil(what = "screen closed") { screen.isFinishing }
    }

    @Test
    fun nextWithNobodyPickedSendsNothing() {
        val screen = open()
        screen.window.decorView.click(R.id.btn_next)
        // texts searches the whole view tree, so the hint is found wherever it is shown.
        waitUntil(what = "hint") { (screen.window.decorView as ViewGroup).texts().contains(app.getString(R.string.Select_someone)) }
        assertFalse(screen.isFinishing)
        assertEquals(null, inviteStatus(eventId, bruno))
    }
}
