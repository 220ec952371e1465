/*
 * Builds UpdateHelpContactsUseCase for the Dagger graph from a single UserRepository dependency:
 * get resolves the repository provider and passes it through the static proxy to
 * UserUseCasesModule.INSTANCE.
 */
package com.allania.use_cases.user.di;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.UpdateHelpContactsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserUseCasesModule_ProvideUpdateHelpContactsUseCaseFactory implements Factory<UpdateHelpContactsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCasesModule_ProvideUpdateHelpContactsUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateHelpContactsUseCase get() {
    // The provider is asked on every request, so this factory caches nothing between calls.
    return provideUpdateHelpContactsUseCase(userRepositoryProvider.get());
  }

  public static UserUseCasesModule_ProvideUpdateHelpContactsUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCasesModule_ProvideUpdateHelpContactsUseCaseFactory(userRepositoryProvider);
  }

  /** Proxies {@link UserUseCasesModule#provideUpdateHelpContactsUseCase(UserRepository)}. */
  public static UpdateHelpContactsUseCase provideUpdateHelpContactsUseCase(
      UserRepository userRepository) {
    // A null return from the module method becomes a NullPointerException here instead of being
    // handed on to the injection site.
    return Preconditions.checkNotNullFromProvides(
        UserUseCasesModule.INSTANCE.provideUpdateHelpContactsUseCase(userRepository));
  }
}
