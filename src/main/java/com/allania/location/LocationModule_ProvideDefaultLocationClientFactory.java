/*
 * Supplies the LocationClient binding. Each get takes an Application and a
 * FusedLocationProviderClient from their providers and passes them to the LocationModule
 * singleton's provideDefaultLocationClient. The static provideDefaultLocationClient can be called
 * directly with ready values. create builds the factory from the two providers.
 */
package com.allania.location;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideDefaultLocationClientFactory implements Factory<LocationClient> {
  private final Provider<Application> appProvider;

  private final Provider<FusedLocationProviderClient> clientProvider;

  public LocationModule_ProvideDefaultLocationClientFactory(Provider<Application> appProvider,
      Provider<FusedLocationProviderClient> clientProvider) {
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationClient get() {
    return provideDefaultLocationClient(appProvider.get(), clientProvider.get());
  }

  public static LocationModule_ProvideDefaultLocationClientFactory create(
      Provider<Application> appProvider, Provider<FusedLocationProviderClient> clientProvider) {
    return new LocationModule_ProvideDefaultLocationClientFactory(appProvider, clientProvider);
  }

  public static LocationClient provideDefaultLocationClient(Application app,
      FusedLocationProviderClient client) {
    // A null return from the module method raises an exception here instead of reaching the
    // injection target, so every LocationClient handed out is non-null.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideDefaultLocationClient(app, client));
  }
}
