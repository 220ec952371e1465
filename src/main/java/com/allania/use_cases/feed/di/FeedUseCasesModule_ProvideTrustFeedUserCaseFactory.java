/*
 * Builds a TrustFeedUserUseCase for the dependency graph by pulling a FeedRepository and an
 * UpdateProfileTrustUseCase from their providers and passing both to FeedUseCasesModule.INSTANCE.
 * The graph either calls get() on an instance made through create() or the constructor, or calls
 * the static provideTrustFeedUserCase directly when it already holds both dependencies.
 */
package com.allania.use_cases.feed.di;

import com.allania.repository.feed.FeedRepository;
import com.allania.use_cases.user_interaction.TrustFeedUserUseCase;
import com.allania.use_cases.user_interaction.UpdateProfileTrustUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedUseCasesModule_ProvideTrustFeedUserCaseFactory implements Factory<TrustFeedUserUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UpdateProfileTrustUseCase> updateProfileTrustUseCaseProvider;

  public FeedUseCasesModule_ProvideTrustFeedUserCaseFactory(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UpdateProfileTrustUseCase> updateProfileTrustUseCaseProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.updateProfileTrustUseCaseProvider = updateProfileTrustUseCaseProvider;
  }

  @Override
  public TrustFeedUserUseCase get() {
    // Both providers are read on every call, feed repository first, so any caching or scoping
    // belongs to those providers or to the module, not to this factory.
    return provideTrustFeedUserCase(feedRepositoryProvider.get(), updateProfileTrustUseCaseProvider.get());
  }

  public static FeedUseCasesModule_ProvideTrustFeedUserCaseFactory create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UpdateProfileTrustUseCase> updateProfileTrustUseCaseProvider) {
    return new FeedUseCasesModule_ProvideTrustFeedUserCaseFactory(feedRepositoryProvider, updateProfileTrustUseCaseProvider);
  }

  public static TrustFeedUserUseCase provideTrustFeedUserCase(
      FeedRepository feedRepository,
      UpdateProfileTrustUseCase updateProfileTrustUseCase) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so the consumer never receives a null use case.
    return Preconditions.checkNotNullFromProvides(FeedUseCasesModule.INSTANCE.provideTrustFeedUserCase(feedRepository, updateProfileTrustUseCase));
  }
}
