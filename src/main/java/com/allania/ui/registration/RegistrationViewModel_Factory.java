/*
 * Builds RegistrationViewModel instances from five providers: CreateUserUseCase,
 * AuthMobileUseCase, CodeConfirmUseCase, SetPushSettingsUseCase and a Profile. get() resolves all
 * five and passes them, in that order, to newInstance, which simply calls the constructor. The
 * create() method wraps the providers in a new factory and resolves nothing until get() runs. No
 * instance is kept, so each get() call yields a separate view model.
 */
package com.allania.ui.registration;

import com.allania.model.Profile;
import com.allania.use_cases.registration.AuthMobileUseCase;
import com.allania.use_cases.registration.CodeConfirmUseCase;
import com.allania.use_cases.registration.CreateUserUseCase;
import com.allania.use_cases.registration.SetPushSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<CreateUserUseCase> createUserUseCaseProvider;

  private final Provider<AuthMobileUseCase> authMobileUseCaseProvider;

  private final Provider<CodeConfirmUseCase> codeConfirmUseCaseProvider;

  private final Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider;

  /**
   * Profile is resolved at each get() call rather than when the factory is created. A view model
   * built later can therefore see a different Profile if the provider's binding returns a new one.
   */
  private final Provider<Profile> profileProvider;

  public RegistrationViewModel_Factory(Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<AuthMobileUseCase> authMobileUseCaseProvider,
      Provider<CodeConfirmUseCase> codeConfirmUseCaseProvider,
      Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider,
      Provider<Profile> profileProvider) {
    this.createUserUseCaseProvider = createUserUseCaseProvider;
    this.authMobileUseCaseProvider = authMobileUseCaseProvider;
    this.codeConfirmUseCaseProvider = codeConfirmUseCaseProvider;
    this.setPushSettingsUseCaseProvider = setPushSettingsUseCaseProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Providers are queried once each, left to right. An exception from any of them stops the rest
    // and no view model is built. Because the five parameter types all differ, putting arguments
    // in the wrong order here causes a compile error.
    return newInstance(createUserUseCaseProvider.get(), authMobileUseCaseProvider.get(), codeConfirmUseCaseProvider.get(), setPushSettingsUseCaseProvider.get(), profileProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<AuthMobileUseCase> authMobileUseCaseProvider,
      Provider<CodeConfirmUseCase> codeConfirmUseCaseProvider,
      Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider,
      Provider<Profile> profileProvider) {
    return new RegistrationViewModel_Factory(createUserUseCaseProvider, authMobileUseCaseProvider, codeConfirmUseCaseProvider, setPushSettingsUseCaseProvider, profileProvider);
  }

  /**
   * This is the direct constructor path, usable without providers when the five dependencies are
   * already at hand.
   */
  public static RegistrationViewModel newInstance(CreateUserUseCase createUserUseCase,
      AuthMobileUseCase authMobileUseCase, CodeConfirmUseCase codeConfirmUseCase,
      SetPushSettingsUseCase setPushSettingsUseCase, Profile profile) {
    return new RegistrationViewModel(createUserUseCase, authMobileUseCase, codeConfirmUseCase, setPushSettingsUseCase, profile);
  }
}
