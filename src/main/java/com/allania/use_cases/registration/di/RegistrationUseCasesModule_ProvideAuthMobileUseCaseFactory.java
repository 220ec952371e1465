/*
 * Hands out AuthMobileUseCase instances: get() reads a UserRepository from its provider and passes
 * it to RegistrationUseCasesModule.INSTANCE.provideAuthMobileUseCase, and a null result is
 * rejected with a NullPointerException.
 */
package com.allania.use_cases.registration.di;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.registration.AuthMobileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistrationUseCasesModule_ProvideAuthMobileUseCaseFactory implements Factory<AuthMobileUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RegistrationUseCasesModule_ProvideAuthMobileUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AuthMobileUseCase get() {
    // The repository lookup happens on each call; the factory caches nothing between calls.
    return provideAuthMobileUseCase(userRepositoryProvider.get());
  }

  public static RegistrationUseCasesModule_ProvideAuthMobileUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RegistrationUseCasesModule_ProvideAuthMobileUseCaseFactory(userRepositoryProvider);
  }

  // Static form for callers that already have a repository, with the same null check as get().
  public static AuthMobileUseCase provideAuthMobileUseCase(UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(RegistrationUseCasesModule.INSTANCE.provideAuthMobileUseCase(userRepository));
  }
}
