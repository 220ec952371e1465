/*
 * Supplies CreateEmergencyUseCase from six dependencies: the event repository, the location
 * tracker, a Profile, the CurrentEvent and two use cases. get() resolves all six providers in the
 * order of the constructor's parameters and passes them by position to
 * EmergencyUseCasesModule.provideStartEmergency, returning its non-null result. The static create
 * and provideStartEmergency methods let the same wiring be used with or without Provider wrappers.
 */
package com.allania.use_cases.emergency.di;

import com.allania.model.Profile;
import com.allania.repository.event.EventRepository;
import com.allania.repository.location.LocationTracker;
import com.allania.ui.emergency.global.CurrentEvent;
import com.allania.use_cases.emergency.CreateEmergencyUseCase;
import com.allania.use_cases.emergency.GetActivityUseCase;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmergencyUseCasesModule_ProvideStartEmergencyFactory implements Factory<CreateEmergencyUseCase> {
  // The six provider fields mirror the constructor and are read only in get(), so nothing is
  // resolved at construction.
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<Profile> profileProvider;

  // CurrentEvent and Profile are requested again on every get(), so each new use case receives
  // whatever those bindings yield at that moment.
  private final Provider<CurrentEvent> currentEventProvider;

  private final Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider;

  private final Provider<GetActivityUseCase> getActivityUseCaseProvider;

  public EmergencyUseCasesModule_ProvideStartEmergencyFactory(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<Profile> profileProvider,
      Provider<CurrentEvent> currentEventProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetActivityUseCase> getActivityUseCaseProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.profileProvider = profileProvider;
    this.currentEventProvider = currentEventProvider;
    this.getEmergencyEventUseCaseProvider = getEmergencyEventUseCaseProvider;
    this.getActivityUseCaseProvider = getActivityUseCaseProvider;
  }

  @Override
  public CreateEmergencyUseCase get() {
    // Arguments are resolved left to right; a provider that throws stops the call before the
    // module is reached.
    return provideStartEmergency(eventRepositoryProvider.get(), locationTrackerProvider.get(), profileProvider.get(), currentEventProvider.get(), getEmergencyEventUseCaseProvider.get(), getActivityUseCaseProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideStartEmergencyFactory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<Profile> profileProvider,
      Provider<CurrentEvent> currentEventProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetActivityUseCase> getActivityUseCaseProvider) {
    // Argument order must follow the constructor; all six types differ, so a swap fails to compile
    // rather than miswiring.
    return new EmergencyUseCasesModule_ProvideStartEmergencyFactory(eventRepositoryProvider, locationTrackerProvider, profileProvider, currentEventProvider, getEmergencyEventUseCaseProvider, getActivityUseCaseProvider);
  }

  public static CreateEmergencyUseCase provideStartEmergency(
      EventRepository eventRepository,
      LocationTracker locationTracker,
      Profile profile,
      CurrentEvent currentEvent,
      GetEmergencyEventUseCase getEmergencyEventUseCase,
      GetActivityUseCase getActivityUseCase) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideStartEmergency(eventRepository, locationTracker, profile, currentEvent, getEmergencyEventUseCase, getActivityUseCase));
  }
}
