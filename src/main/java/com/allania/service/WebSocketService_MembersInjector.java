/*
 * Injects a ConnectivityObserver into a WebSocketService. The provider given to the constructor or
 * to create is asked for a value on each injectMembers call. The static helper assigns that value
 * to the service's package-visible connectionObserver field.
 */
package com.allania.service;

import com.allania.connectivity.ConnectivityObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  private final Provider<ConnectivityObserver> connectionObserverProvider;

  public WebSocketService_MembersInjector(
      Provider<ConnectivityObserver> connectionObserverProvider) {
    this.connectionObserverProvider = connectionObserverProvider;
  }

  public static MembersInjector<WebSocketService> create(
      Provider<ConnectivityObserver> connectionObserverProvider) {
    return new WebSocketService_MembersInjector(connectionObserverProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    // Looks the provider up again on each call, so the provider's scoping decides whether
    // instances are shared.
    injectConnectionObserver(instance, connectionObserverProvider.get());
  }

  public static void injectConnectionObserver(WebSocketService instance,
      ConnectivityObserver connectionObserver) {
    instance.connectionObserver = connectionObserver;
  }
}
