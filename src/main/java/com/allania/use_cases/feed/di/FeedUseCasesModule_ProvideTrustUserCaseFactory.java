/*
 * Supplies TrustUserUseCase objects by resolving a FeedRepository, a GetUserRelationshipUseCase
 * and an UpdateProfileTrustUseCase, then passing them to
 * FeedUseCasesModule.INSTANCE.provideTrustUserCase. The three providers are stored at construction
 * and only read inside get(), so building the factory does not build any dependency yet.
 */
package com.allania.use_cases.feed.di;

import com.allania.repository.feed.FeedRepository;
import com.allania.use_cases.user.GetUserRelationshipUseCase;
import com.allania.use_cases.user_interaction.TrustUserUseCase;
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
public final class FeedUseCasesModule_ProvideTrustUserCaseFactory implements Factory<TrustUserUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  // The relationship lookup is itself a provided use case, so resolving this factory also resolves
  // that binding's own repositories; in this package a factory for it takes a UserRepository and a
  // UserAdditionalRepository.
  private final Provider<GetUserRelationshipUseCase> getUserRelationshipUseCaseProvider;

  private final Provider<UpdateProfileTrustUseCase> updateProfileTrustUseCaseProvider;

  public FeedUseCasesModule_ProvideTrustUserCaseFactory(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<GetUserRelationshipUseCase> getUserRelationshipUseCaseProvider,
      Provider<UpdateProfileTrustUseCase> updateProfileTrustUseCaseProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.getUserRelationshipUseCaseProvider = getUserRelationshipUseCaseProvider;
    this.updateProfileTrustUseCaseProvider = updateProfileTrustUseCaseProvider;
  }

  @Override
  public TrustUserUseCase get() {
    // Java evaluates arguments left to right, so the repository is resolved before the
    // relationship and trust use cases, and all three lookups run again on each call.
    return provideTrustUserCase(feedRepositoryProvider.get(), getUserRelationshipUseCaseProvider.get(), updateProfileTrustUseCaseProvider.get());
  }

  public static FeedUseCasesModule_ProvideTrustUserCaseFactory create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<GetUserRelationshipUseCase> getUserRelationshipUseCaseProvider,
      Provider<UpdateProfileTrustUseCase> updateProfileTrustUseCaseProvider) {
    return new FeedUseCasesModule_ProvideTrustUserCaseFactory(feedRepositoryProvider, getUserRelationshipUseCaseProvider, updateProfileTrustUseCaseProvider);
  }

  public static TrustUserUseCase provideTrustUserCase(
      FeedRepository feedRepository,
      GetUserRelationshipUseCase getUserRelationshipUseCase,
      UpdateProfileTrustUseCase updateProfileTrustUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null, so get()
    // either yields a non-null use case or throws.
    return Preconditions.checkNotNullFromProvides(FeedUseCasesModule.INSTANCE.provideTrustUserCase(feedRepository, getUserRelationshipUseCase, updateProfileTrustUseCase));
  }
}
