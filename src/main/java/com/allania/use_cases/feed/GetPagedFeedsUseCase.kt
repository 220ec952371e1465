/*
 * Turns the repository's paged feed stream into one whose feeds carry their users, looked up one
 * id at a time as each page is mapped. Feeds are filled in place, so the same Feed objects reach
 * the collector with their users set.
 */
package com.allania.use_cases.feed

import androidx.paging.PagingData
import androidx.paging.map
import com.allania.db.entities.feed.Feed
import com.allania.repository.feed.FeedRepository
import com.allania.repository.user.UserRepository
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPagedFeedsUseCase(
    private val feedRepository: FeedRepository,
    private val userRepository: UserRepository
) {
    /**
     * The feed pages, with the users of each non-GENERIC feed filled from the local store, as
     * GetFeedUseCase does for a single feed.
     */
    operator fun invoke(): Flow<PagingData<Feed>> {
        return feedRepository.getPagedFeeds().map { pagingData ->
            pagingData.map { feed ->
                if (feed.contentType != "GENERIC") {
                    setFeedUsersFromLocal(feed)
                }
                feed
            }
        }
    }

    private suspend fun setFeedUsersFromLocal(feed: Feed) {
        // When userId is set, a found user replaces the whole users list, a failed lookup leaves
        // the list as it is, and userIds is not read.
        feed.content.userId?.let {
            val result = userRepository.findByUserId(it)
            if (result is Result.Success) {
                feed.content.users = mutableListOf(result.data)
            }
            return
        }

        feed.content.userIds?.let {
            val users = feed.content.users
            for (profileId in it) {
                val result = userRepository.findByUserId(profileId)
                // Example: users [u1] with userIds [u1, u2] adds u2 if it is found, and u1 is not
                // added twice.
                if (result is Result.Success && users.none { user -> user.userId == profileId }) {
                    users.add(result.data)
                }
            }
        }
    }
}
