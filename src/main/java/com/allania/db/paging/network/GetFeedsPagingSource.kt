/*
 * Loads the user's feed in pages of 20 for the paging library, using zero-based page keys. On
 * success, users extracted from the response are added to the content of every item whose content
 * type is not GENERIC, before the page is returned; any other result becomes a load error.
 */
package com.allania.db.paging.network

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.user.User
import com.allania.facade.Facade
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.repository.feed.FeedRepository
import com.allania.utility.result.Result

class GetFeedsPagingSource (
    private val feedRepository: FeedRepository,
) : PagingSource<Int, Feed>(), ProfileInjector by ProfileInjectorImpl() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Feed> {
        val nextPageNumber = params.key ?: 0
        val result = feedRepository.getUserFeeds(page = nextPageNumber, size = 20)

        return with(result) {
            if (this is Result.Success) {

                val nextPage = nextPage(nextPageNumber + 1)

                val (feeds, response) = this
                Facade.extractProfilesFromResponse(response)?.let { users ->
                    initTrustUsers(feeds, users)
                }
                LoadResult.Page(this.data, if(nextPageNumber == 0) null else nextPageNumber - 1, nextPage)
            }
            else
                LoadResult.Error((this as Result.Error).exception)
        }
    }

    private fun initTrustUsers(feeds: List<Feed>, users: List<User>) {
        feeds.filter { it.contentType != "GENERIC" } .forEach { feed ->
            val userId = feed.content.userId
            // A non-null single userId takes precedence; the userIds list is read only when it is
            // null, and a null list attaches nothing.
            if (userId != null)
                setFeedUser(feed, userId, users)
            else
                feed.content.userIds?.forEach { setFeedUser(feed, it, users) }
        }
    }

    private fun setFeedUser(feed: Feed, userId: Long, users: List<User>) {
        // Only the first user with a matching userId is added; an id with no match adds nothing.
        users.firstOrNull { it.userId == userId }?.let {
            feed.content.users.add(it)
        }
    }

    /**
     * The refresh key is the nearest page's previous key plus one, or its next key minus one when
     * there is no previous key.
     */
    override fun getRefreshKey(state: PagingState<Int, Feed>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
