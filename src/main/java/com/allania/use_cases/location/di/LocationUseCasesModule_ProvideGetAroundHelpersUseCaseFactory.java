/*
 * Wires GetAroundHelpersUseCase from three dependencies: a LocationRepository, a LocationTracker
 * and a GlobalAroundHelpers object taken from the UI home package. get() resolves all three
 * providers and forwards them to LocationUseCasesModule.INSTANCE.provideGetAroundHelpersUseCase,
 * whose result must be non-null. Only providers are stored, so the tracker and helpers objects are
 * looked up when get() runs, not when the graph is assembled.
 */
package com.allania.use_cases.location.di;

import com.allania.repository.location.LocationRepository;
import com.allania.repository.location.LocationTracker;
import com.allania.ui.main.home.GlobalAroundHelpers;
import com.allania.use_cases.location.GetAroundHelpersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationUseCasesModule_ProvideGetAroundHelpersUseCaseFactory implements Factory<GetAroundHelpersUseCase> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  // Whether each get() receives the same GlobalAroundHelpers instance depends on how that type is
  // bound elsewhere in the graph, not on this field.
  private final Provider<GlobalAroundHelpers> globalAroundHelpersProvider;

  public LocationUseCasesModule_ProvideGetAroundHelpersUseCaseFactory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<GlobalAroundHelpers> globalAroundHelpersProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.globalAroundHelpersProvider = globalAroundHelpersProvider;
  }

  @Override
  public GetAroundHelpersUseCase get() {
    // Resolution order is repository, tracker, helpers, matching the parameter order of the module
    // method; a provider that throws stops the later ones from being read.
    return provideGetAroundHelpersUseCase(locationRepositoryProvider.get(), locationTrackerProvider.get(), globalAroundHelpersProvider.get());
  }

  public static LocationUseCasesModule_ProvideGetAroundHelpersUseCaseFactory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<GlobalAroundHelpers> globalAroundHelpersProvider) {
    return new LocationUseCasesModule_ProvideGetAroundHelpersUseCaseFactory(locationRepositoryProvider, locationTrackerProvider, globalAroundHelpersProvider);
  }

  public static GetAroundHelpersUseCase provideGetAroundHelpersUseCase(
      LocationRepository locationRepository,
      LocationTracker locationTracker,
      GlobalAroundHelpers globalAroundHelpers) {
    // Throws a NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(LocationUseCasesModule.INSTANCE.provideGetAroundHelpersUseCase(locationRepository, locationTracker, globalAroundHelpers));
  }
}
