/*
 * Holds four StateFlows of Result values (user engagement, account engagement, exam result and
 * daily trivia) for a UI to observe. Each action first sets its flows to Loading on the calling
 * thread. It then launches a coroutine in viewModelScope that writes the repository's result.
 * Submitting a correct trivia answer, or an exam scored 100, also replaces user engagement with
 * the copy returned by that submission. The plain getters only read the current flow values and
 * never trigger a load.
 */
package com.allania.ui.main.capacitations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allania.api_retrofit.engagement.AccountEngagementResponse
import com.allania.api_retrofit.engagement.ExamResult
import com.allania.api_retrofit.engagement.QA
import com.allania.api_retrofit.engagement.SubmitCorrectTriviaDto
import com.allania.api_retrofit.engagement.SubmitExamDto
import com.allania.db.entities.engagement.DailyTrivia
import com.allania.db.entities.engagement.DailyTriviaResponse
import com.allania.db.entities.engagement.UserEngagement
import com.allania.db.entities.learning.LClass
import com.allania.model.Profile
import com.allania.repository.engagement.UserEngagementRepository
import com.allania.utility.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class UserEngagementViewModel @Inject constructor(
    private val userEngagementRepository: UserEngagementRepository,
    private val profile: Profile
) : ViewModel() {

    /**
     * Every flow starts as Loading, so observers see Loading until the first fetch or submission
     * completes.
     */
    private val _userEngagementResult =
        MutableStateFlow<Result<UserEngagement>>(Result.Loading)
    val userEngagementResult = _userEngagementResult.asStateFlow()

    private val _accountEngagementResult =
        MutableStateFlow<Result<AccountEngagementResponse>>(Result.Loading)
    val accountEngagementResult = _accountEngagementResult.asStateFlow()

    private val _examResult = MutableStateFlow<Result<ExamResult>>(Result.Loading)
    val examResult = _examResult.asStateFlow()

    private val _dailyTriviaResult =
        MutableStateFlow<Result<DailyTriviaResponse>>(Result.Loading)
    val dailyTriviaResult = _dailyTriviaResult.asStateFlow()

    fun fetchAccountEngagement(accountId: String) {
        _accountEngagementResult.value = Result.Loading

        viewModelScope.launch {
            _accountEngagementResult.value = userEngagementRepository.fetchAccountEngagement(
                accountId
            )
        }
    }

    /**
     * Starts two independent coroutines, so user engagement and trivia may finish in either order;
     * account engagement is loaded only through fetchAccountEngagement.
     */
    fun fetch() {
        fetchUserEngagement()
        fetchDailyTrivia()
    }

    fun fetchUserEngagement() {
        _userEngagementResult.value = Result.Loading

        // The user id is read from profile when the call is made, before the coroutine starts.
        val userId = profile.user.userId

        viewModelScope.launch {
            _userEngagementResult.value = userEngagementRepository.getUserEngagement(userId)
        }
    }

    private fun fetchDailyTrivia() {
        _dailyTriviaResult.value = Result.Loading
        viewModelScope.launch {
            _dailyTriviaResult.value = userEngagementRepository.getDailyUserTrivia()
        }
    }

    fun submitCorrectTrivia(triviaId: String) {
        // Both flows go to Loading because a single response carries both the new trivia and the
        // new user engagement.
        _dailyTriviaResult.value = Result.Loading
        _userEngagementResult.value = Result.Loading

        viewModelScope.launch {
            val result =
                userEngagementRepository.submitCorrectTrivia(SubmitCorrectTriviaDto(triviaId))

            if (result is Result.Success) {
                _dailyTriviaResult.value = Result.Success(
                    DailyTriviaResponse(
                        result.data.dailyTrivia
                    )
                )
                _userEngagementResult.value = Result.Success(result.data.userEngagement)
            } else if (result is Result.Error) {
                // The same Error is copied into both flows; a result that is neither Success nor
                // Error leaves both at Loading.
                _dailyTriviaResult.value = result
                _userEngagementResult.value = result
            }
        }
    }

    fun submitExam(learningClass: LClass, moduleId: String, lastInModule: Boolean) {

        // Every question must have a selected answer, or the non-null assertion throws before
        // examResult changes.
        val questions: List<QA> = learningClass.questions.map {
            QA(it.id, it.selectedAnswer!!.id)
        }

        val submitExamDto = SubmitExamDto(
            classId = learningClass.id,
            answers = questions,
            moduleId = moduleId,
            lastInModule = lastInModule
        )

        _examResult.value = Result.Loading
        viewModelScope.launch {
            _examResult.value = userEngagementRepository.submitExam(submitExamDto)
            // A perfect score carries the updated user engagement
            if (_examResult.value is Result.Success && (examResult.value as Result.Success<ExamResult>).data.score == 100) {
                _userEngagementResult.value = Result.Loading
                _userEngagementResult.value =
                    Result.Success((examResult.value as Result.Success<ExamResult>).data.userEngagement)
            }
        }
    }

    /**
     * Returns 0 while loading or after an error, so a 0 here can't tell a failed submission from a
     * zero score.
     */
    fun getScore(): Int {
        return if (_examResult.value is Result.Success) {
            (_examResult.value as Result.Success<ExamResult>).data.score
        } else {
            0
        }
    }

    /**
     * The cast throws unless the flow currently holds Success, so call this only after user
     * engagement has loaded.
     */
    fun getUserEngagement(): UserEngagement {
        return (_userEngagementResult.value as Result.Success<UserEngagement>).data
    }

    val dailyTrivia: DailyTrivia?
        get() {
            // Returns null both while trivia is loading and after an error.
            return if (_dailyTriviaResult.value is Result.Success) {
                (_dailyTriviaResult.value as Result.Success<DailyTriviaResponse>).data.dailyTrivia
            } else {
                null
            }
        }

}
