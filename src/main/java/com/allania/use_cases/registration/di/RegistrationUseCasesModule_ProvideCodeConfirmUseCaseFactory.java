/*
 * Builds CodeConfirmUseCase from a UserRepository, a GetCurrentProfileUseCase and a Profile,
 * resolved in that order and passed to
 * RegistrationUseCasesModule.INSTANCE.provideCodeConfirmUseCase. The profile use case is a binding
 * of its own, so resolving this factory also resolves its repositories, its contacts use case and
 * a Profile. The module result is null-checked before it is returned.
 */
package com.allania.use_cases.registration.di;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.registration.CodeConfirmUseCase;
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
public final class RegistrationUseCasesModule_ProvideCodeConfirmUseCaseFactory implements Factory<CodeConfirmUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider;

  // Profile is obtained through the graph like any service, so the use case gets whatever the
  // Profile binding yields at the moment get() runs.
  private final Provider<Profile> profileProvider;

  public RegistrationUseCasesModule_ProvideCodeConfirmUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider,
      Provider<Profile> profileProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.getCurrentProfileUseCaseProvider = getCurrentProfileUseCaseProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public CodeConfirmUseCase get() {
    // All three providers are read on each call, left to right.
    return provideCodeConfirmUseCase(userRepositoryProvider.get(), getCurrentProfileUseCaseProvider.get(), profileProvider.get());
  }

  public static RegistrationUseCasesModule_ProvideCodeConfirmUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider,
      Provider<Profile> profileProvider) {
    return new RegistrationUseCasesModule_ProvideCodeConfirmUseCaseFactory(userRepositoryProvider, getCurrentProfileUseCaseProvider, profileProvider);
  }

  public static CodeConfirmUseCase provideCodeConfirmUseCase(
      UserRepository userRepository,
      GetCurrentProfileUseCase getCurrentProfileUseCase,
      Profile profile) {
    // A null module result raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(RegistrationUseCasesModule.INSTANCE.provideCodeConfirmUseCase(userRepository, getCurrentProfileUseCase, profile));
  }
}
