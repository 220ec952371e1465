/*
 * Drives the registration calls: each public action launches a coroutine in viewModelScope that
 * hands a use case its inputs, usually the shared regProfile, and emits the returned Result on a
 * matching SharedFlow, except sendPushToken, whose result is not published. regProfile is filled
 * from the injected profile once at construction, and authMobile, codeConfirm and createProfile
 * all read that same object, so edits the UI makes to it carry into each of those calls.
 */
package com.allania.ui.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allania.api_retrofit.user.AuthAnswer
import com.allania.db.entities.user.User
import com.allania.model.Profile
import com.allania.model.RegistrationProfile
import com.allania.use_cases.registration.AuthMobileUseCase
import com.allania.use_cases.registration.CodeConfirmUseCase
import com.allania.use_cases.registration.CreateUserUseCase
import com.allania.use_cases.registration.SetPushSettingsUseCase
import com.allania.utility.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RegistrationViewModel
    @Inject
    constructor(
        private val createUserUseCase: CreateUserUseCase,
        private val authMobileUseCase: AuthMobileUseCase,
        private val codeConfirmUseCase: CodeConfirmUseCase,
        private val setPushSettingsUseCase: SetPushSettingsUseCase,
        private val profile: Profile,
    ) : ViewModel() {
        // Created with no replay and no buffer, so an emit made while nothing collects is dropped;
        // the screen must already be collecting before it triggers a call.
        private val _authAnswer = MutableSharedFlow<Result<AuthAnswer>>()
        private val _confirmedUser = MutableSharedFlow<Result<User>>()
        private val _user = MutableSharedFlow<Result<User>>()

        val authAnswer: SharedFlow<Result<AuthAnswer>> = _authAnswer.asSharedFlow()
        val confirmedUser: SharedFlow<Result<User>> = _confirmedUser.asSharedFlow()
        val user: SharedFlow<Result<User>> = _user.asSharedFlow()

        val regProfile = RegistrationProfile()

        init {
            regProfile.setProfileData(profile)
        }

        fun authMobile() {
            viewModelScope.launch {
                val answer = authMobileUseCase(regProfile)
                _authAnswer.emit(answer)
            }
        }

        fun codeConfirm(code: String) {
            viewModelScope.launch {
                val confirmedUserProfile = codeConfirmUseCase(regProfile, code)
                _confirmedUser.emit(confirmedUserProfile)
            }
        }

        fun createProfile() {
            viewModelScope.launch {
                val createdUserProfile = createUserUseCase(regProfile)
                _user.emit(createdUserProfile)
            }
        }

        // Skipped entirely when the profile already marks the token as sent, so repeated calls do
        // not launch the use case again.
        fun sendPushToken() {
            if (!profile.isPushTokenSent) {
                viewModelScope.launch {
                    setPushSettingsUseCase()
                }
            }
        }
    }
