/*
 * Creates ProfileViewModel instances from six providers: UserRepository, UserAdditionalRepository,
 * ProfileUseCases, GetAroundHelpersUseCase, TrustUserUseCase and a Profile. get() resolves them
 * all and hands the results to newInstance, which calls the constructor with the same fixed
 * argument order. The create() method only wraps the providers in a new factory and resolves
 * nothing until get() runs. Nothing is cached between calls.
 */
package com.allania.ui.main.profile.view_models;

import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.repository.user.additional.UserAdditionalRepository;
import com.allania.use_cases.location.GetAroundHelpersUseCase;
import com.allania.use_cases.user.ProfileUseCases;
import com.allania.use_cases.user_interaction.TrustUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAdditionalRepository> userAdditionalRepositoryProvider;

  private final Provider<ProfileUseCases> profileUseCasesProvider;

  private final Provider<GetAroundHelpersUseCase> getAroundHelpersUseCaseProvider;

  private final Provider<TrustUserUseCase> trustUserUseCaseProvider;

  /**
   * Profile comes from the graph like the other dependencies. Each view model therefore receives
   * whatever Profile this provider returns at the moment get() runs, not a value fixed when the
   * factory was built.
   */
  private final Provider<Profile> profileProvider;

  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserAdditionalRepository> userAdditionalRepositoryProvider,
      Provider<ProfileUseCases> profileUseCasesProvider,
      Provider<GetAroundHelpersUseCase> getAroundHelpersUseCaseProvider,
      Provider<TrustUserUseCase> trustUserUseCaseProvider, Provider<Profile> profileProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userAdditionalRepositoryProvider = userAdditionalRepositoryProvider;
    this.profileUseCasesProvider = profileUseCasesProvider;
    this.getAroundHelpersUseCaseProvider = getAroundHelpersUseCaseProvider;
    this.trustUserUseCaseProvider = trustUserUseCaseProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call queries each of the six providers exactly once, in declaration order, and then
    // builds one new view model. If any provider throws, the providers after it are skipped and no
    // view model is returned. The six argument types are all different, so a reordering mistake
    // here would be a compile error.
    return newInstance(userRepositoryProvider.get(), userAdditionalRepositoryProvider.get(), profileUseCasesProvider.get(), getAroundHelpersUseCaseProvider.get(), trustUserUseCaseProvider.get(), profileProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserAdditionalRepository> userAdditionalRepositoryProvider,
      Provider<ProfileUseCases> profileUseCasesProvider,
      Provider<GetAroundHelpersUseCase> getAroundHelpersUseCaseProvider,
      Provider<TrustUserUseCase> trustUserUseCaseProvider, Provider<Profile> profileProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, userAdditionalRepositoryProvider, profileUseCasesProvider, getAroundHelpersUseCaseProvider, trustUserUseCaseProvider, profileProvider);
  }

  /**
   * Calls the constructor directly without touching any provider. Tests or other wiring code can
   * use it when they already have the six objects in hand.
   */
  public static ProfileViewModel newInstance(UserRepository userRepository,
      UserAdditionalRepository userAdditionalRepository, ProfileUseCases profileUseCases,
      GetAroundHelpersUseCase getAroundHelpersUseCase, TrustUserUseCase trustUserUseCase,
      Profile profile) {
    return new ProfileViewModel(userRepository, userAdditionalRepository, profileUseCases, getAroundHelpersUseCase, trustUserUseCase, profile);
  }
}
