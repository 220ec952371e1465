/*
 * Builds DefaultLocationClient objects from a Context and a FusedLocationProviderClient, each
 * fetched from its own provider. Every get call queries both providers and passes the values to
 * newInstance, which constructs a new client, so nothing is cached here. The static create wraps
 * the two providers into a factory. newInstance can also be called directly when both values are
 * already at hand.
 */
package com.allania.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLocationClient_Factory implements Factory<DefaultLocationClient> {
  private final Provider<Context> contextProvider;

  private final Provider<FusedLocationProviderClient> clientProvider;

  public DefaultLocationClient_Factory(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DefaultLocationClient get() {
    // Both providers are asked again on every call, so two get calls return two distinct clients.
    return newInstance(contextProvider.get(), clientProvider.get());
  }

  public static DefaultLocationClient_Factory create(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> clientProvider) {
    return new DefaultLocationClient_Factory(contextProvider, clientProvider);
  }

  public static DefaultLocationClient newInstance(Context context,
      FusedLocationProviderClient client) {
    return new DefaultLocationClient(context, client);
  }
}
