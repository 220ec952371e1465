/*
 * Creates GetHelpContactsUseCase from a UserRepository and a Profile by passing both to
 * UserUseCasesModule.INSTANCE.provideGetHelpContactsUseCase. Both providers are read on every
 * get(), and the result is null-checked before it is returned.
 */
package com.allania.use_cases.user.di;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.GetHelpContactsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideGetHelpContactsUseCaseFactory implements Factory<GetHelpContactsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  // The Profile is taken from the graph when get() runs, not fixed when the factory is built.
  private final Provider<Profile> profileProvider;

  public UserUseCasesModule_ProvideGetHelpContactsUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Profile> profileProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public GetHelpContactsUseCase get() {
    // The repository is resolved before the profile; if the repository provider throws, the
    // profile is never requested.
    return provideGetHelpContactsUseCase(userRepositoryProvider.get(), profileProvider.get());
  }

  public static UserUseCasesModule_ProvideGetHelpContactsUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Profile> profileProvider) {
    return new UserUseCasesModule_ProvideGetHelpContactsUseCaseFactory(userRepositoryProvider, profileProvider);
  }

  public static GetHelpContactsUseCase provideGetHelpContactsUseCase(
      UserRepository userRepository,
      Profile profile) {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideGetHelpContactsUseCase(userRepository, profile));
  }
}
