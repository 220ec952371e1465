/*
 * Provides UpdateLocationUseCase by resolving a LocationRepository and an Analytics instance and
 * passing them, in that order, to LocationUseCasesModule.INSTANCE.provideUpdateLocationUseCase.
 * The result is checked for null before it leaves the factory.
 */
package com.allania.use_cases.location.di;

import com.allania.analytics.Analytics;
import com.allania.repository.location.LocationRepository;
import com.allania.use_cases.location.UpdateLocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationUseCasesModule_ProvideUpdateLocationUseCaseFactory implements Factory<UpdateLocationUseCase> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  // Analytics is injected next to the repository so the use case receives both when it is built;
  // this factory itself makes no analytics calls.
  private final Provider<Analytics> analyticsProvider;

  public LocationUseCasesModule_ProvideUpdateLocationUseCaseFactory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpdateLocationUseCase get() {
    // Both providers are read again on every call, so two get() calls can yield different use
    // cases if the bindings are unscoped.
    return provideUpdateLocationUseCase(locationRepositoryProvider.get(), analyticsProvider.get());
  }

  public static LocationUseCasesModule_ProvideUpdateLocationUseCaseFactory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new LocationUseCasesModule_ProvideUpdateLocationUseCaseFactory(locationRepositoryProvider, analyticsProvider);
  }

  public static UpdateLocationUseCase provideUpdateLocationUseCase(
      LocationRepository locationRepository,
      Analytics analytics) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LocationUseCasesModule.INSTANCE.provideUpdateLocationUseCase(locationRepository, analytics));
  }
}
