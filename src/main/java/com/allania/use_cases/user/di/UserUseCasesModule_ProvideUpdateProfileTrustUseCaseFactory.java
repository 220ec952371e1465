/*
 * Provides UpdateProfileTrustUseCase, a type from the user_interaction package, through
 * UserUseCasesModule. get resolves the UserRepository and Profile providers and passes both, in
 * that order, to the static proxy, which calls UserUseCasesModule.INSTANCE and rejects a null
 * result.
 */
package com.allania.use_cases.user.di;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user_interaction.UpdateProfileTrustUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserUseCasesModule_ProvideUpdateProfileTrustUseCaseFactory implements Factory<UpdateProfileTrustUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Profile is resolved on each get call, so each use case built here receives whatever Profile
   * the bound provider returns at that moment.
   */
  private final Provider<Profile> profileProvider;

  public UserUseCasesModule_ProvideUpdateProfileTrustUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider, Provider<Profile> profileProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public UpdateProfileTrustUseCase get() {
    return provideUpdateProfileTrustUseCase(userRepositoryProvider.get(), profileProvider.get());
  }

  public static UserUseCasesModule_ProvideUpdateProfileTrustUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider, Provider<Profile> profileProvider) {
    return new UserUseCasesModule_ProvideUpdateProfileTrustUseCaseFactory(
        userRepositoryProvider, profileProvider);
  }

  /** Proxies {@link UserUseCasesModule#provideUpdateProfileTrustUseCase(UserRepository, Profile)}. */
  public static UpdateProfileTrustUseCase provideUpdateProfileTrustUseCase(
      UserRepository userRepository, Profile profile) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        UserUseCasesModule.INSTANCE.provideUpdateProfileTrustUseCase(userRepository, profile));
  }
}
