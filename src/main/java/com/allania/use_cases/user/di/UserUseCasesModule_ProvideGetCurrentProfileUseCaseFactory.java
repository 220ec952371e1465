/*
 * Builds GetCurrentProfileUseCase from a UserRepository, an UploadContactsUseCase and a Profile,
 * passed in that order to UserUseCasesModule.INSTANCE.provideGetCurrentProfileUseCase. Several
 * other factories in these packages take this use case as a dependency (code confirm, create user,
 * hide trust recommendation), so each get() on those runs this factory's lookups as well, if the
 * graph wires them to this factory.
 */
package com.allania.use_cases.user.di;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.contacts.UploadContactsUseCase;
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
public final class UserUseCasesModule_ProvideGetCurrentProfileUseCaseFactory implements Factory<GetCurrentProfileUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  // The contacts upload use case is its own binding, so resolving this factory also resolves
  // whatever that use case needs.
  private final Provider<UploadContactsUseCase> uploadContactsUseCaseProvider;

  // The Profile comes from its binding at call time, so its scoping decides whether the same
  // profile object is shared across use cases.
  private final Provider<Profile> profileProvider;

  public UserUseCasesModule_ProvideGetCurrentProfileUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UploadContactsUseCase> uploadContactsUseCaseProvider,
      Provider<Profile> profileProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.uploadContactsUseCaseProvider = uploadContactsUseCaseProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public GetCurrentProfileUseCase get() {
    // All three providers are read on each call, left to right.
    return provideGetCurrentProfileUseCase(userRepositoryProvider.get(), uploadContactsUseCaseProvider.get(), profileProvider.get());
  }

  public static UserUseCasesModule_ProvideGetCurrentProfileUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UploadContactsUseCase> uploadContactsUseCaseProvider,
      Provider<Profile> profileProvider) {
    return new UserUseCasesModule_ProvideGetCurrentProfileUseCaseFactory(userRepositoryProvider, uploadContactsUseCaseProvider, profileProvider);
  }

  public static GetCurrentProfileUseCase provideGetCurrentProfileUseCase(
      UserRepository userRepository,
      UploadContactsUseCase uploadContactsUseCase,
      Profile profile) {
    // Throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideGetCurrentProfileUseCase(userRepository, uploadContactsUseCase, profile));
  }
}
