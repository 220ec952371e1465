/*
 * Assembles CreateUserUseCase from four dependencies: a UserRepository, Analytics, a
 * SetPushSettingsUseCase and a GetCurrentProfileUseCase, handed in that order to
 * RegistrationUseCasesModule.INSTANCE.provideCreateUserUseCase. Two of them are use cases with
 * their own bindings, so one get() can fan out into several repository and Profile lookups. The
 * result is null-checked before it leaves the factory.
 */
package com.allania.use_cases.registration.di;

import com.allania.analytics.Analytics;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.registration.CreateUserUseCase;
import com.allania.use_cases.registration.SetPushSettingsUseCase;
import com.allania.use_cases.user.GetCurrentProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistrationUseCasesModule_ProvideCreateUserUseCaseFactory implements Factory<CreateUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  // In this package a factory for the push-settings use case builds it from a UserRepository and a
  // Profile, so this dependency brings in a Profile lookup.
  private final Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider;

  // The current-profile use case is also injected into the code-confirm and hide-recommendation
  // factories, so each of those receives whatever that binding yields.
  private final Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider;

  public RegistrationUseCasesModule_ProvideCreateUserUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.setPushSettingsUseCaseProvider = setPushSettingsUseCaseProvider;
    this.getCurrentProfileUseCaseProvider = getCurrentProfileUseCaseProvider;
  }

  @Override
  public CreateUserUseCase get() {
    // Java's left-to-right argument evaluation fixes the order repository, analytics, push
    // settings, current profile; an exception from an earlier provider means the later ones are
    // never read.
    return provideCreateUserUseCase(userRepositoryProvider.get(), analyticsProvider.get(), setPushSettingsUseCaseProvider.get(), getCurrentProfileUseCaseProvider.get());
  }

  public static RegistrationUseCasesModule_ProvideCreateUserUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider) {
    return new RegistrationUseCasesModule_ProvideCreateUserUseCaseFactory(userRepositoryProvider, analyticsProvider, setPushSettingsUseCaseProvider, getCurrentProfileUseCaseProvider);
  }

  public static CreateUserUseCase provideCreateUserUseCase(
      UserRepository userRepository,
      Analytics analytics,
      SetPushSettingsUseCase setPushSettingsUseCase,
      GetCurrentProfileUseCase getCurrentProfileUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(RegistrationUseCasesModule.INSTANCE.provideCreateUserUseCase(userRepository, analytics, setPushSettingsUseCase, getCurrentProfileUseCase));
  }
}
