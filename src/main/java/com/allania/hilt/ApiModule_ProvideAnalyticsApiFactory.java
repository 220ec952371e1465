/*
 * A Dagger factory for AnalyticsApi. get() pulls Preferences from the held provider and passes
 * them to the static provideAnalyticsApi, which delegates to ApiModule and rejects a null result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.analytics.AnalyticsApi;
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
public final class ApiModule_ProvideAnalyticsApiFactory implements Factory<AnalyticsApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideAnalyticsApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsApi get() {
    // Nothing is cached; every call repeats the provider lookup.
    return provideAnalyticsApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideAnalyticsApiFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideAnalyticsApiFactory(preferencesProvider);
  }

  public static AnalyticsApi provideAnalyticsApi(Preferences preferences) {
    // Throws instead of returning when ApiModule yields null, so injection sites never receive a
    // null AnalyticsApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAnalyticsApi(preferences));
  }
}
