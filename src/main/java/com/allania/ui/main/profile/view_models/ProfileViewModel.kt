/*
 * Exposes profile-screen data as flows, where each request launches a use case or repository call
 * in viewModelScope and writes its Result back. The StateFlows start at Result.Loading and are
 * reset to Loading before each request, so collectors see the pending state until the new result
 * lands. The userProfile and recommendedUsers shared flows have no initial value and no replay, so
 * only collectors active at emission time receive their results. getUserData routes to either
 * current-profile or other-user loading, and both paths feed the same user flow. observeUser and
 * observeUserAdditional hand back repository flows directly, without storing them here.
 */
package com.allania.ui.main.profile.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allania.api_retrofit.location.HelpersAround
import com.allania.db.entities.user.User
import com.allania.db.entities.user.UserAdditional
import com.allania.domain.user.Contact
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.repository.user.additional.UserAdditionalRepository
import com.allania.use_cases.location.GetAroundHelpersUseCase
import com.allania.use_cases.user.ProfileUseCases
import com.allania.use_cases.user_interaction.TrustUserUseCase
import com.allania.utility.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userAdditionalRepository: UserAdditionalRepository,
    private val profileUseCases: ProfileUseCases,
    private val getAroundHelpersUseCase: GetAroundHelpersUseCase,
    private val trustUserUseCase: TrustUserUseCase,
    private val profile: Profile,
) : ViewModel() {

    /**
     * Written by both getProfile and getCurrentProfile, so it holds whichever profile request
     * wrote last.
     */
    private val _user: MutableStateFlow<Result<User>> = MutableStateFlow(Result.Loading)
    private val _trustResult: MutableStateFlow<Result<User>> = MutableStateFlow(Result.Loading)
    private val _aroundCounter: MutableStateFlow<Result<HelpersAround>> = MutableStateFlow(Result.Loading)
    private val _operators: MutableStateFlow<Result<List<User>>> = MutableStateFlow(Result.Loading)
    /**
     * With default settings, emit suspends until every active collector takes the value, and a
     * value emitted while no one collects is dropped.
     */
    private val _userProfile: MutableSharedFlow<Result<User>> = MutableSharedFlow()
    private val _recommendedUsers: MutableSharedFlow<Result<List<User>>> = MutableSharedFlow()
    private val _helpContacts: MutableStateFlow<Result<List<User>>> = MutableStateFlow(Result.Loading)

    val user = _user.asStateFlow()
    val trustResult = _trustResult.asStateFlow()
    val aroundCounter = _aroundCounter.asStateFlow()
    val operators: StateFlow<Result<List<User>>> = _operators.asStateFlow()
    val userProfile = _userProfile.asSharedFlow()
    val recommendedUsers = _recommendedUsers.asSharedFlow()
    val helpContacts = _helpContacts.asStateFlow()

    fun observeUser(id: String): Flow<Result<User>> {
        return userRepository.observeUser(id)
    }

    fun observeUserAdditional(id: String): Flow<Result<UserAdditional>> {
        return userAdditionalRepository.observeUserAdditional(id)
    }

    /**
     * Loading is set synchronously before the launch, so the UI drops any earlier operator list at
     * once instead of showing it until the request returns.
     */
    fun getOperators() {
        _operators.value = Result.Loading
        viewModelScope.launch {
            _operators.value = userRepository.getOperators()
        }
    }

    fun getHelpContacts() {
        _helpContacts.value = Result.Loading
        viewModelScope.launch {
            _helpContacts.value = profileUseCases.getHelpContactsUseCase.invoke()
        }
    }

    /**
     * The update result goes to userProfile, not helpContacts, so helpContacts keeps its last
     * value until getHelpContacts runs again.
     */
    fun updateHelpContacts(users: List<User>, contacts: List<Contact>) {
        viewModelScope.launch {
            _userProfile.emit(profileUseCases.updateHelpContactsUseCase.invoke(users, contacts))
        }
    }

    /**
     * With the defaults, page 0 and size 1000, the request asks for the first page of up to 1000
     * recommendations in one call.
     */
    fun getTrustRecommendation(page: Int = 0, size: Int = 1000) {
        viewModelScope.launch {
            _recommendedUsers.emit(
                profileUseCases.getTrustRecommendationUseCase.invoke(
                    page,
                    size
                )
            )
        }
    }

    /**
     * The hide use case's result is emitted on the same stream as fetched recommendations, so
     * collectors handle it as a new recommendation list.
     */
    fun hideTrustRecommendation() {
        viewModelScope.launch {
            _recommendedUsers.emit(profileUseCases.hideTrustRecommendationUseCase.invoke())
        }
    }

    /**
     * The trust flag goes unchanged to the use case, and the outcome replaces trustResult after
     * the Loading reset.
     */
    fun trustUser(user: User, trust: Boolean) {
        _trustResult.value = Result.Loading
        viewModelScope.launch { _trustResult.value = trustUserUseCase.invoke(user, trust) }
    }


    fun getAroundCounter() {
        _aroundCounter.value = Result.Loading
        viewModelScope.launch {
            _aroundCounter.value = getAroundHelpersUseCase.invoke()
        }
    }


    /**
     * If profile.isCurrent(user.id) is true, only the current profile is loaded; otherwise
     * getProfile and getUserRelationship each launch their own coroutine, so the two requests run
     * concurrently.
     */
    fun getUserData(user: User, watch: Boolean = false) {
        if (profile.isCurrent(user.id)) getCurrentProfile()
        else {
            getProfile(user.id)
            getUserRelationship(user)
        }
    }

    private fun getProfile(id: String) {
        _user.value = Result.Loading
        viewModelScope.launch {
            _user.value = profileUseCases.getUserProfileUseCase.invoke(id)
        }
    }

    private fun getCurrentProfile() {
        _user.value = Result.Loading
        viewModelScope.launch {
            _user.value = profileUseCases.getCurrentProfileUseCase.invoke()
        }
    }

    private fun getUserRelationship(user: User) {
        viewModelScope.launch {
            profileUseCases.getUserRelationshipUseCase.invoke(user)
        }
    }
}
