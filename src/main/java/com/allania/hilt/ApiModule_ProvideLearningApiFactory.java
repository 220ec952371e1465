/*
 * A Dagger factory for LearningApi. get() takes Preferences from the held provider and hands them
 * to the static provideLearningApi, which delegates to ApiModule and rejects a null result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.learning.LearningApi;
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
public final class ApiModule_ProvideLearningApiFactory implements Factory<LearningApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideLearningApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LearningApi get() {
    // Nothing is cached; each call repeats the provider lookup and the delegation.
    return provideLearningApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideLearningApiFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideLearningApiFactory(preferencesProvider);
  }

  public static LearningApi provideLearningApi(Preferences preferences) {
    // Throws if ApiModule returns null, so a null LearningApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLearningApi(preferences));
  }
}
