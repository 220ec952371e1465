/*
 * Supplies FirebaseAnalytics to the dependency graph: get pulls a Context from its provider and
 * hands it to provideFirebaseAnalytics, which asks the MiscModule object and rejects a null
 * result.
 */
package com.allania.hilt;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiscModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public MiscModule_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Nothing is cached here; every call reads the provider and calls the module again.
  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(contextProvider.get());
  }

  public static MiscModule_ProvideFirebaseAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new MiscModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  // Static entry that skips the factory object when a Context is already at hand.
  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
