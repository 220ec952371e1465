package com.allania.repository.defibrillator;

import com.allania.api_retrofit.defibrillator.DefibrillatorApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefibrillatorRepositoryImpl_Factory implements Factory<DefibrillatorRepositoryImpl> {
  private final Provider<DefibrillatorApi> defibrillatorApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DefibrillatorRepositoryImpl_Factory(
      Provider<DefibrillatorApi> defibrillatorApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.defibrillatorApiProvider = defibrillatorApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DefibrillatorRepositoryImpl get() {
    return newInstance(defibrillatorApiProvider.get(), dispatcherProvider.get());
  }

  public static DefibrillatorRepositoryImpl_Factory create(
      Provider<DefibrillatorApi> defibrillatorApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DefibrillatorRepositoryImpl_Factory(defibrillatorApiProvider, dispatcherProvider);
  }

  public static DefibrillatorRepositoryImpl newInstance(DefibrillatorApi defibrillatorApi,
      CoroutineDispatcher dispatcher) {
    return new DefibrillatorRepositoryImpl(defibrillatorApi, dispatcher);
  }
}
