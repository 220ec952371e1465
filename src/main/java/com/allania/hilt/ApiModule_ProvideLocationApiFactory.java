/*
 * A Dagger factory for LocationApi. get() takes Preferences from the held provider and hands them
 * to the static provideLocationApi, which delegates to ApiModule and rejects a null result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.location.LocationApi;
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
public final class ApiModule_ProvideLocationApiFactory implements Factory<LocationApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideLocationApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationApi get() {
    // Each call fetches Preferences afresh and delegates again; no instance is kept here.
    return provideLocationApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideLocationApiFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideLocationApiFactory(preferencesProvider);
  }

  public static LocationApi provideLocationApi(Preferences preferences) {
    // checkNotNullFromProvides throws on a null from ApiModule, so no null LocationApi is handed
    // out.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLocationApi(preferences));
  }
}
