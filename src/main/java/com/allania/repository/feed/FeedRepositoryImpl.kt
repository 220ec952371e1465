/*
 * FeedRepositoryImpl pairs remote feed API calls with local Room storage through the
 * BaseRepository wrappers api, apiPage and room. Fetch methods call the API and return failures
 * unchanged. On success they write the returned feeds, and any profiles pulled from the response,
 * into FeedDao and UserDao, then return the original API result. Paging reads rows from
 * feedDao.observeAll while GetFeedRemoteMediator, built from this repository and the database,
 * fills them. Like, view, exposure and trust-by-id methods only send requests and leave local rows
 * untouched.
 */
package com.allania.repository.feed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.allania.api_retrofit.feed.FeedApi
import com.allania.api_retrofit.feed.FeedStatusUpdateDto
import com.allania.api_retrofit.feed.TrustDto
import com.allania.api_retrofit.response.NullResult
import com.allania.db.AppDatabase
import com.allania.db.dao.FeedDao
import com.allania.db.dao.UserDao
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.user.User
import com.allania.db.paging.local.GetFeedRemoteMediator
import com.allania.facade.Facade
import com.allania.model.Profile
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result
import com.allania.utility.result.asResultOrNotFound

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class FeedRepositoryImpl @Inject constructor(
    private val feedApi: FeedApi,
    private val feedDao: FeedDao,
    private val userDao: UserDao,
    private val profile: Profile,
    private val db: AppDatabase,
    dispatcher: CoroutineDispatcher
): BaseRepository(dispatcher), FeedRepository {

    /**
     * Caches one page of the caller's feeds together with every extracted profile, including the
     * signed-in user's, which getFeed filters out.
     */
    override suspend fun getUserFeeds(page: Int, size: Int): Result<List<Feed>> {
        val result = apiPage { feedApi.getUserFeeds(page, size) }
        // A non-success result is returned as is, so nothing is written locally for a failed or
        // empty call.
        if (result !is Result.Success) return result
        val (events, response) = result
        // The Result from room is discarded, so the caller still gets the API success even if this
        // insert fails.
        room { feedDao.insertAll(*events.toTypedArray()) }
        Facade.extractProfilesFromResponse(response)?.let {
            room { userDao.insertAll(*it.toTypedArray()) }
        }
        return result
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun getPagedFeeds(): Flow<PagingData<Feed>> {
        // The pager only ever reads from the database. New network pages reach the UI only after
        // the mediator stores them and observeAll emits again. Each load asks for 10 items, and
        // placeholders are off, so unloaded positions are not counted.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            remoteMediator = GetFeedRemoteMediator(this, db),
            pagingSourceFactory = { feedDao.observeAll() }
        ).flow
    }

    override suspend fun getUserLocalFeeds(): Result<List<Feed>> {
        return room { feedDao.getAll() }
    }

    override suspend fun getFeed(id: String): Result<Feed> {
        val result = api { feedApi.getFeed(id) }
        if (result !is Result.Success) return result
        val (feed, response) = result
        // A success may carry a null feed. In that case nothing is stored, but the success is
        // still returned.
        feed?.let {
            room { feedDao.upsert(it) }
        }
        // Store every returned user except the signed-in one
        Facade.extractProfilesFromResponse(response)?.let {
            it.forEach { user ->
                if (user.userId != profile.user.userId) {
                    room { userDao.upsert(user) }
                }
            }
        }
        return result
    }

    override fun observeFeed(id: String): Flow<Result<Feed>> {
        return feedDao.getFeedObservable(id).asResultOrNotFound()
    }

    override suspend fun getLocalFeed(id: String): Result<Feed> {
        return roomResult(room {
            feedDao.findById(id)
        })
    }

    override suspend fun saveFeed(feed: Feed) {
        room {
            feedDao.upsert(feed)
        }
    }

    override suspend fun updateLiked(id: String, like: Boolean): Result<Long> {
        // The flag only picks the endpoint. Both branches send the single id wrapped in a
        // one-element list.
        return if(like) {
            api { feedApi.updateLiked(FeedStatusUpdateDto(listOf(id))) }
        } else {
            api { feedApi.updateUnLiked(FeedStatusUpdateDto(listOf(id))) }
        }
    }

    override suspend fun updateViewed(id: String): Result<Long> {
        return api { feedApi.updateViewed(FeedStatusUpdateDto(listOf(id))) }
    }

    override suspend fun feedExposed(id: String): Result<Long> {
        return api { feedApi.feedExposed(FeedStatusUpdateDto(listOf(id))) }
    }

    override suspend fun trustUser(userIds: LongArray, trust: Boolean): Result<NullResult> {
        // The whole array is sent in one request. An empty array becomes an empty list and is sent
        // anyway.
        return if(trust) {
            api { feedApi.trustUsers(
                TrustDto(userIds.toList())
            ) }
        } else {
            api { feedApi.unTrustUsers(
                TrustDto(userIds.toList())
            ) }
        }
    }

    override suspend fun trustUser(
        feedId: String,
        userIds: LongArray,
        trust: Boolean
    ): Result<NullResult> {
        return if(trust) {
            api { feedApi.trustUsers(
                TrustDto(userIds.toList())
            ) }
        } else {
            api { feedApi.unTrustUsers(
                TrustDto(userIds.toList())
            ) }
        }
    }

    override suspend fun trustUser(
        user: User,
        trust: Boolean
    ): Result<NullResult> {
        return if(trust) {
            api { feedApi.trustUsers(
                TrustDto(listOf(user.userId))
            ) }
        } else {
            api { feedApi.unTrustUsers(
                TrustDto(listOf(user.userId))
            ) }
        }
    }

    override suspend fun trustAll(feedId: String): Result<Feed> {
        // Reads the feed from the local database, not the API, so only users already cached on
        // that feed are trusted.
        val feed = room { feedDao.findById(feedId) }
        if (feed is Result.Success) {
            // Trust every user attached to the stored feed
            val ids = feed.data?.content?.users?.map { it.userId }
            // No request is made when the feed is missing, has no content, or lists no users.
            if (!ids.isNullOrEmpty()) {
                api { feedApi.trustUsers(
                    TrustDto(ids)
                ) }
            }
        }
        // The outcome of the trust call is ignored. The caller receives the local lookup result,
        // whose data may be null, cast to Result<Feed>.
        @Suppress("UNCHECKED_CAST")
        return feed as Result<Feed>
    }

    override suspend fun getTrustUsers(
        profileId: String,
        isUserTrust: Boolean,
        page: Int,
        size: Int
    ): Result<List<User>> {
        // The returned users are passed straight back without being stored in UserDao.
        return apiPage { feedApi.getTrustUsers(profileId, isUserTrust, page, size) }
    }
}
