/*
 * A Dagger factory for ConnectivityObserver. get() takes the Application from the held provider
 * and passes it to the static provideNetworkConnectivityObserver, which delegates to MiscModule
 * and rejects a null result.
 */
package com.allania.hilt;

import android.app.Application;

import com.allania.connectivity.ConnectivityObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiscModule_ProvideNetworkConnectivityObserverFactory implements Factory<ConnectivityObserver> {
  private final Provider<Application> appProvider;

  public MiscModule_ProvideNetworkConnectivityObserverFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityObserver get() {
    // Each call fetches the Application again and delegates anew; this factory keeps no observer.
    return provideNetworkConnectivityObserver(appProvider.get());
  }

  public static MiscModule_ProvideNetworkConnectivityObserverFactory create(
      Provider<Application> appProvider) {
    return new MiscModule_ProvideNetworkConnectivityObserverFactory(appProvider);
  }

  public static ConnectivityObserver provideNetworkConnectivityObserver(Application app) {
    // checkNotNullFromProvides throws if MiscModule returns null, so a null ConnectivityObserver
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.provideNetworkConnectivityObserver(app));
  }
}
