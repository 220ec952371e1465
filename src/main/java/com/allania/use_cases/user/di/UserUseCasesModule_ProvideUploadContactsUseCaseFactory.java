/*
 * Provides UploadContactsUseCase from a UserRepository and the app Preferences. get resolves both
 * providers and hands them to the static proxy, which delegates to UserUseCasesModule.INSTANCE and
 * rejects a null result.
 */
package com.allania.use_cases.user.di;

import com.allania.preferences.Preferences;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.contacts.UploadContactsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserUseCasesModule_ProvideUploadContactsUseCaseFactory implements Factory<UploadContactsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Resolved on each get call alongside the repository, so this factory holds no Preferences
   * instance between calls.
   */
  private final Provider<Preferences> preferencesProvider;

  public UserUseCasesModule_ProvideUploadContactsUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider, Provider<Preferences> preferencesProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UploadContactsUseCase get() {
    return provideUploadContactsUseCase(userRepositoryProvider.get(), preferencesProvider.get());
  }

  public static UserUseCasesModule_ProvideUploadContactsUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider, Provider<Preferences> preferencesProvider) {
    return new UserUseCasesModule_ProvideUploadContactsUseCaseFactory(
        userRepositoryProvider, preferencesProvider);
  }

  /** Proxies {@link UserUseCasesModule#provideUploadContactsUseCase(UserRepository, Preferences)}. */
  public static UploadContactsUseCase provideUploadContactsUseCase(
      UserRepository userRepository, Preferences preferences) {
    // A null return from the module surfaces as a NullPointerException at this point rather than
    // later at the injection site.
    return Preconditions.checkNotNullFromProvides(
        UserUseCasesModule.INSTANCE.provideUploadContactsUseCase(userRepository, preferences));
  }
}
