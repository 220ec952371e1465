/*
 * Provides GetFeedUseCase from a FeedRepository and a UserRepository. get() resolves both, the
 * feed repository first, passes them to FeedUseCasesModule.INSTANCE.provideGetFeedUseCase, and
 * rejects a null. GetFeedUseCase is one of the four inputs the FeedUseCases factory in this
 * package takes.
 */
package com.allania.use_cases.feed.di;

import com.allania.repository.feed.FeedRepository;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.feed.GetFeedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedUseCasesModule_ProvideGetFeedUseCaseFactory implements Factory<GetFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  // Resolved lazily, only when get() is called.
  private final Provider<UserRepository> userRepositoryProvider;

  public FeedUseCasesModule_ProvideGetFeedUseCaseFactory(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetFeedUseCase get() {
    // Each call reaches the module anew; this factory holds no built instance.
    return provideGetFeedUseCase(feedRepositoryProvider.get(), userRepositoryProvider.get());
  }

  // Matches the constructor, argument for argument.
  public static FeedUseCasesModule_ProvideGetFeedUseCaseFactory create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedUseCasesModule_ProvideGetFeedUseCaseFactory(feedRepositoryProvider, userRepositoryProvider);
  }

  public static GetFeedUseCase provideGetFeedUseCase(
      FeedRepository feedRepository,
      UserRepository userRepository) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FeedUseCasesModule.INSTANCE.provideGetFeedUseCase(feedRepository, userRepository));
  }
}
