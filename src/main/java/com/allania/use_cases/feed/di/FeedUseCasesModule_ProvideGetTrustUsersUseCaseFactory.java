/*
 * Builds GetTrustUsersUseCase by resolving a FeedRepository and a UserRepository on each get() and
 * passing them, in that order, to FeedUseCasesModule.INSTANCE.provideGetTrustUsersUseCase; a null
 * return throws. The static provide method does the same for callers that already hold the
 * repositories.
 */
package com.allania.use_cases.feed.di;

import com.allania.repository.feed.FeedRepository;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.feed.GetTrustUsersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedUseCasesModule_ProvideGetTrustUsersUseCaseFactory implements Factory<GetTrustUsersUseCase> {
  // Both repository providers are held unresolved until get().
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FeedUseCasesModule_ProvideGetTrustUsersUseCaseFactory(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetTrustUsersUseCase get() {
    // The feed repository comes first, then the user repository; a provider that throws stops the
    // call before the module runs.
    return provideGetTrustUsersUseCase(feedRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static FeedUseCasesModule_ProvideGetTrustUsersUseCaseFactory create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedUseCasesModule_ProvideGetTrustUsersUseCaseFactory(feedRepositoryProvider, userRepositoryProvider);
  }

  public static GetTrustUsersUseCase provideGetTrustUsersUseCase(
      FeedRepository feedRepository,
      UserRepository userRepository) {
    // checkNotNullFromProvides throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(FeedUseCasesModule.INSTANCE.provideGetTrustUsersUseCase(feedRepository, userRepository));
  }
}
