/*
 * Tests feed and paging behaviour at two levels. The two RemoteMediators are driven by hand with
 * constructed PagingStates and checked against the Room tables they fill, and LoadStateAdapter is
 * bound directly to error and loading states. The last three tests go through MainActivity against
 * the backend. The mediators get the repository's own AppDatabase by reflection, so the tests read
 * the same tables the mediators write. after wraps a list as the single loaded page an append
 * sees, and ends reads each result's end-of-pagination flag.
 */
package com.allania.feed

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import com.allania.BackendTest
import com.allania.R
import com.allania.db.AppDatabase
import com.allania.db.paging.local.GetFeedRemoteMediator
import com.allania.db.paging.local.GetUserEventsRemoteMediator
import com.allania.hilt.FeedRepositoryInjectorImpl
import com.allania.repository.event.EventRepositoryInjectorImpl
import com.allania.repository.feed.FeedRepositoryImpl
import com.allania.ui.feed.FeedFragment
import com.allania.ui.load_state.LoadStateAdapter
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class FeedRulesTest : BackendTest() {

    /**
     * Each read constructs a new injector and asks it for the repository.
     */
    private val feedRepository get() = FeedRepositoryInjectorImpl().getFeedRepository()
    /**
     * Reads the private field "db" by reflection. This breaks if the field is renamed or the
     * injector returns something other than FeedRepositoryImpl.
     */
    private val db: AppDatabase
        get() = FeedRepositoryImpl::class.java.getDeclaredField("db").apply { isAccessible = true }.get(feedRepository) as AppDatabase

    /**
     * One page with no prev or next keys, no anchor position, a page size of 10 and no leading
     * placeholders.
     */
    private fun <T : Any> after(items: List<T>): PagingState<Int, T> =
        PagingState(listOf(PagingSource.LoadResult.Page<Int, T>(items, null, null)), null, PagingConfig(10), 0)

    /**
     * Throws ClassCastException if any load returned MediatorResult.Error.
     */
    private fun ends(vararg results: MediatorResult) = results.map { (it as MediatorResult.Success).endOfPaginationReached }

    /** The feed mediator appends page after page until the server's last one, then stops; a refresh starts over at page 0. */
    @Test
    fun feedPagesUntilTheLastThenRefreshStartsOver() = runBlocking {
        val me = signIn("+59899260001", "Ana Lima", -34.76, -56.16)
        repeat(25) { trusterOf(me.userId, "+598992602%02d".format(it), "Friend $it", -34.76, -56.16) }
        val mediator = GetFeedRemoteMediator(feedRepository, db)
        val stored = mutableListOf<Int>()
        // The first load is a refresh from an empty state.
        val results = mutableListOf(mediator.load(LoadType.REFRESH, after(emptyList())))
        stored += db.feedDao().getAll().size
        // Traced with 25 items: the refresh stores 10 and does not end; the first append reaches
        // 20 and does not end; the second adds the last 5 for 25 and ends; the third adds nothing
        // and still ends.
        repeat(3) {
            results += mediator.load(LoadType.APPEND, after(db.feedDao().getAll()))
            stored += db.feedDao().getAll().size
        }
        assertEquals(listOf(false, false, true, true), ends(*results.toTypedArray()))
        assertEquals(listOf(10, 20, 25, 25), stored)
        // Appends add no duplicate feedIds.
        assertEquals(25, db.feedDao().getAll().map { it.feedId }.toSet().size)

        // A refresh starts again at page 0: the table drops back to the first 10 items and the end
        // is not reached.
        assertEquals(listOf(false), ends(mediator.load(LoadType.REFRESH, after(db.feedDao().getAll()))))
        assertEquals(10, db.feedDao().getAll().size)
    }

    /** Another person's activities page through getUserEvents and end at the server's last page. */
    @Test
    fun otherPersonsEventsPageToTheEnd() = runBlocking {
        signIn("+59899270001", "Ana Lima", -34.77, -56.17)
        val other = server.addUser("+59899270002", "Bruno Diaz", -34.77, -56.17)
        // Eleven activities give one full page of 10 plus one item, so the append ends pagination.
        repeat(11) {
            callAs(other, "v2/activity/create", """{"activityType":"emergency","category":"medical","location":{"lat":-34.77,"lon":-56.17},"inviteType":"trusts"}""")
        }
        val otherId = userOf("+59899270002")["id"].asString
        val events = EventRepositoryInjectorImpl().eventRepository
        val mediator = GetUserEventsRemoteMediator(otherId, events, db)
        // Loads the DAO's PagingSource with a load size of 100, more than the 11 rows, so every
        // stored event comes back in one page.
        fun stored() = runBlocking {
            (db.userEventsDao().getEventsByUserId(otherId).load(PagingSource.LoadParams.Refresh(null, 100, false))
                as PagingSource.LoadResult.Page).data
        }
        val first = mediator.load(LoadType.REFRESH, after(emptyList()))
        assertEquals(10, stored().size)
        val second = mediator.load(LoadType.APPEND, after(stored()))
        assertEquals(listOf(false, true), ends(first, second))
        assertEquals(11, stored().size)
    }

    /** A page that fails to load shows its error and a retry button, which retries; loading again hides both. */
    @Test
    fun failedPageShowsRetry() {
        var retries = 0
        val adapter = LoadStateAdapter { retries++ }
        // The adapter is bound directly, outside any RecyclerView.
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(app), LoadState.Error(java.io.IOException()))
        adapter.onBindViewHolder(holder, LoadState.Error(java.io.IOException()))
        val retry = holder.itemView.findViewById<View>(R.id.retry_button)!!
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.error_msg)!!.visibility)
        retry.performClick()
        assertEquals(1, retries)
        // Rebinding the same holder as Loading must hide the retry button.
        adapter.onBindViewHolder(holder, LoadState.Loading)
        assertEquals(View.GONE, retry.visibility)
    }

    private fun openFeed(): FeedFragment {
        val main = openMain()
        main.findViewById<View>(R.id.notivications_bell)!!.performClick()
        assertTrue(waitUntil { main.supportFragmentManager.findFragmentByTag("FeedFragment")?.view != null })
        return main.supportFragmentManager.findFragmentByTag("FeedFragment") as FeedFragment
    }

    /** A like on a story counts once on the server and in the item; a second tap takes it back. */
    @Test
    fun likeTogglesOnServerAndInItem() {
        val myKey = completeProfile("+59899280001", "Ana Lima", -34.78, -56.18)
        signIn("+59899280001", "Ana Lima", -34.78, -56.18)
        val requester = server.addUser("+59899280002", "Bruno Diaz", -34.78, -56.18)
        val activity = callAs(requester, "v2/activity/create",
            """{"activityType":"emergency","category":"medical","location":{"lat":-34.78,"lon":-56.18},"inviteType":"all"}""")["data"].asJsonObject["id"].asString
        callAs(myKey, "v2/activity/joinactivity", """{"activityId":"$activity"}""")
        callAs(requester, "v2/activity/resolve", """{"activityId":"$activity","reason":"resolved"}""")
        // single() fails unless the server holds exactly one feed item for this user.
        fun served() = JsonParser.parseString(server.feedJson("+59899280001").single()).asJsonObject

        val feed = openFeed()
        assertTrue(waitUntil { feed.adapter.itemCount == 1 })
        val count = feed.item(0).findViewById<TextView>(R.id.like_count)!!
        assertEquals("0 likes", count.text.toString())
        feed.item(0).findViewById<View>(R.id.like_btn)!!.performClick()
        // The like must show both on the server's liked flag and in the item's label.
        assertTrue(waitUntil { served()["liked"].asBoolean && count.text.toString() == "1 likes" })
        assertEquals(1, served()["content"].asJsonObject["likes"].asInt)
        feed.item(0).findViewById<View>(R.id.like_btn)!!.performClick()
        assertTrue(waitUntil { !served()["liked"].asBoolean && count.text.toString() == "0 likes" })
        assertEquals(0, served()["content"].asJsonObject["likes"].asInt)
    }

    /** Trusting from a feed item applies at once; untrusting waits for the confirmation and a cancel keeps the trust. */
    @Test
    fun untrustFromFeedOnlyAfterConfirming() {
        completeProfile("+59899290001", "Ana Lima", -34.79, -56.19)
        val me = signIn("+59899290001", "Ana Lima", -34.79, -56.19)
        trusterOf(me.userId, "+59899290002", "Bruno Diaz", -34.79, -56.19)
        fun trustedOnServer() = userOf("+59899290002")["totalTrustedByOthers"].asInt == 1

        val feed = openFeed()
        assertTrue(waitUntil { feed.adapter.itemCount == 1 })
        val button = feed.item(0).findViewById<View>(R.id.trust_btn)!!
        val label = feed.item(0).findViewById<TextView>(R.id.trust_text)!!
        button.performClick()
        assertTrue(waitUntil { trustedOnServer() && label.text.toString() == app.getString(R.string.Trusted__user_card) })

        button.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Waits out a fixed time so that any untrust sent despite the cancel would reach the
        // server before it is checked.
        waitUntil(500) { false }
        assertTrue(trustedOnServer())

        button.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { !trustedOnServer() && label.text.toString() != app.getString(R.string.Trusted__user_card) })
    }

    /** Home polls getEvents every ten seconds while an activity is open; once none is, the siren stops blinking. */
    @Test
    fun sirenStopsWhenThePollFindsNoOpenActivity() {
        val key = completeProfile("+59899300001", "Ana Lima", -34.80, -56.20)
        signIn("+59899300001", "Ana Lima", -34.80, -56.20)
        val activity = callAs(key, "v2/activity/create",
            """{"activityType":"emergency","category":"medical","location":{"lat":-34.80,"lon":-56.20},"inviteType":"trusts"}""")["data"].asJsonObject["id"].asString
        val main = openMain()
        val siren = main.findViewById<View>(R.id.image_siren)!!
        val count = main.findViewById<TextView>(R.id.ongoing_activities)!!
        // With one open activity the siren animates and the label counts 1.
        assertTrue(waitUntil { siren.animation != null && count.text.toString() == app.getString(R.string.activities_caps, 1) })

        callAs(key, "v2/activity/resolve", """{"activityId":"$activity","reason":"resolved"}""")
        // Moves the looper clock ten seconds on so that the next poll runs after the resolve.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // Once the poll finds no open activity, the animation is cleared and the count reads 0.
        assertTrue(waitUntil { siren.animation == null && count.text.toString() == app.getString(R.string.activities_caps, 0) })
    }
}
