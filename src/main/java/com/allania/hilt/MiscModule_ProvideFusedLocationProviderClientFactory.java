/*
 * Builds a FusedLocationProviderClient for injection from the Application its provider yields, by
 * calling provideFusedLocationProviderClient on the MiscModule object.
 */
package com.allania.hilt;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiscModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Application> appProvider;

  public MiscModule_ProvideFusedLocationProviderClientFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  // Each get fetches the Application again and calls the module again; no instance is held by this
  // factory.
  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationProviderClient(appProvider.get());
  }

  public static MiscModule_ProvideFusedLocationProviderClientFactory create(
      Provider<Application> appProvider) {
    return new MiscModule_ProvideFusedLocationProviderClientFactory(appProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(Application app) {
    // checkNotNullFromProvides fails with an exception if the module returns null, so a null
    // client never reaches the graph.
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.provideFusedLocationProviderClient(app));
  }
}
