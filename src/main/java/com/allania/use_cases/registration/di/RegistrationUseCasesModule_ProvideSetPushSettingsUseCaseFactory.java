/*
 * Produces SetPushSettingsUseCase from a UserRepository and a Profile by passing both to
 * RegistrationUseCasesModule.INSTANCE.provideSetPushSettingsUseCase. The factory holds only
 * providers and reads them on each get(), so the profile passed in is whatever the Profile binding
 * gives at that time.
 */
package com.allania.use_cases.registration.di;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.registration.SetPushSettingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistrationUseCasesModule_ProvideSetPushSettingsUseCaseFactory implements Factory<SetPushSettingsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  // Profile comes from the graph rather than being passed in by the caller, so its scope decides
  // whether every use case sees the same profile.
  private final Provider<Profile> profileProvider;

  public RegistrationUseCasesModule_ProvideSetPushSettingsUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Profile> profileProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public SetPushSettingsUseCase get() {
    // Repository first, then profile, on every call.
    return provideSetPushSettingsUseCase(userRepositoryProvider.get(), profileProvider.get());
  }

  public static RegistrationUseCasesModule_ProvideSetPushSettingsUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Profile> profileProvider) {
    return new RegistrationUseCasesModule_ProvideSetPushSettingsUseCaseFactory(userRepositoryProvider, profileProvider);
  }

  public static SetPushSettingsUseCase provideSetPushSettingsUseCase(
      UserRepository userRepository,
      Profile profile) {
    // Throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(RegistrationUseCasesModule.INSTANCE.provideSetPushSettingsUseCase(userRepository, profile));
  }
}
