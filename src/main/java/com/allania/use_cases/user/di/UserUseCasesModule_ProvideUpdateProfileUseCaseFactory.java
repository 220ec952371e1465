/*
 * Provides UpdateProfileUseCase by combining three dependencies: a UserRepository, a Profile and a
 * GetCurrentProfileUseCase. Each get call resolves all three providers in that order and passes
 * them to the static proxy. The proxy invokes UserUseCasesModule.INSTANCE and rejects a null
 * result. Because GetCurrentProfileUseCase comes from its own provider, the graph must be able to
 * supply that use case before this one can be built.
 */
package com.allania.use_cases.user.di;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.GetCurrentProfileUseCase;
import com.allania.use_cases.user.UpdateProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserUseCasesModule_ProvideUpdateProfileUseCaseFactory implements Factory<UpdateProfileUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Profile> profileProvider;

  /**
   * Held as a Provider rather than an instance, so the profile use case is only resolved when get
   * runs, not when this factory is wired.
   */
  private final Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider;

  public UserUseCasesModule_ProvideUpdateProfileUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Profile> profileProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileProvider = profileProvider;
    this.getCurrentProfileUseCaseProvider = getCurrentProfileUseCaseProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    return provideUpdateProfileUseCase(
        userRepositoryProvider.get(), profileProvider.get(), getCurrentProfileUseCaseProvider.get());
  }

  public static UserUseCasesModule_ProvideUpdateProfileUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Profile> profileProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider) {
    return new UserUseCasesModule_ProvideUpdateProfileUseCaseFactory(
        userRepositoryProvider, profileProvider, getCurrentProfileUseCaseProvider);
  }

  /** Proxies {@link UserUseCasesModule#provideUpdateProfileUseCase(UserRepository, Profile, GetCurrentProfileUseCase)}. */
  public static UpdateProfileUseCase provideUpdateProfileUseCase(
      UserRepository userRepository, Profile profile, GetCurrentProfileUseCase getCurrentProfileUseCase) {
    // Throws a NullPointerException if the module method returns null, so the three-argument
    // result reaching callers is always non-null.
    return Preconditions.checkNotNullFromProvides(
        UserUseCasesModule.INSTANCE.provideUpdateProfileUseCase(
            userRepository, profile, getCurrentProfileUseCase));
  }
}
