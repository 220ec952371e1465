/*
 * Assembles FeedUseCases from four use cases: GetFeedUseCase, SetLikedUseCase,
 * TrustFeedUserUseCase and GetTrustUsersUseCase. get() resolves the four providers in that order
 * and passes them by position to FeedUseCasesModule.INSTANCE.provideGetHelpContactsUseCase,
 * returning its non-null result. GetFeedUseCase, SetLikedUseCase and GetTrustUsersUseCase are the
 * types that sibling factories in this package return.
 */
package com.allania.use_cases.feed.di;

import com.allania.use_cases.feed.FeedUseCases;
import com.allania.use_cases.feed.GetFeedUseCase;
import com.allania.use_cases.feed.GetTrustUsersUseCase;
import com.allania.use_cases.user_interaction.SetLikedUseCase;
import com.allania.use_cases.user_interaction.TrustFeedUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedUseCasesModule_ProvideGetHelpContactsUseCaseFactory implements Factory<FeedUseCases> {
  // Each of the four fields is a Provider, so none of the use cases is created until get() runs.
  private final Provider<GetFeedUseCase> getFeedUseCaseProvider;

  private final Provider<SetLikedUseCase> setLikedUseCaseProvider;

  private final Provider<TrustFeedUserUseCase> trustFeedUserUseCaseProvider;

  private final Provider<GetTrustUsersUseCase> getTrustUsersUseCaseProvider;

  public FeedUseCasesModule_ProvideGetHelpContactsUseCaseFactory(
      Provider<GetFeedUseCase> getFeedUseCaseProvider,
      Provider<SetLikedUseCase> setLikedUseCaseProvider,
      Provider<TrustFeedUserUseCase> trustFeedUserUseCaseProvider,
      Provider<GetTrustUsersUseCase> getTrustUsersUseCaseProvider) {
    this.getFeedUseCaseProvider = getFeedUseCaseProvider;
    this.setLikedUseCaseProvider = setLikedUseCaseProvider;
    this.trustFeedUserUseCaseProvider = trustFeedUserUseCaseProvider;
    this.getTrustUsersUseCaseProvider = getTrustUsersUseCaseProvider;
  }

  @Override
  public FeedUseCases get() {
    // The providers are asked again on each call, so how many FeedUseCases instances exist depends
    // on the scope of this binding, not on this factory.
    return provideGetHelpContactsUseCase(getFeedUseCaseProvider.get(), setLikedUseCaseProvider.get(), trustFeedUserUseCaseProvider.get(), getTrustUsersUseCaseProvider.get());
  }

  public static FeedUseCasesModule_ProvideGetHelpContactsUseCaseFactory create(
      Provider<GetFeedUseCase> getFeedUseCaseProvider,
      Provider<SetLikedUseCase> setLikedUseCaseProvider,
      Provider<TrustFeedUserUseCase> trustFeedUserUseCaseProvider,
      Provider<GetTrustUsersUseCase> getTrustUsersUseCaseProvider) {
    // Argument order matches the constructor; all four types differ, so a swap would not compile.
    return new FeedUseCasesModule_ProvideGetHelpContactsUseCaseFactory(getFeedUseCaseProvider, setLikedUseCaseProvider, trustFeedUserUseCaseProvider, getTrustUsersUseCaseProvider);
  }

  public static FeedUseCases provideGetHelpContactsUseCase(
      GetFeedUseCase getFeedUseCase,
      SetLikedUseCase setLikedUseCase,
      TrustFeedUserUseCase trustFeedUserUseCase,
      GetTrustUsersUseCase getTrustUsersUseCase) {
    // The module's result goes through checkNotNullFromProvides, which throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(FeedUseCasesModule.INSTANCE.provideGetHelpContactsUseCase(getFeedUseCase, setLikedUseCase, trustFeedUserUseCase, getTrustUsersUseCase));
  }
}
