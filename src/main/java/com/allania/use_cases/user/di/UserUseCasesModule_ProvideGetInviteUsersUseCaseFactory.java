/*
 * Hands out GetInviteUsersUseCase instances: get() reads a UserRepository from its provider and
 * gives it to UserUseCasesModule.INSTANCE.provideGetInviteUsersUseCase, and a null result is
 * rejected with a NullPointerException.
 */
package com.allania.use_cases.user.di;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.emergency.GetInviteUsersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideGetInviteUsersUseCaseFactory implements Factory<GetInviteUsersUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCasesModule_ProvideGetInviteUsersUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetInviteUsersUseCase get() {
    // Each call repeats the repository lookup; the factory stores only the provider.
    return provideGetInviteUsersUseCase(userRepositoryProvider.get());
  }

  public static UserUseCasesModule_ProvideGetInviteUsersUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCasesModule_ProvideGetInviteUsersUseCaseFactory(userRepositoryProvider);
  }

  // Static path for callers that already hold a repository, with the same null check as get().
  public static GetInviteUsersUseCase provideGetInviteUsersUseCase(UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideGetInviteUsersUseCase(userRepository));
  }
}
