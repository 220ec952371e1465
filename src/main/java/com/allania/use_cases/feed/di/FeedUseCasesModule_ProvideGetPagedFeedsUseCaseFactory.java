/*
 * Supplies GetPagedFeedsUseCase. get() resolves a FeedRepository and a UserRepository and hands
 * them, in that order, to FeedUseCasesModule.INSTANCE.provideGetPagedFeedsUseCase, returning the
 * result after a null check. The use case's constructor takes the same two repositories in the
 * same order.
 */
package com.allania.use_cases.feed.di;

import com.allania.repository.feed.FeedRepository;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.feed.GetPagedFeedsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedUseCasesModule_ProvideGetPagedFeedsUseCaseFactory implements Factory<GetPagedFeedsUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  // Read only when get() runs.
  private final Provider<UserRepository> userRepositoryProvider;

  public FeedUseCasesModule_ProvideGetPagedFeedsUseCaseFactory(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetPagedFeedsUseCase get() {
    // No caching: every call resolves both providers and calls the module.
    return provideGetPagedFeedsUseCase(feedRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static FeedUseCasesModule_ProvideGetPagedFeedsUseCaseFactory create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Same as the constructor, for callers holding only providers.
    return new FeedUseCasesModule_ProvideGetPagedFeedsUseCaseFactory(feedRepositoryProvider, userRepositoryProvider);
  }

  public static GetPagedFeedsUseCase provideGetPagedFeedsUseCase(
      FeedRepository feedRepository,
      UserRepository userRepository) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FeedUseCasesModule.INSTANCE.provideGetPagedFeedsUseCase(feedRepository, userRepository));
  }
}
