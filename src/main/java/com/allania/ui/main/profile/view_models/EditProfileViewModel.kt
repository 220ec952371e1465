/*
 * Runs profile edits, settings saves and account removal in the view model's coroutine scope and
 * publishes each outcome through shared flows. Profile and settings updates feed the same user
 * stream, so a collector cannot tell which call produced a result. The flows keep no replay, so a
 * result emitted while nothing collects is lost.
 */
package com.allania.ui.main.profile.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.allania.api_retrofit.response.NullResult
import com.allania.db.entities.user.User
import com.allania.model.EditProfile
import com.allania.repository.user.UserRepository
import com.allania.use_cases.user.RemoveUserUseCase
import com.allania.use_cases.user.UpdateProfileUseCase
import com.allania.utility.result.Result

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EditProfileViewModel @Inject constructor(
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val userRepository: UserRepository,
    private val removeUserUseCase: RemoveUserUseCase,
) : ViewModel() {

    private val _user = MutableSharedFlow<Result<User>>()
    val user: SharedFlow<Result<User>> = _user.asSharedFlow()

    private val _removeProfile = MutableSharedFlow<Result<NullResult>>()
    val removeProfile: SharedFlow<Result<NullResult>> = _removeProfile.asSharedFlow()

    fun removeProfile() {
        viewModelScope.launch {
            // The launch is tied to viewModelScope, so the call is cancelled if the view model is
            // cleared before it finishes.
            _removeProfile.emit(removeUserUseCase())
        }
    }

    fun updateProfile(editProfile: EditProfile) {
        viewModelScope.launch {
            _user.emit(updateProfileUseCase(editProfile))
        }
    }

    fun updateSettings(user: User) {
        viewModelScope.launch {
            val result = userRepository.updateSettings(user)
            _user.emit(result)
        }
    }

}
