/*
 * Acts as the network side of a Paging pager over Room for one user: load maps the load type to a
 * page, picks the endpoint by comparing userId with the profile from getProfile, and writes
 * events, keys and links in one transaction. Append learns its page from the keys of the last
 * loaded event, read through EventRepository.findEventKey.
 */
package com.allania.db.paging.local

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.allania.db.AppDatabase
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.UserEvent
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.repository.event.EventRepository
import com.allania.utility.result.Result

/**
 * Fills the events of [userId] into Room page by page: the events, their links in user_events and
 * one EventKeys row per event holding the neighbouring page numbers. A refresh starts again at
 * page 0 and drops the user's links and keys first.
 */
@OptIn(ExperimentalPagingApi::class)
class GetUserEventsRemoteMediator(
    private val userId: String,
    private val eventRepository: EventRepository,
    private val db: AppDatabase
) : RemoteMediator<Int, Event>(), ProfileInjector by ProfileInjectorImpl() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Event>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 0
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                val keys = state.lastItemOrNull()?.let {
                    (eventRepository.findEventKey(it.id) as? Result.Success)?.data
                }
                // A failed or empty key lookup returns without loading and without ending; only a
                // stored null nextKey ends pagination.
                keys?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = keys != null)
            }
        }

        // The profile's own id uses getEvents; any other userId goes to getUserEvents with that
        // id.
        val result =
            if (userId != getProfile().user.id)
                eventRepository.getUserEvents(userId, page, state.config.pageSize)
            else
                eventRepository.getEvents(page, state.config.pageSize)
        if (result !is Result.Success) return MediatorResult.Error((result as Result.Error).exception)

        val events = result.data
        val nextKey = result.nextPage(page + 1)
        val prevKey = if (page == 0) null else page - 1
        db.withTransaction {
            if (loadType == LoadType.REFRESH) {
                // Only this user's keys and links are cleared; event rows are not deleted here.
                db.eventKeysDao().deleteUserKeys(userId)
                db.userEventsDao().deleteUserEvents(userId)
            }
            // Keys carry userId so deleteUserKeys can clear just this user's rows on the next
            // refresh.
            db.eventKeysDao().insertAll(events.map { EventKeys(it.id, userId, prevKey, nextKey) })
            db.eventDao().insertAll(events.toTypedArray())
            db.userEventsDao().upsert(events.map { UserEvent(userId, it.id) }.toTypedArray())
        }
        return MediatorResult.Success(endOfPaginationReached = nextKey == null)
    }
}
