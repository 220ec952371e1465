/*
 * Loads one learning class into a StateFlow for the UI and sends a coaching score for it through
 * the use case. getClass sets Loading, then stores the repository's Result. sendUserCoaching does
 * not report its outcome.
 */
package com.allania.ui.main.capacitations.learning.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allania.db.entities.learning.LClass
import com.allania.repository.learning.LearningRepository
import com.allania.use_cases.learning.AddUserCoachingUseCase
import com.allania.utility.result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LearningClassViewModel @Inject constructor(
    private val addUserCoachingUseCase: AddUserCoachingUseCase,
    private val learningRepository: LearningRepository
) : ViewModel() {
    /**
     * Kept in the ViewModel, so a value the UI sets here outlives configuration changes.
     */
    var lastItem = 0
    private val _classResult = MutableStateFlow<Result<LClass>>(Result.Loading)
    /**
     * asStateFlow exposes a read-only view, so collectors cannot cast it back and write to it.
     */
    val classResult: StateFlow<Result<LClass>> = _classResult.asStateFlow()

    fun getClass(classId: String) {
       _classResult.value = Result.Loading
        viewModelScope.launch {
           val result = learningRepository.getClass(classId)
             // Earlier requests keep running, so the call that finishes last sets the value.
             _classResult.value = result
        }
    }
    fun sendUserCoaching(classId: String, score: Int){
        viewModelScope.launch { addUserCoachingUseCase(classId, score) }
    }
}
