/*
 * A Dagger factory for UserApi. get() takes Preferences from the held provider and passes them to
 * the static provideUserApi, which delegates to ApiModule and rejects a null result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.user.UserApi;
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
public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideUserApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserApi get() {
    // Nothing is cached; every call repeats the lookup.
    return provideUserApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideUserApiFactory create(Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideUserApiFactory(preferencesProvider);
  }

  public static UserApi provideUserApi(Preferences preferences) {
    // Throws when ApiModule returns null, so callers never receive a null UserApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserApi(preferences));
  }
}
