/*
 * Builds GetUserProfileUseCase from a UserRepository by delegating to
 * UserUseCasesModule.INSTANCE.provideGetUserProfileUseCase; get() reads the repository provider on
 * each call, and the result is null-checked before it is returned.
 */
package com.allania.use_cases.user.di;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.GetUserProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideGetUserProfileUseCaseFactory implements Factory<GetUserProfileUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCasesModule_ProvideGetUserProfileUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserProfileUseCase get() {
    // No instance is kept between calls; caching, if any, comes from the repository binding or the
    // module.
    return provideGetUserProfileUseCase(userRepositoryProvider.get());
  }

  public static UserUseCasesModule_ProvideGetUserProfileUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCasesModule_ProvideGetUserProfileUseCaseFactory(userRepositoryProvider);
  }

  // Same construction as get() for callers already holding a repository, and it throws a
  // NullPointerException on a null module result.
  public static GetUserProfileUseCase provideGetUserProfileUseCase(UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideGetUserProfileUseCase(userRepository));
  }
}
