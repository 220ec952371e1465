/*
 * Supplies GetByNamePrefixUseCase by reading a UserRepository from its provider and passing it to
 * UserUseCasesModule.INSTANCE.provideGetByNamePrefixUseCase, and the result is null-checked before
 * get() returns it.
 */
package com.allania.use_cases.user.di;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.emergency.GetByNamePrefixUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideGetByNamePrefixUseCaseFactory implements Factory<GetByNamePrefixUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCasesModule_ProvideGetByNamePrefixUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetByNamePrefixUseCase get() {
    // The repository is looked up again on each call, so this factory adds no caching of its own.
    return provideGetByNamePrefixUseCase(userRepositoryProvider.get());
  }

  public static UserUseCasesModule_ProvideGetByNamePrefixUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCasesModule_ProvideGetByNamePrefixUseCaseFactory(userRepositoryProvider);
  }

  // Static path for callers that already hold a repository, with the same NullPointerException on
  // a null result.
  public static GetByNamePrefixUseCase provideGetByNamePrefixUseCase(
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideGetByNamePrefixUseCase(userRepository));
  }
}
