/*
 * Acts as the network side of a Paging pager over Room: load turns the load type into a page
 * number, fetches that page from FeedRepository.getUserFeeds, and writes feeds and keys in one
 * transaction; append learns its page from the keys row of the last loaded feed.
 */
package com.allania.db.paging.local

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.allania.db.AppDatabase
import com.allania.db.entities.feed.Feed
import com.allania.repository.feed.FeedRepository
import com.allania.utility.result.Result

/**
 * Fills the feed table page by page, with one FeedKeys row per feed holding the neighbouring page
 * numbers. A refresh starts again at page 0 and replaces the stored feed and keys.
 */
@OptIn(ExperimentalPagingApi::class)
class GetFeedRemoteMediator(
    private val feedRepository: FeedRepository,
    private val db: AppDatabase
) : RemoteMediator<Int, Feed>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Feed>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 0
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                val keys = state.lastItemOrNull()?.let { db.feedKeysDao().find(it.feedId) }
                // With no last item or no keys row it returns without loading and without ending;
                // a stored null nextKey ends pagination.
                keys?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = keys != null)
            }
        }

        val result = feedRepository.getUserFeeds(page, state.config.pageSize)
        if (result !is Result.Success) return MediatorResult.Error((result as Result.Error).exception)

        val feeds = result.data
        val nextKey = result.nextPage(page + 1)
        // Page 0 has no previous page; page 3 gets previous key 2.
        val prevKey = if (page == 0) null else page - 1
        db.withTransaction {
            if (loadType == LoadType.REFRESH) {
                db.feedKeysDao().deleteAll()
                db.feedDao().deleteAll()
            }
            // All feeds of one page share the same keys, so the last item's row decides the next
            // append.
            db.feedKeysDao().insertAll(feeds.map { FeedKeys(it.feedId, prevKey, nextKey) })
            db.feedDao().insertAll(*feeds.toTypedArray())
        }
        return MediatorResult.Success(endOfPaginationReached = nextKey == null)
    }
}
