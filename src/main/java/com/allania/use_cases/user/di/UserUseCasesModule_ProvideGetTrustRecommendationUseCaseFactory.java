/*
 * Supplies GetTrustRecommendationUseCase from a UserRepository through
 * UserUseCasesModule.INSTANCE.provideGetTrustRecommendationUseCase, with the result null-checked
 * before it is returned. The hide-recommendation factory in this package takes this use case as
 * one of its inputs.
 */
package com.allania.use_cases.user.di;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.GetTrustRecommendationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideGetTrustRecommendationUseCaseFactory implements Factory<GetTrustRecommendationUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCasesModule_ProvideGetTrustRecommendationUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetTrustRecommendationUseCase get() {
    // The repository is read from its provider on every call.
    return provideGetTrustRecommendationUseCase(userRepositoryProvider.get());
  }

  public static UserUseCasesModule_ProvideGetTrustRecommendationUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCasesModule_ProvideGetTrustRecommendationUseCaseFactory(userRepositoryProvider);
  }

  // Callers with a repository already in hand can use this directly; a null module result still
  // throws a NullPointerException.
  public static GetTrustRecommendationUseCase provideGetTrustRecommendationUseCase(
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideGetTrustRecommendationUseCase(userRepository));
  }
}
