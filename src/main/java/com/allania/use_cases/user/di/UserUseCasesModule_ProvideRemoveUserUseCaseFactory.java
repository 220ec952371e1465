/*
 * Supplies RemoveUserUseCase instances to the Dagger graph. get pulls a current UserRepository and
 * Profile from the stored providers and hands them to the static provideRemoveUserUseCase, which
 * delegates to the shared UserUseCasesModule.INSTANCE. The factory keeps no instance of its own,
 * so any reuse comes from the module or from the component that wraps it.
 */
package com.allania.use_cases.user.di;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.RemoveUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserUseCasesModule_ProvideRemoveUserUseCaseFactory implements Factory<RemoveUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Profile> profileProvider;

  public UserUseCasesModule_ProvideRemoveUserUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider, Provider<Profile> profileProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public RemoveUserUseCase get() {
    return provideRemoveUserUseCase(userRepositoryProvider.get(), profileProvider.get());
  }

  public static UserUseCasesModule_ProvideRemoveUserUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider, Provider<Profile> profileProvider) {
    return new UserUseCasesModule_ProvideRemoveUserUseCaseFactory(
        userRepositoryProvider, profileProvider);
  }

  /** Proxies {@link UserUseCasesModule#provideRemoveUserUseCase(UserRepository, Profile)}. */
  public static RemoveUserUseCase provideRemoveUserUseCase(
      UserRepository userRepository, Profile profile) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of this proxy never receives a null use case.
    return Preconditions.checkNotNullFromProvides(
        UserUseCasesModule.INSTANCE.provideRemoveUserUseCase(userRepository, profile));
  }
}
