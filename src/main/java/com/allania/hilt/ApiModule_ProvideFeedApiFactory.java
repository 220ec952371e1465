/*
 * A Dagger factory for FeedApi. get() takes Preferences from the held provider and passes them to
 * the static provideFeedApi, which delegates to ApiModule and rejects a null result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.feed.FeedApi;
import com.allania.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiModule_ProvideFeedApiFactory implements Factory<FeedApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideFeedApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FeedApi get() {
    // Every call fetches Preferences again; this factory stores no FeedApi.
    return provideFeedApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideFeedApiFactory create(Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideFeedApiFactory(preferencesProvider);
  }

  public static FeedApi provideFeedApi(Preferences preferences) {
    // checkNotNullFromProvides throws on a null from ApiModule, so callers never get a null
    // FeedApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFeedApi(preferences));
  }
}
