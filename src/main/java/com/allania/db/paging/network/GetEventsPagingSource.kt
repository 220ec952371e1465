/*
 * Loads events for the paging library in pages of 20, fetching another user's events when userId
 * differs from the current profile's id and the profile's own events otherwise. Each successful
 * page has requester profiles from the response attached to its events; any other result becomes a
 * load error.
 */
package com.allania.db.paging.network

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.allania.db.entities.event.Event
import com.allania.facade.Facade
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

class GetEventsPagingSource(
    private val eventRepository: EventRepository,
    private val userId: String,
): PagingSource<Int, Event>(), ProfileInjector by ProfileInjectorImpl() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Event> {
        // Keys are zero-based page numbers; the first load has no key and starts at page 0.
        val nextPageNumber = params.key ?: 0
        val result =
            if(userId != getProfile().user.id)
                eventRepository.getUserEvents(userId, page = nextPageNumber, size = 20)
            else
                eventRepository.getEvents(page = nextPageNumber, size = 20)

        return if (result is Result.Success) {
            val nextPage = result.nextPage(nextPageNumber + 1)
            setRequesters(result)
            // Page 0 has no previous key, so backward loading stops there; page 3 gets previous
            // key 2.
            LoadResult.Page(result.data, if(nextPageNumber == 0) null else nextPageNumber - 1, nextPage)
        } else
            LoadResult.Error((result as Result.Error).exception)
    }

    /**
     * Sets requester on each event whose requesterUserId equals a profile's userId; if no profiles
     * are extracted, events are left unchanged.
     */
    private fun setRequesters(result: Result.Success<List<Event>>) {
        val (events, response) = result
        Facade.extractProfilesFromResponse(response)?.forEach { profile ->
            events.filter { it.requesterUserId == profile.userId }.forEach {
                it.requester = profile
            }
        }
    }

    /**
     * From the page nearest the anchor, previous key 2 gives refresh key 3; page 0 falls back to
     * its next key minus 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Event>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
