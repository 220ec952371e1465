/*
 * Creates GetUsersLocatedInRadiusUseCase from two dependencies, an EventRepository and a
 * LocationTracker, each wrapped in a Provider. get() resolves both and passes them to the static
 * provideGetUsersLocatedInRadiusUseCase, which asks the module's shared INSTANCE for the use case
 * and rejects a null result.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.repository.location.LocationTracker;
import com.allania.use_cases.emergency.GetUsersLocatedInRadiusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideGetUsersLocatedInRadiusUseCaseFactory implements Factory<GetUsersLocatedInRadiusUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  /**
   * The two provider types differ, so swapping the arguments here or in create fails to compile
   * instead of wiring the wrong dependency.
   */
  public EmergencyUseCasesModule_ProvideGetUsersLocatedInRadiusUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  @Override
  public GetUsersLocatedInRadiusUseCase get() {
    // Arguments are evaluated left to right, so the repository is obtained before the tracker; if
    // the first lookup fails, the second is never requested.
    return provideGetUsersLocatedInRadiusUseCase(eventRepositoryProvider.get(), locationTrackerProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideGetUsersLocatedInRadiusUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    return new EmergencyUseCasesModule_ProvideGetUsersLocatedInRadiusUseCaseFactory(eventRepositoryProvider, locationTrackerProvider);
  }

  public static GetUsersLocatedInRadiusUseCase provideGetUsersLocatedInRadiusUseCase(
      EventRepository eventRepository, LocationTracker locationTracker) {
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideGetUsersLocatedInRadiusUseCase(eventRepository, locationTracker));
  }
}
