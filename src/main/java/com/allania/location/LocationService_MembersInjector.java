/*
 * Fills the locationClient field of an already constructed LocationService. injectMembers takes a
 * LocationClient from the provider on each call and passes it to the static injectLocationClient.
 * That method does the bare field assignment, so it also accepts a client obtained elsewhere.
 */
package com.allania.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<LocationClient> locationClientProvider;

  public LocationService_MembersInjector(Provider<LocationClient> locationClientProvider) {
    this.locationClientProvider = locationClientProvider;
  }

  public static MembersInjector<LocationService> create(
      Provider<LocationClient> locationClientProvider) {
    return new LocationService_MembersInjector(locationClientProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    injectLocationClient(instance, locationClientProvider.get());
  }

  public static void injectLocationClient(LocationService instance,
      LocationClient locationClient) {
    // Writes straight into the field, so the field must stay non-private and keep this name for
    // the assignment to compile.
    instance.locationClient = locationClient;
  }
}
