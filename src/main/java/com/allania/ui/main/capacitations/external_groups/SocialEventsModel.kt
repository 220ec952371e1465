/*
 * Keeps two lists, all social events and the user's own, each in a state flow that starts as
 * loading and is loaded once when the model is created. Joining or leaving an event asks the
 * learning repository for the change. On success, both lists are replaced from the reply before
 * the outcome goes out on a one-shot stream.
 */
package com.allania.ui.main.capacitations.external_groups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.allania.api_retrofit.response.NullResult
import com.allania.db.entities.social_event.SocialEvent
import com.allania.repository.learning.LearningRepository
import com.allania.utility.result.Result

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SocialEventsModel @Inject constructor(
    private val learningRepository: LearningRepository
) : ViewModel() {

    private val _groups = MutableStateFlow<Result<List<SocialEvent>>>(Result.Loading)
    private val _myGroups = MutableStateFlow<Result<List<SocialEvent>>>(Result.Loading)

    val groups = _groups.asStateFlow()
    val myGroups = _myGroups.asStateFlow()

    /**
     * Synchronous snapshot that gives an empty list while loading or after an error, so empty does
     * not prove there are no events.
     */
    val groupsValue: List<SocialEvent> get() = (groups.value as? Result.Success)?.data ?: emptyList()
    val myGroupsValue: List<SocialEvent> get() = (myGroups.value as? Result.Success)?.data ?: emptyList()

    /**
     * With no replay or buffer, an outcome emitted while nothing collects is dropped.
     */
    private val _joinResult = MutableSharedFlow<Result<NullResult>>()
    private val _exitResult = MutableSharedFlow<Result<NullResult>>()

    val joinResult = _joinResult.asSharedFlow()
    val exitResult = _exitResult.asSharedFlow()

    /**
     * Loading starts at construction, so the first collectors see loading, not a blank state.
     */
    init{
        fetchGroups()
    }

    fun joinSocialEvent(id: String){
        viewModelScope.launch {
            val result = learningRepository.joinSocialEvent(id)
            when (result) {
                is Result.Success -> {
                    // The reply carries the refreshed full list first and the user's list second,
                    // so no new fetch is needed.
                    _groups.value = Result.Success(result.data.first)
                    _myGroups.value = Result.Success(result.data.second)
                    // The lists are set before this emit, so a collector reacting to success
                    // already reads the new lists.
                    _joinResult.emit(Result.Success(NullResult()))
                }
                else -> {
                    _joinResult.emit(result as Result.Error)
                }
            }
        }
    }

    fun exitSocialEvent(id: String){
        viewModelScope.launch {
            val result = learningRepository.exitSocialEvent(id)
            when (result) {
                is Result.Success -> {
                    _groups.value = Result.Success(result.data.first)
                    _myGroups.value = Result.Success(result.data.second)
                    _exitResult.emit(Result.Success(NullResult()))
                }
                else -> {
                    _exitResult.emit(result as Result.Error)
                }
            }
        }
    }

    private fun fetchGroups(){
        // Reset both flows before launching, so collectors show loading until the repository
        // answers.
        _groups.value = Result.Loading
        _myGroups.value = Result.Loading
        viewModelScope.launch {
            when(val result = learningRepository.getSocialEvents()) {
                is Result.Success -> {
                    _groups.value = Result.Success(result.data.first)
                    _myGroups.value = Result.Success(result.data.second)
                }
                else -> {
                    // Both lists carry the same error.
                    _groups.value = result as Result.Error
                    _myGroups.value = result
                }
            }
        }
    }

}
