/*
 * Declares the feed data contract: a paged feed stream, suspending reads and writes that return
 * their outcome wrapped in Result, and a Flow for watching one feed over time. The trustUser
 * operations are overloads told apart by parameter types (a User, an array of user ids, or a feed
 * id plus user ids).
 */
package com.allania.repository.feed

import androidx.paging.PagingData
import com.allania.api_retrofit.response.NullResult
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.user.User
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.Flow

interface FeedRepository {

    /**
     * Not suspending; collecting the returned Flow is what drives page loading.
     */
    fun getPagedFeeds(): Flow<PagingData<Feed>>
    suspend fun getUserLocalFeeds(): Result<List<Feed>>
    suspend fun getUserFeeds(page: Int, size: Int): Result<List<Feed>>
    suspend fun getFeed(id: String): Result<Feed>
    /**
     * Unlike getFeed, this can emit repeatedly, each emission wrapped in its own Result.
     */
    fun observeFeed(id: String): Flow<Result<Feed>>
    suspend fun getLocalFeed(id: String): Result<Feed>
    suspend fun getTrustUsers(profileId: String, isUserTrust: Boolean, page: Int, size: Int): Result<List<User>>

    suspend fun saveFeed(feed: Feed)
    suspend fun updateLiked(id: String, like: Boolean): Result<Long>
    suspend fun updateViewed(id: String): Result<Long>
    suspend fun trustUser(user: User, trust: Boolean): Result<NullResult>
    suspend fun trustUser(userIds: LongArray, trust: Boolean): Result<NullResult>
    suspend fun feedExposed(id: String): Result<Long>
    /**
     * A success may still carry a null Feed, so callers must check both layers.
     */
    suspend fun trustAll(feedId: String): Result<Feed?>
    suspend fun trustUser(feedId: String, userIds: LongArray, trust: Boolean): Result<NullResult>
}
