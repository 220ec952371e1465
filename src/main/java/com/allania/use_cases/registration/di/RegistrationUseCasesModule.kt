/*
 * Dagger module that builds the registration use cases from their dependencies, each scoped as a
 * singleton within its component. CreateUserUseCase is given the SetPushSettingsUseCase built by
 * this module, which links profile creation to the push upload.
 */
package com.allania.use_cases.registration.di

import com.allania.analytics.Analytics
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.use_cases.registration.AuthMobileUseCase
import com.allania.use_cases.registration.CodeConfirmUseCase
import com.allania.use_cases.registration.CreateUserUseCase
import com.allania.use_cases.registration.SetPushSettingsUseCase
import com.allania.use_cases.user.GetCurrentProfileUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object RegistrationUseCasesModule {

    /**
     * Dagger resolves the SetPushSettingsUseCase argument through provideSetPushSettingsUseCase
     * below, so the order of these methods does not matter.
     */
    @Provides
    @Singleton
    fun provideCreateUserUseCase(
        userRepository: UserRepository,
        analytics: Analytics,
        setPushSettingsUseCase: SetPushSettingsUseCase,
        getCurrentProfileUseCase: GetCurrentProfileUseCase
    ): CreateUserUseCase {
        return CreateUserUseCase(
            userRepository,
            analytics,
            setPushSettingsUseCase,
            getCurrentProfileUseCase
        )
    }

    /**
     * As a singleton, this use case keeps the Profile it was built with for the component's
     * lifetime, and setPushTokenSent marks that same object.
     */
    @Provides
    @Singleton
    fun provideSetPushSettingsUseCase(
        userRepository: UserRepository,
        profile: Profile
    ): SetPushSettingsUseCase {
        return SetPushSettingsUseCase(userRepository, profile)
    }

    @Provides
    @Singleton
    fun provideAuthMobileUseCase(userRepository: UserRepository): AuthMobileUseCase {
        return AuthMobileUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideCodeConfirmUseCase(
        userRepository: UserRepository,
        getCurrentProfileUseCase: GetCurrentProfileUseCase,
        profile: Profile
    ): CodeConfirmUseCase {
        return CodeConfirmUseCase(userRepository, getCurrentProfileUseCase, profile)
    }

}
