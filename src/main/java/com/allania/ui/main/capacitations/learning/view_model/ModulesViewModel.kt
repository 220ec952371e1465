/*
 * Loads learning modules from the repository and exposes them two ways: as the raw latest result,
 * and as three lists filtered by category. One state flow holding the latest result feeds the
 * Physical, Emotional and Violence filter flows, and each is shared as its own state flow. Nothing
 * is loaded until fetchModules is called.
 */
package com.allania.ui.main.capacitations.learning.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allania.db.entities.learning.LModule
import com.allania.repository.learning.LearningRepository
import com.allania.utility.result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ModulesViewModel @Inject constructor(
    private val learningRepository: LearningRepository
) : ViewModel() {

    private val _modulesResult = MutableStateFlow<Result<List<LModule>>>(Result.Loading)
    val modulesResult: StateFlow<Result<List<LModule>>> = _modulesResult.asStateFlow()

    val physicalModules: StateFlow<List<LModule>> =
        PhysicalModulesFlow(_modulesResult)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    val emotionalModules: StateFlow<List<LModule>> =
        EmotionalModulesFlow(_modulesResult)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    val violenceModules: StateFlow<List<LModule>> =
        ViolenceModulesFlow(_modulesResult)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    fun fetchModules() {
        // Setting Loading first empties every filtered list while a reload is running, because the
        // collectors map Loading to an empty list.
        _modulesResult.value = Result.Loading
        viewModelScope.launch {
            _modulesResult.value = learningRepository.getModules()
        }
    }
}
