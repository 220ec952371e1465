/*
 * Holds the feed screen's state and actions. Liking and trusting each set their StateFlow to
 * Loading, then run the matching use case in viewModelScope and publish the Result it returns.
 * feedViewed records the view, clears the unread counter and logs analytics. The paged feed stream
 * comes from a use case and is cached in viewModelScope.
 */
package com.allania.ui.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.allania.analytics.Analytics
import com.allania.analytics.UsageAnalytics
import com.allania.analytics.UsageEvents
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.user.User
import com.allania.preferences.Preferences
import com.allania.use_cases.feed.FeedUseCases
import com.allania.use_cases.feed.GetPagedFeedsUseCase
import com.allania.use_cases.user_interaction.OnFeedViewedUseCase
import com.allania.utility.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedViewModel @Inject constructor(
    private val feedUseCases: FeedUseCases,
    private val onFeedViewedUseCase: OnFeedViewedUseCase,
    private val getPagedFeedsUseCase: GetPagedFeedsUseCase,
    private val preferences: Preferences,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Starts as Loading, and updateLiked resets it to Loading before each request, so observers
     * see a request in flight until the use case's Result replaces it.
     */
    private val _feed = MutableStateFlow<Result<Long>>(Result.Loading)
    val feed: StateFlow<Result<Long>> = _feed.asStateFlow()

    private val _trustUsers = MutableSharedFlow<Result<List<User>>>()
    val trustUsers: SharedFlow<Result<List<User>>> = _trustUsers.asSharedFlow()

    private val _trustResult = MutableStateFlow<Result<User>>(Result.Loading)
    val trustResult: StateFlow<Result<User>> = _trustResult.asStateFlow()

    /**
     * The steps run in order in one coroutine, so the unread count is zeroed only after
     * onFeedViewedUseCase returns, and the analytics event is sent last.
     */
    fun feedViewed() {
        viewModelScope.launch {
            onFeedViewedUseCase()
            preferences.feedsUnread = 0
            analytics.send(UsageAnalytics(UsageEvents.Feed))
        }
    }

    fun updateLiked(feedId: String, like: Boolean) {
        _feed.value = Result.Loading
        viewModelScope.launch {
            _feed.value = feedUseCases.setLikedUseCase(feedId, like)
        }
    }

    fun trustUser(feedId: String, user: User, trust: Boolean) {
        _trustResult.value = Result.Loading
        viewModelScope.launch {
            _trustResult.value = feedUseCases.trustFeedUserUseCase(feedId, user, trust)
        }
    }

    /**
     * Each call builds a new flow from the use case; cachedIn lets collectors of that flow share
     * its loaded pages until viewModelScope is cancelled.
     */
    fun getPagedFeeds(): Flow<PagingData<Feed>> {
        return getPagedFeedsUseCase().cachedIn(viewModelScope)
    }
}
