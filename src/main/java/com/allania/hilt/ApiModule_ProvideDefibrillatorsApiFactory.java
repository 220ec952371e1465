/*
 * A Dagger factory for DefibrillatorApi. get() pulls Preferences from the held provider and passes
 * them to the static provideDefibrillatorsApi, which delegates to ApiModule and rejects a null
 * result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.defibrillator.DefibrillatorApi;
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
public final class ApiModule_ProvideDefibrillatorsApiFactory implements Factory<DefibrillatorApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideDefibrillatorsApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DefibrillatorApi get() {
    // Each call fetches Preferences afresh and delegates again; this class keeps no instance.
    return provideDefibrillatorsApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideDefibrillatorsApiFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideDefibrillatorsApiFactory(preferencesProvider);
  }

  public static DefibrillatorApi provideDefibrillatorsApi(Preferences preferences) {
    // checkNotNullFromProvides throws if ApiModule returns null, so no null DefibrillatorApi
    // leaves this factory.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideDefibrillatorsApi(preferences));
  }
}
