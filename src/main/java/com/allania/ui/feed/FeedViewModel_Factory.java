/*
 * Builds FeedViewModel instances for Dagger. The constructor stores five providers, and each get
 * call asks every provider for a value and passes the results in fixed order to newInstance, which
 * calls the FeedViewModel constructor. create is a static shortcut for the constructor, and
 * newInstance can be called directly when the caller already holds all five dependencies.
 */
package com.allania.ui.feed;

import com.allania.analytics.Analytics;
import com.allania.preferences.Preferences;
import com.allania.use_cases.feed.FeedUseCases;
import com.allania.use_cases.feed.GetPagedFeedsUseCase;
import com.allania.use_cases.user_interaction.OnFeedViewedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  /**
   * Providers are held rather than resolved values, so nothing is fetched until get runs.
   */
  private final Provider<FeedUseCases> feedUseCasesProvider;

  private final Provider<OnFeedViewedUseCase> onFeedViewedUseCaseProvider;

  private final Provider<GetPagedFeedsUseCase> getPagedFeedsUseCaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public FeedViewModel_Factory(Provider<FeedUseCases> feedUseCasesProvider,
      Provider<OnFeedViewedUseCase> onFeedViewedUseCaseProvider,
      Provider<GetPagedFeedsUseCase> getPagedFeedsUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    this.feedUseCasesProvider = feedUseCasesProvider;
    this.onFeedViewedUseCaseProvider = onFeedViewedUseCaseProvider;
    this.getPagedFeedsUseCaseProvider = getPagedFeedsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FeedViewModel get() {
    // Providers are queried in argument order on every call, so each get yields a new
    // FeedViewModel; whether the dependencies themselves are shared depends on how each provider
    // is scoped.
    return newInstance(feedUseCasesProvider.get(), onFeedViewedUseCaseProvider.get(), getPagedFeedsUseCaseProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  public static FeedViewModel_Factory create(Provider<FeedUseCases> feedUseCasesProvider,
      Provider<OnFeedViewedUseCase> onFeedViewedUseCaseProvider,
      Provider<GetPagedFeedsUseCase> getPagedFeedsUseCaseProvider,
      Provider<Preferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    return new FeedViewModel_Factory(feedUseCasesProvider, onFeedViewedUseCaseProvider, getPagedFeedsUseCaseProvider, preferencesProvider, analyticsProvider);
  }

  public static FeedViewModel newInstance(FeedUseCases feedUseCases,
      OnFeedViewedUseCase onFeedViewedUseCase, GetPagedFeedsUseCase getPagedFeedsUseCase,
      Preferences preferences, Analytics analytics) {
    // Argument order here must match the FeedViewModel constructor's parameter order.
    return new FeedViewModel(feedUseCases, onFeedViewedUseCase, getPagedFeedsUseCase, preferences, analytics);
  }
}
