/*
 * A Dagger factory for Preferences. get() takes a Context from the held provider and hands it to
 * the static providePreferences, which delegates to MiscModule and rejects a null result.
 */
package com.allania.hilt;

import android.content.Context;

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
public final class MiscModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final Provider<Context> appProvider;

  public MiscModule_ProvidePreferencesFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Preferences get() {
    // No caching here; each call repeats the Context lookup and the delegation.
    return providePreferences(appProvider.get());
  }

  public static MiscModule_ProvidePreferencesFactory create(Provider<Context> appProvider) {
    return new MiscModule_ProvidePreferencesFactory(appProvider);
  }

  public static Preferences providePreferences(Context app) {
    // Throws when MiscModule returns null, so callers never receive null Preferences.
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.providePreferences(app));
  }
}
