/*
 * Holds one learning module's load state as a StateFlow for the UI, and passes coaching scores and
 * licence requests to the use case and repository inside the ViewModel's coroutine scope.
 * fetchModule sets Loading first, then stores whatever Result the repository returns. The two
 * write calls are fire-and-forget, and their outcome never reaches the state.
 */
package com.allania.ui.main.capacitations.learning.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allania.db.entities.learning.LModule
import com.allania.repository.learning.LearningRepository
import com.allania.use_cases.learning.AddUserCoachingUseCase
import com.allania.utility.result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CoachingViewModel @Inject constructor(
    private val addUserCoachingUseCase: AddUserCoachingUseCase,
    private val learningRepository: LearningRepository
) : ViewModel() {

    /**
     * Starts as Loading, so a collector sees Loading even before fetchModule is first called.
     */
    private val _module = MutableStateFlow<Result<LModule>>(Result.Loading)
    val module: StateFlow<Result<LModule>> = _module

    fun addUserCoaching(coachingId: String, score: Int) {
        viewModelScope.launch { addUserCoachingUseCase(coachingId, score) }
    }
    fun requestHelpersPlusLicence() {
        viewModelScope.launch { learningRepository.requestHelpersPlusLicence() }
    }
    fun fetchModule(moduleId: String) {
        _module.value = Result.Loading
        viewModelScope.launch {
            // Earlier launches are not cancelled, so when calls overlap the one that finishes last
            // sets the value.
            val result = learningRepository.getModule(moduleId)
            _module.value = result
        }
    }
}
