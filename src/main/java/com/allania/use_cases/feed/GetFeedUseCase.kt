/*
 * Fetches a feed by id from the repository and fills in its users. On a remote success, profiles
 * pulled from the response update the shared UserInteractionCenter, and non-GENERIC content gets
 * local users attached. On failure, the cached feed is used instead.
 */
package com.allania.use_cases.feed

import com.allania.db.entities.feed.Feed
import com.allania.facade.Facade
import com.allania.repository.feed.FeedRepository
import com.allania.repository.user.UserRepository
import com.allania.utility.UserInteractionCenter
import com.allania.utility.result.Result

class GetFeedUseCase(
  private val feedRepository: FeedRepository,
  private val userRepository: UserRepository
) {

    suspend operator fun invoke(id: String): Result<Feed> {
        val feedResult = feedRepository.getFeed(id)

        return if (feedResult is Result.Success) {
            val (feed, response) = feedResult
            val profiles = Facade.extractProfilesFromResponse(response)
            if (profiles != null) {
                val interactionCenter = UserInteractionCenter.getInstance()
                for (user in profiles) {
                    interactionCenter.updateUser(user)
                }
            }

            // GENERIC content is returned without a user lookup, while the cached fallback below
            // attaches users whatever the content type.
            if (feed != null && feed.contentType != "GENERIC") {
                setFeedUsersFromLocal(feed)
            }

            feedResult
        } else {
            // On remote failure fall back to the cached feed; if that fails too, the remote error is returned
            val localResult = feedRepository.getLocalFeed(id)
            if (localResult is Result.Success) {
                setFeedUsersFromLocal(localResult.data)
                localResult
            } else {
                feedResult
            }
        }
    }

    private suspend fun setFeedUsersFromLocal(feed: Feed) {
        // A single userId wins: users is replaced with that one user and userIds is ignored. The
        // early return happens even if the lookup fails, which leaves users unchanged.
        feed.content.userId?.let {
            val feedResult = userRepository.findByUserId(it)
            if (feedResult.succeeded) {
                val localUser = (feedResult as Result.Success).data
                feed.content.users = mutableListOf(localUser)
            }
            return
        }

        feed.content.userIds?.let {
            // Users are appended in userIds order to whatever list is already there, and ids with
            // no local user are skipped.
            for (profileId in it) {
                val feedResult = userRepository.findByUserId(profileId)
                if (feedResult.succeeded) {
                    val localUser = (feedResult as Result.Success).data
                    feed.content.users.add(localUser)
                }
            }
        }
    }
}
