/*
 * Provides SetLikedUseCase from one FeedRepository. get() resolves the provider and calls
 * FeedUseCasesModule.INSTANCE.provideSetLikedUserCase, whose result must be non-null.
 * SetLikedUseCase is one of the four inputs of the FeedUseCases factory in this package.
 */
package com.allania.use_cases.feed.di;

import com.allania.repository.feed.FeedRepository;
import com.allania.use_cases.user_interaction.SetLikedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedUseCasesModule_ProvideSetLikedUserCaseFactory implements Factory<SetLikedUseCase> {
  // Resolved only inside get(), never at construction.
  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedUseCasesModule_ProvideSetLikedUserCaseFactory(
      Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SetLikedUseCase get() {
    // Every call goes back to the module; nothing is cached.
    return provideSetLikedUserCase(feedRepositoryProvider.get());
  }

  public static FeedUseCasesModule_ProvideSetLikedUserCaseFactory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new FeedUseCasesModule_ProvideSetLikedUserCaseFactory(feedRepositoryProvider);
  }

  public static SetLikedUseCase provideSetLikedUserCase(FeedRepository feedRepository) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FeedUseCasesModule.INSTANCE.provideSetLikedUserCase(feedRepository));
  }
}
