/*
 * A Dagger factory for EmergencyApi. get() takes Preferences from the held provider and hands them
 * to the static provideEmergencyApi, which delegates to ApiModule and rejects a null result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.emergency.EmergencyApi;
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
public final class ApiModule_ProvideEmergencyApiFactory implements Factory<EmergencyApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideEmergencyApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EmergencyApi get() {
    // No caching here; every call repeats the lookup and the delegation.
    return provideEmergencyApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideEmergencyApiFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideEmergencyApiFactory(preferencesProvider);
  }

  public static EmergencyApi provideEmergencyApi(Preferences preferences) {
    // Throws when ApiModule returns null, so a null EmergencyApi is never handed out.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideEmergencyApi(preferences));
  }
}
