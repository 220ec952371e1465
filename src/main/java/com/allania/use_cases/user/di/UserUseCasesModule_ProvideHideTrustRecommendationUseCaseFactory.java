/*
 * Assembles HideTrustRecommendationUseCase from a UserRepository, a GetCurrentProfileUseCase and a
 * GetTrustRecommendationUseCase, passed in that order to
 * UserUseCasesModule.INSTANCE.provideHideTrustRecommendationUseCase. Two of the inputs are use
 * cases built by other factories in this package, so one get() here can fan out to the
 * current-profile lookups (repository, contacts upload, Profile) and the recommendation lookup.
 * The result is null-checked before it is returned.
 */
package com.allania.use_cases.user.di;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.GetCurrentProfileUseCase;
import com.allania.use_cases.user.GetTrustRecommendationUseCase;
import com.allania.use_cases.user.HideTrustRecommendationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideHideTrustRecommendationUseCaseFactory implements Factory<HideTrustRecommendationUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  // Resolving this provider can pull in UploadContactsUseCase and a Profile, since the
  // current-profile factory shown in this package needs both.
  private final Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider;

  // In this package the recommendation use case is built from just a UserRepository, so this adds
  // one more repository lookup.
  private final Provider<GetTrustRecommendationUseCase> getTrustRecommendationUseCaseProvider;

  public UserUseCasesModule_ProvideHideTrustRecommendationUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider,
      Provider<GetTrustRecommendationUseCase> getTrustRecommendationUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.getCurrentProfileUseCaseProvider = getCurrentProfileUseCaseProvider;
    this.getTrustRecommendationUseCaseProvider = getTrustRecommendationUseCaseProvider;
  }

  @Override
  public HideTrustRecommendationUseCase get() {
    // Left-to-right evaluation means the repository is resolved first; if the current-profile
    // provider throws, the recommendation use case is never built.
    return provideHideTrustRecommendationUseCase(userRepositoryProvider.get(), getCurrentProfileUseCaseProvider.get(), getTrustRecommendationUseCaseProvider.get());
  }

  public static UserUseCasesModule_ProvideHideTrustRecommendationUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider,
      Provider<GetTrustRecommendationUseCase> getTrustRecommendationUseCaseProvider) {
    return new UserUseCasesModule_ProvideHideTrustRecommendationUseCaseFactory(userRepositoryProvider, getCurrentProfileUseCaseProvider, getTrustRecommendationUseCaseProvider);
  }

  public static HideTrustRecommendationUseCase provideHideTrustRecommendationUseCase(
      UserRepository userRepository,
      GetCurrentProfileUseCase getCurrentProfileUseCase,
      GetTrustRecommendationUseCase getTrustRecommendationUseCase) {
    // A null module result is turned into a NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideHideTrustRecommendationUseCase(userRepository, getCurrentProfileUseCase, getTrustRecommendationUseCase));
  }
}
