/*
 * A Dagger factory for EngagementApi. get() takes Preferences from the held provider and passes
 * them to the static provideUserEngagementApi, which delegates to ApiModule and rejects a null
 * result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.engagement.EngagementApi;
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
public final class ApiModule_ProvideUserEngagementApiFactory implements Factory<EngagementApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideUserEngagementApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EngagementApi get() {
    // Each call fetches Preferences anew and delegates again; this factory holds no EngagementApi.
    return provideUserEngagementApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideUserEngagementApiFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideUserEngagementApiFactory(preferencesProvider);
  }

  public static EngagementApi provideUserEngagementApi(Preferences preferences) {
    // checkNotNullFromProvides throws if ApiModule returns null, so a null EngagementApi never
    // leaves this factory.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserEngagementApi(preferences));
  }
}
